/* Office suite stand-in (not the real suite): a picture in a document. */
package application.workbooks.workbook.shapes;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

public class Shape {
    protected final Document doc;
    protected final Span span;

    public Shape(Document doc, Span span) {
        this.doc = doc;
        this.span = span;
    }

    /** {file, width, height}. */
    public String[] getPictureInfo() {
        return new String[] {span.get("file"), span.get("width"), span.get("height")};
    }

    public PictureFormat getPictureFormat() {
        return new PictureFormat(doc, span);
    }

    public void setLockRatio(boolean lock) {
        span.set("lockRatio", lock);
        doc.changed();
    }

    public double getHeight() {
        return Double.parseDouble(span.get("height"));
    }

    public double getWidth() {
        return Double.parseDouble(span.get("width"));
    }

    public void delete() {
        synchronized (doc) {
            doc.spans.remove(span);
            doc.selectedShapes.remove(span);
        }
        doc.changed();
    }
}
