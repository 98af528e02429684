/* Office suite stand-in (not the real suite): the settings of a hyperlink put over a range. */
package application.workbooks.workbook.style.hyperlink;

import application.workbooks.workbook.style.Settings;

public class Hyperlink extends Settings {
    public void setHyperlinkType(int type) {
        set("type", type);
    }

    public void setScreenTip(String tip) {
        set("screenTip", tip);
    }

    public void setAddress(String address) {
        set("address", address);
    }
}
