/* Office suite stand-in (not the real suite): some cells of a table (a row's or a column's). */
package application.workbooks.workbook.tables;

import application.workbooks.workbook.documents.Span;

import java.util.ArrayList;
import java.util.List;

public class Cells {
    final Table table;
    final List<Span> cells;

    Cells(Table table, List<Span> cells) {
        this.table = table;
        this.cells = new ArrayList<Span>(cells);
    }

    /** 2 deletes the rows that hold these cells; any other value empties the cells. */
    public void delete(int how) {
        for (Span s : cells) {
            Cell cell = Table.cellOf(table.doc, s);
            if (cell == null) {
                continue;
            }
            if (how == 2) {
                cell.getRow().delete();
            } else {
                cell.getRange().setText("");
            }
        }
    }

    /** Merges the block of cells these cells span. */
    public void merge() {
        int r1 = Integer.MAX_VALUE, c1 = Integer.MAX_VALUE, r2 = 0, c2 = 0;
        for (Span s : cells) {
            Cell cell = Table.cellOf(table.doc, s);
            int r = cell.getRowIndex();
            int c = cell.row.cells.indexOf(s) + 1;
            r1 = Math.min(r1, r);
            c1 = Math.min(c1, c);
            r2 = Math.max(r2, r);
            c2 = Math.max(c2, c);
        }
        if (r2 > 0) {
            table.merge(r1, c1, r2, c2);
        }
    }
}
