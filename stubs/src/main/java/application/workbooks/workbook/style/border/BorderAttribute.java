/* Office suite stand-in (not the real suite): border settings of a table or a row; sides by number. */
package application.workbooks.workbook.style.border;

import application.workbooks.workbook.style.Settings;

public class BorderAttribute extends Settings {
    public void setBorderType(int type) {
        set("type", type);
    }

    public void setBorderLineType(int side, int type) {
        set("line" + side, type);
    }

    public void setBorderLineWidth(int side, float width) {
        set("width" + side, width);
    }

    /** The width set for that side; a plain border of 0.5 point where none was set. */
    public float getBorderLineWidth(int side) {
        return getFloat("width" + side, 0.5f);
    }
}
