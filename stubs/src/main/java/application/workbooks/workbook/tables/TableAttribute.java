/* Office suite stand-in (not the real suite): table settings. */
package application.workbooks.workbook.tables;

import application.workbooks.workbook.style.Settings;

public class TableAttribute extends Settings {
    public void setPreferredWidthMeasure(int measure) {
        set("preferredWidthMeasure", measure);
    }

    public void setAlignment(int alignment) {
        set("alignment", alignment);
    }
}
