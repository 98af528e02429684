/* Office suite stand-in (not the real suite): an official-document field, a named range of the text. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

public class DocumentField {
    final Document doc;
    final Span span;

    public DocumentField(Document doc, Span span) {
        this.doc = doc;
        this.span = span;
    }

    public TextRange getTextRange() {
        return new TextRange(doc, span, span.start, span.end);
    }

    public String getText() {
        return doc.text.substring(span.start, span.end);
    }

    /** The field then covers exactly the new text. */
    public void setText(String text) {
        doc.replace(span, text);
    }

    public String getName() {
        return span.name;
    }

    public void setName(String name) {
        span.name = name;
        doc.changed();
    }

    public boolean isOnlyRead() {
        return span.is("readOnly");
    }

    public void setOnlyRead(boolean readOnly) {
        span.set("readOnly", readOnly);
        doc.changed();
    }

    public void setHidden(boolean hidden) {
        span.set("hidden", hidden);
        doc.changed();
    }
}
