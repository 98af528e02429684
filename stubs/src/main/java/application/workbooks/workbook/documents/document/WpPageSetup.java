/* Office suite stand-in (not the real suite): page size and margins in points, read from a document. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.style.Settings;

import java.util.Map;

public class WpPageSetup extends Settings {
    public WpPageSetup(Map<String, String> documentProps) {
        for (String name : new String[] {"pageWidth", "pageHeight", "leftMargin", "rightMargin", "topMargin", "bottomMargin"}) {
            values.put(name, documentProps.get(name));
        }
    }

    public float getPageWidth() {
        return getFloat("pageWidth", 0);
    }

    public float getPageLeftMargin() {
        return getFloat("leftMargin", 0);
    }

    public float getPageRightMargin() {
        return getFloat("rightMargin", 0);
    }

    public void setPageWidth(float width) {
        set("pageWidth", width);
    }

    public void setPageHeight(float height) {
        set("pageHeight", height);
    }
}
