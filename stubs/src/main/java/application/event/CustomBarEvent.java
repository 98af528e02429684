/* Office suite stand-in (not the real suite): a command bar control was executed. */
package application.event;

import java.util.EventObject;

public class CustomBarEvent extends EventObject {
    private final int menuID;

    public CustomBarEvent(Object source, int menuID) {
        super(source);
        this.menuID = menuID;
    }

    public int getMenuID() {
        return menuID;
    }
}
