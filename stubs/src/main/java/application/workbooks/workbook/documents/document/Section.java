/* Office suite stand-in (not the real suite): the document's one section. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.section.BaseText;

public class Section {
    final Document doc;

    public Section(Document doc) {
        this.doc = doc;
    }

    public BaseText getBaseText() {
        return new BaseText(doc);
    }

    public WpPageSetup getPageSetup() {
        return doc.getPageSetup();
    }
}
