/*
 * Office suite stand-in (not the real suite): a document's pictures, each anchored at an offset of the
 * text (a Span of kind "shape" holding its file, place, size and print settings).
 */
package application.workbooks.workbook;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.wpshapes.WpShape;
import application.workbooks.workbook.documents.document.wpshapes.WpShapeRange;
import application.workbooks.workbook.shapes.Shape;
import application.workbooks.workbook.shapes.ShapeRange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public class Shapes {
    protected final Document doc;

    public Shapes(Document doc) {
        this.doc = doc;
    }

    public int size() {
        return doc.list("shape").size();
    }

    public Shape getShape(int index) {
        return new WpShape(doc, doc.list("shape").get(index));
    }

    public Shape[] getAllShapes() {
        List<Span> spans = doc.list("shape");
        WpShape[] shapes = new WpShape[spans.size()];
        for (int i = 0; i < shapes.length; i++) {
            shapes[i] = new WpShape(doc, spans.get(i));
        }
        return shapes;
    }

    /** Reads the picture and puts it at the caret, its size the image's, limited to the box; null when unreadable. */
    public Shape addPicture(String file, double x1, double y1, double x2, double y2) {
        Span s = picture(doc, (int) doc.getOffset(), file, x2 - x1, y2 - y1);
        if (s == null) {
            return null;
        }
        s.set("x", x1).set("y", y1);
        doc.selectedShapes.clear();
        doc.selectedShapes.add(s);
        return new WpShape(doc, s);
    }

    public static Span picture(Document doc, int offset, String file, double maxWidth, double maxHeight) {
        BufferedImage image = null;
        try {
            image = ImageIO.read(doc.book.office.file(file));
        } catch (IOException e) {
        }
        if (image == null) {
            Office.log("cannot read picture " + file);
            return null;
        }
        double scale = Math.min(1, Math.min(maxWidth / image.getWidth(), maxHeight / image.getHeight()));
        Span s = new Span("shape", null, offset, offset).set("file", file).set("print", true)
                .set("width", image.getWidth() * scale).set("height", image.getHeight() * scale);
        synchronized (doc) {
            doc.spans.add(s);
        }
        doc.changed();
        Office.log("picture " + file + " at " + offset);
        return s;
    }

    /** The selected pictures: the one added last. */
    public ShapeRange getRange() {
        return new WpShapeRange(doc, doc.selectedShapes);
    }
}
