/* Office suite stand-in (not the real suite): the body text of a document. */
package application.workbooks.workbook.documents.document.section;

import application.Office;
import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.documents.document.WordBulletLevel;
import application.workbooks.workbook.style.Settings;
import application.workbooks.workbook.style.hyperlink.Hyperlink;

public class BaseText {
    final Document doc;

    public BaseText(Document doc) {
        this.doc = doc;
    }

    public long getLength() {
        return doc.getLength();
    }

    public long getStartOffset() {
        return 0;
    }

    public long getEndOffset() {
        return doc.getLength();
    }

    public TextRange getRange(long start, long end) {
        return doc.getRange(start, end);
    }

    public void copy(long start, long end) {
        doc.getRange(start, end).copy();
    }

    /** Puts the clipboard's text at the offset. */
    public void pasteSpecial(long offset, int type, int format) {
        doc.insert(offset, Document.clipText, null);
    }

    /** An inline picture at the offset, its size the image's, as wide as the text at most. */
    public void insertPicture(long offset, String file) {
        float width = doc.setting("pageWidth") - doc.setting("leftMargin") - doc.setting("rightMargin");
        Shapes.picture(doc, doc.clamp(offset), file, width, Double.MAX_VALUE);
    }

    public void insertHyperlink(long offset, long length, Hyperlink link) {
        put("link", offset, length, link);
    }

    public void setBulletedNumber(long offset, long length, WordBulletLevel level, boolean restart) {
        put("list", offset, length, level);
    }

    void put(String kind, long offset, long length, Settings settings) {
        Span s = new Span(kind, null, doc.clamp(offset), doc.clamp(offset + length));
        s.props.putAll(settings.values);
        synchronized (doc) {
            doc.spans.add(s);
        }
        doc.changed();
        Office.log(kind + " over " + s.start + "-" + s.end + " " + settings);
    }
}
