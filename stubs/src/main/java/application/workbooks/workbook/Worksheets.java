/* Office suite stand-in (not the real suite): a spreadsheet's worksheets (it has one). */
package application.workbooks.workbook;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.worksheets.Worksheet;

public class Worksheets {
    final Document doc;

    public Worksheets(Document doc) {
        this.doc = doc;
    }

    /** The worksheet, or null when the workbook is not a spreadsheet. */
    public Worksheet getActiveWorksheet() {
        return doc == null ? null : new Worksheet(doc);
    }
}
