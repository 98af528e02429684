/* Office suite stand-in (not the real suite): an office status change; type 0 is a workbook opened. */
package application.event;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
    private final int type;

    public ApplicationEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
