/* Office suite stand-in (not the real suite): a picture in a text document. */
package application.workbooks.workbook.documents.document.wpshapes;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.shapes.Shape;

public class WpShape extends Shape {
    public WpShape(Document doc, Span span) {
        super(doc, span);
    }

    public boolean isPicture() {
        return span.get("file") != null;
    }

    public void setPrintShape(boolean print) {
        span.set("print", print);
        doc.changed();
    }
}
