/* Office suite stand-in (not the real suite): what a protected worksheet still allows. */
package application.workbooks.workbook.worksheets;

import application.workbooks.workbook.style.Settings;

public class ProtectProperties extends Settings {
    public void setAllowDeleteColumns(boolean allow) {
        set("deleteColumns", allow);
    }

    public void setAllowDeleteRows(boolean allow) {
        set("deleteRows", allow);
    }

    public void setAllowEditingObject(boolean allow) {
        set("editingObject", allow);
    }

    public void setAllowEditingScenarios(boolean allow) {
        set("editingScenarios", allow);
    }

    public void setAllowFiltering(boolean allow) {
        set("filtering", allow);
    }

    public void setAllowFormattingCells(boolean allow) {
        set("formattingCells", allow);
    }

    public void setAllowFormattingColumns(boolean allow) {
        set("formattingColumns", allow);
    }

    public void setAllowFormattingRows(boolean allow) {
        set("formattingRows", allow);
    }

    public void setAllowInsertingColumns(boolean allow) {
        set("insertingColumns", allow);
    }

    public void setAllowInsertingHyperlinks(boolean allow) {
        set("insertingHyperlinks", allow);
    }

    public void setAllowInsertingRows(boolean allow) {
        set("insertingRows", allow);
    }

    public void setAllowSorting(boolean allow) {
        set("sorting", allow);
    }

    public void setAllowUsingPivotTables(boolean allow) {
        set("usingPivotTables", allow);
    }
}
