/* Office suite stand-in (not the real suite): the versions saved in a document, numbered from 1. */
package application.workbooks.workbook;

import application.workbooks.workbook.documents.Document;

public class Versions {
    final Document doc;

    public Versions(Document doc) {
        this.doc = doc;
    }

    public int getVersionsCount() {
        return doc.versions.size();
    }

    public void delete(int index) {
        doc.versions.remove(index - 1);
        doc.changed();
    }
}
