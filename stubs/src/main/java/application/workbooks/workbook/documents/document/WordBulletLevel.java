/* Office suite stand-in (not the real suite): the settings of a numbering level put over a range. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.style.Settings;

public class WordBulletLevel extends Settings {
    public void setType(int type) {
        set("type", type);
    }

    public void setLevelText(String text) {
        set("levelText", text);
    }

    public void setNumberStyle(int style) {
        set("numberStyle", style);
    }

    public void setStartAt(int start) {
        set("startAt", start);
    }

    public void setNumberAlignment(int alignment) {
        set("numberAlignment", alignment);
    }

    public void setNumberPosition(float position) {
        set("numberPosition", position);
    }

    public void setTabPosition(float position) {
        set("tabPosition", position);
    }

    public void setTextPosition(float position) {
        set("textPosition", position);
    }
}
