/* Office suite stand-in (not the real suite): a bookmark, a named range of the text. */
package application.workbooks.workbook.documents.document.bookmarks;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.style.font.FontAttribute;

public class BookMark {
    final Document doc;
    final Span span;

    public BookMark(Document doc, Span span) {
        this.doc = doc;
        this.span = span;
    }

    public String getValue() {
        return doc.text.substring(span.start, span.end);
    }

    /** The bookmark then covers exactly the new value. */
    public void setValue(String value) {
        doc.replace(span, value);
    }

    public long getStartPosition() {
        return span.start;
    }

    public long getEndPosition() {
        return span.end;
    }

    public long getEndPosition2() {
        return span.end;
    }

    public TextRange getRange() {
        return new TextRange(doc, span, span.start, span.end);
    }

    public void setFontAttribute(FontAttribute font) {
        doc.applyAttrs("font", span.start, span.end, font);
    }
}
