/* Office suite stand-in (not the real suite): the parameters the office is created with. */
package application;

import java.awt.Container;

public class AppParameters {
    private static final AppParameters instance = new AppParameters();
    int uiStyle;
    Container container;
    int configFlags;

    public static AppParameters getInstance() {
        return instance;
    }

    public void setUIStyle(int style) {
        uiStyle = style;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setConfigFlags(int flags) {
        configFlags = flags;
    }
}
