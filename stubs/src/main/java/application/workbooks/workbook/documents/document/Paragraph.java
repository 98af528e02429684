/* Office suite stand-in (not the real suite): a paragraph of a document. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;

public class Paragraph {
    final Document doc;
    final int start;

    Paragraph(Document doc, int start) {
        this.doc = doc;
        this.start = start;
    }

    public ParagraphAttribute getParagraphAttribute() {
        ParagraphAttribute para = new ParagraphAttribute();
        para.values.putAll(doc.attrsAt("para", start));
        return para;
    }
}
