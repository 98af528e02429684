/* Office suite stand-in (not the real suite): a workbook's documents (it has one). */
package application.workbooks.workbook;

import application.workbooks.workbook.documents.Document;

public class Documents {
    final Document doc;

    public Documents(Document doc) {
        this.doc = doc;
    }

    public Document getActiveDocument() {
        return doc;
    }
}
