/* Office suite stand-in (not the real suite): an author of revisions, whose marks are shown or not. */
package application.workbooks.workbook.documents.document;

import application.Office;
import application.workbooks.workbook.documents.Document;

public class Reviewer {
    final Document doc;
    final String name;

    Reviewer(Document doc, String name) {
        this.doc = doc;
        this.name = name;
    }

    public String getUserName() {
        return name;
    }

    public void setVisible(boolean visible) {
        doc.props.put("reviewer." + name, visible ? "shown" : "hidden");
        Office.log("revisions of " + name + (visible ? " shown" : " hidden"));
    }
}
