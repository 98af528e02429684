/* Office suite stand-in (not the real suite): a page of a document. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;

public class Page {
    final Document doc;
    final int number;

    Page(Document doc, int number) {
        this.doc = doc;
        this.number = number;
    }

    /** Puts the caret at the page's start. */
    public void activate() {
        doc.setOffset(doc.pageStart(number));
    }
}
