/* Office suite stand-in (not the real suite): the office as the applet holds it. */
package application;

import application.event.ApplicationListener;
import application.event.CustomBarListener;
import application.util.Dialogs;
import application.util.Utilities;

public interface IApplication {
    int getActiveProductType();

    Workbooks getWorkbooks();

    Dialogs getDialogs();

    CommandBars getCommandBars();

    Options getOptions();

    Utilities getUtilities();

    void setTaskPanelVisible(int index, boolean visible);

    void setWindowTabVisible(boolean visible);

    void addApplicationListener(ApplicationListener listener);

    void addCustomBarListener(CustomBarListener listener);

    void setAllToolbarVisible(boolean visible);

    void setToolbarVisible(int index, boolean visible);

    void setStatusBarVisible(boolean visible);

    void exitSystem();

    void setActionEnable(int id, boolean enable);

    void requestFocus();

    String getSystemPath(int n);

    void setFullScreenVisible(boolean full);

    void writeLog(String text);
}
