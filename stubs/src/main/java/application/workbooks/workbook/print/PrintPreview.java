/* Office suite stand-in (not the real suite): the print preview is the host's: it prints what it would show. */
package application.workbooks.workbook.print;

import application.Office;
import application.workbooks.workbook.documents.Document;

public class PrintPreview {
    final Document doc;

    public PrintPreview(Document doc) {
        this.doc = doc;
    }

    public void preview() {
        Office.log("preview " + Print.describe(doc));
    }
}
