/* Office suite stand-in (not the real suite): a table column, numbered from 1. */
package application.workbooks.workbook.tables;

import application.workbooks.workbook.documents.Span;

import java.util.ArrayList;
import java.util.List;

public class Column {
    final Table table;
    final int index;

    Column(Table table, int index) {
        this.table = table;
        this.index = index;
    }

    public Cells getCells() {
        List<Span> cells = new ArrayList<Span>();
        for (Row r : table.rows) {
            if (index <= r.cells.size()) {
                cells.add(r.cells.get(index - 1));
            }
        }
        return new Cells(table, cells);
    }

    public void setColumnWidthMeasure(int measure) {
        table.props.put("column" + index + ".measure", String.valueOf(measure));
        table.doc.changed();
    }

    public void setColumnWidth(float width) {
        table.props.put("column" + index + ".width", String.valueOf(width));
        table.doc.changed();
    }
}
