/* Office suite stand-in (not the real suite): a table cell; its range holds its text and its tab. */
package application.workbooks.workbook.tables;

import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.TextRange;

public class Cell {
    final Table table;
    final Row row;
    final Span span;

    Cell(Table table, Row row, Span span) {
        this.table = table;
        this.row = row;
        this.span = span;
    }

    /** Its row's number, from 1. */
    public int getRowIndex() {
        return table.rows.indexOf(row) + 1;
    }

    public Row getRow() {
        return row;
    }

    public TextRange getRange() {
        return new TextRange(table.doc, span, span.start, span.end);
    }

    /** Merges this cell with the ones below and right of it, rows x columns in all. */
    public void merge(int rows, int columns) {
        int r = getRowIndex();
        int c = row.cells.indexOf(span) + 1;
        table.merge(r, c, r + rows - 1, c + columns - 1);
    }
}
