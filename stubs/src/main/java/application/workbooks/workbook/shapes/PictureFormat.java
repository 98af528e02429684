/* Office suite stand-in (not the real suite): a picture's image settings. */
package application.workbooks.workbook.shapes;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

public class PictureFormat {
    final Document doc;
    final Span span;

    PictureFormat(Document doc, Span span) {
        this.doc = doc;
        this.span = span;
    }

    public void changeBrightness(int brightness) {
        span.set("brightness", brightness);
        doc.changed();
    }

    public void reset() {
        span.props.remove("brightness");
        doc.changed();
    }
}
