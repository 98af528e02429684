/* Office suite stand-in (not the real suite): font settings of a range. */
package application.workbooks.workbook.style.font;

import application.workbooks.workbook.style.Settings;

import java.awt.Color;

public class FontAttribute extends Settings {
    public void setForeground(Color color) {
        setForeground(color.getRed(), color.getGreen(), color.getBlue());
    }

    public void setForeground(int r, int g, int b) {
        set("foreground", String.format("#%02x%02x%02x", r, g, b));
    }

    public void setFontSize(double size) {
        set("fontSize", size);
    }

    public void setFontName(String name) {
        set("fontName", name);
    }

    public void setFontFamily(String family) {
        set("fontFamily", family);
    }

    public void setAsianFontFamily(String family) {
        set("asianFontFamily", family);
    }
}
