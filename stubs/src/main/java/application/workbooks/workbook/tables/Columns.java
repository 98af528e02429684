/* Office suite stand-in (not the real suite): the table columns from one number to another (from 1). */
package application.workbooks.workbook.tables;

public class Columns {
    final Table table;
    final int from;
    final int to;
    int next;

    Columns(Table table, int from, int to) {
        this.table = table;
        this.from = from;
        this.to = Math.min(to, table.columnCount());
    }

    /** The column at index (from 0) among these. */
    public Column getColumn(int index) {
        return new Column(table, from + index);
    }

    /** The column at index (from 1) among these, or null. */
    public Column getColumnByIndex(int index) {
        return index < 1 || from + index - 1 > to ? null : new Column(table, from + index - 1);
    }

    /** These columns one after another; null after the last. */
    public Column nextColumn() {
        return from + next > to ? null : new Column(table, from + next++);
    }
}
