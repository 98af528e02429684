/* Office suite stand-in (not the real suite): a paragraph of a document. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;

public class Paragraph {
    final Document doc;
    final int start;
    final int end;

    Paragraph(Document doc, int start, int end) {
        this.doc = doc;
        this.start = start;
        this.end = end;
    }

    public ParagraphAttribute getParagraphAttribute() {
        ParagraphAttribute para = new ParagraphAttribute();
        para.read(doc.attrsAt("para", start, end));
        return para;
    }
}
