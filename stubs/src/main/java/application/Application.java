/* Office suite stand-in (not the real suite): static access to the office of this JVM. */
package application;

import java.awt.Container;

import application.event.CustomBarListener;
import application.util.Dialogs;

public class Application {
    public static void createInstance(Container container) {
        Office.create(container);
    }

    public static void setTaskPanelVisible(int index, boolean visible) {
        Office.get().setTaskPanelVisible(index, visible);
    }

    public static void addCustomBarListener(CustomBarListener listener) {
        Office.get().addCustomBarListener(listener);
    }

    public static CommandBars getCommandBars() {
        return Office.get().getCommandBars();
    }

    /** The office's panel. */
    public static Object getInstance() {
        return Office.get().panel;
    }

    public static Workbooks getWorkbooks() {
        return Office.get().getWorkbooks();
    }

    public static Dialogs getDialogs() {
        return Office.get().getDialogs();
    }

    public static void setWindowTabVisible(boolean visible) {
        Office.get().setWindowTabVisible(visible);
    }
}
