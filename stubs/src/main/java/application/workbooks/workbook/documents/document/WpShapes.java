/* Office suite stand-in (not the real suite): a text document's pictures. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.wpshapes.WpShape;

public class WpShapes extends Shapes {
    public WpShapes(Document doc) {
        super(doc);
    }

    @Override
    public WpShape[] getAllShapes() {
        return (WpShape[]) super.getAllShapes();
    }
}
