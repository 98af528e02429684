/* Office suite stand-in (not the real suite): paragraph settings of a range. */
package application.workbooks.workbook.style.paragraph;

import application.workbooks.workbook.style.Settings;

public class ParagraphAttribute extends Settings {
    public void setAlignment(int alignment) {
        set("alignment", alignment);
    }

    public void setLineSpacingType(int type) {
        set("lineSpacingType", type);
    }

    public void setLineSpacingAt(float spacing) {
        set("lineSpacing", spacing);
    }

    public void setFirstLineIndentOfChar(float chars) {
        set("firstLineIndent", chars);
    }

    public void setLeftIndentOfChar(float chars) {
        set("leftIndent", chars);
    }

    public void setRightIndentOfChar(float chars) {
        set("rightIndent", chars);
    }
}
