/* Office suite stand-in (not the real suite): a table's rows. */
package application.workbooks.workbook.tables;

public class Rows {
    final Table table;

    Rows(Table table) {
        this.table = table;
    }

    /** The row at index, from 0. */
    public Row getRow(int index) {
        return table.rows.get(index);
    }

    /** The row at index, from 1, or null. */
    public Row getRowByIndex(int index) {
        return index < 1 || index > table.rows.size() ? null : table.rows.get(index - 1);
    }
}
