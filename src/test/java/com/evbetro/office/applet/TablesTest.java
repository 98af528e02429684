/*
 * Checks the applet's table methods on text documents: creating, filling, growing and shrinking a
 * named table, sizing rows and columns, and the fixed operations addTable, deleteRow_tem, rowcolum
 * and merge; then that an unknown name or a caret outside any table gives false and leaves the
 * text unchanged. Results are read back through the document text, where each cell ends in a tab
 * and each row in a newline, and through each table's props.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.Tables;
import application.workbooks.workbook.tables.Table;

import org.junit.jupiter.api.Test;

/** J16: tables by name and at the caret; counts, rows and cell text follow. */
class TablesTest {
    @Test
    void countsRowsAndCellTextFollow() throws Exception {
        YOZODTApplet a = Page.applet();
        Page.text("ab\n");
        assertTrue(a.insertTable("T1", 2, 2));
        assertTrue(a.cursorToCell("T1", 2, 1));
        a.insertText("x");
        assertTrue(a.addRow(2));
        assertTrue(a.addRow(1));
        // Two rows were added, one before and one after the x row, so four rows follow ab;
        // deleteRow then removes the row under the caret, the x row.
        assertEquals("ab\n\t\t\n\t\t\nx\t\t\n\t\t\n", a.getText());
        assertTrue(a.deleteRow());
        assertEquals("ab\n\t\t\n\t\t\n\t\t\n", a.getText());
        assertTrue(a.setRowHeight("T1", 1, 20));
        assertTrue(a.setColumnWidth("T1", 2, 30));
        Table t1 = Page.doc().getTables().getTable("T1"); // millimetres given, points set
        // 30 mm times 72/25.4 gives 85.04 points; 20 mm gives 56.69.
        assertEquals(85.04f, Float.parseFloat(t1.props.get("column2.width")), 0.01f);
        assertEquals(56.69f, Float.parseFloat(t1.getRows().getRowByIndex(1).props.get("height")), 0.01f);
        a.setTableVisible(false);

        a.addTable();
        a.deleteRow_tem();
        Tables tables = Page.doc().getTables();
        assertEquals(4, tables.getTable(0).getRowCount());
        a.rowcolum();
        a.getText2();
        a.merge();
        assertEquals(5, a.getTablesCount());
        assertEquals("永中\t", tables.getTable(1).getCell(2, 3).getRange().getText());
        assertEquals("1,1,2,1", tables.getTable(0).props.get("merges"));

        assertTrue(a.cursorToCell("T1", 1, 1));
        assertTrue(a.deleteTable());
        // Deleting the table at the caret and removing the first table by name take the count from
        // 5 to 3.
        assertTrue(a.removeTable(tables.getTable(0).getName()));
        assertEquals(3, a.getTablesCount());
        assertTrue(a.setCellProtected(tables.getTable(0).getName(), 2, 3, true));
        a.cursorToCell(tables.getTable(0).getName(), 2, 3);
        a.insertText("z");
        a.moveRight();
        a.insertText("z");
        // Cell 2,3 of the first remaining table is protected, so z goes in neither in the cell nor
        // one step to the right.
        assertFalse(a.getText().contains("z"));
        Page.closeAll();
    }

    @Test
    void noTableAtTheCaretOrAnUnknownNameGivesFalse() throws Exception {
        YOZODTApplet a = Page.applet();
        Page.text("plain");
        // The result of insertTable is not checked; moveLeft must leave the caret outside the 1x1
        // table, since each caret-based call below must give false.
        a.insertTable("T", 1, 1);
        a.moveLeft();
        assertFalse(a.addRow(1));
        assertFalse(a.deleteRow());
        assertFalse(a.deleteTable());
        assertFalse(a.removeTable("nope"));
        assertFalse(a.setRowHeight("nope", 1, 20));
        assertFalse(a.setColumnWidth("nope", 1, 30));
        assertFalse(a.setCellProtected("nope", 1, 1, true));
        assertFalse(a.cursorToCell("nope", 1, 1));
        assertEquals(1, a.getTablesCount());
        assertEquals("plain\t\n", a.getText());
        Page.closeAll();
    }
}
