/* Office suite stand-in (not the real suite): the office's dialogs are the host's: they print what they would show. */
package application.util;

import application.Office;
import application.workbooks.workbook.print.Print;

public class Dialogs {
    public static void showMessageDialog(String message) {
        Office.log("message: " + message);
    }

    public void showOfficeDialog(int number) {
        Office.log("dialog " + number);
    }

    public void showPrintDialog(Object parent, Print print) {
        Office.log("print dialog: " + Print.describe(print.doc));
    }
}
