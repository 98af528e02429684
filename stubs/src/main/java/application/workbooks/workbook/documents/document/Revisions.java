/* Office suite stand-in (not the real suite): a document's revisions. */
package application.workbooks.workbook.documents.document;

import application.Office;
import application.workbooks.workbook.documents.Document;

public class Revisions {
    final Document doc;

    public Revisions(Document doc) {
        this.doc = doc;
    }

    public void setChangeMark(int mark) {
        doc.props.put("changeMark", String.valueOf(mark));
    }

    /** How revisions are shown (and printed). */
    public void setViewType(int type) {
        doc.props.put("revisionView", String.valueOf(type));
        Office.log("revisions view " + type);
    }

    public void acceptAll() {
        doc.acceptAllRevision();
    }

    public void rejectAll() {
        doc.rejectAllRevision();
    }
}
