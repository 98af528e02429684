/* Office suite stand-in (not the real suite): a document's pages, numbered from 1. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;

public class Pages {
    final Document doc;

    public Pages(Document doc) {
        this.doc = doc;
    }

    public Page getPage(int number) {
        return number >= 1 && doc.pageStart(number) >= 0 ? new Page(doc, number) : null;
    }
}
