/* Office suite stand-in (not the real suite): a document's custom file properties. */
package application.workbooks.workbook;

import application.workbooks.workbook.documents.Document;

public class CustomFileProperties {
    final Document doc;

    public CustomFileProperties(Document doc) {
        this.doc = doc;
    }

    /** {name, type, value} of the property, or null. */
    public String[] getInfos(String name) {
        for (String[] info : doc.infos) {
            if (info[0].equals(name)) {
                return info.clone();
            }
        }
        return null;
    }
}
