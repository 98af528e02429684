/* Office suite stand-in (not the real suite): selected pictures of a text document. */
package application.workbooks.workbook.documents.document.wpshapes;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.shapes.ShapeRange;

import java.util.ArrayList;
import java.util.List;

public class WpShapeRange extends ShapeRange {
    final Document doc;
    final List<Span> shapes;

    public WpShapeRange(Document doc, List<Span> shapes) {
        this.doc = doc;
        this.shapes = new ArrayList<Span>(shapes);
    }

    /** How the pictures lie with the text. */
    public void setLayoutIndex(int index) {
        for (Span s : shapes) {
            s.set("layout", index);
        }
        doc.changed();
    }
}
