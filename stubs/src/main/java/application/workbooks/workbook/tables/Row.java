/* Office suite stand-in (not the real suite): a table row: its cells, ended by a line break. */
package application.workbooks.workbook.tables;

import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.style.border.BorderAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Row {
    public final Table table;
    public final List<Span> cells = new ArrayList<Span>();
    public final Map<String, String> props = new LinkedHashMap<String, String>();

    public Row(Table table) {
        this.table = table;
    }

    int start() {
        return cells.get(0).start;
    }

    int end() {
        return cells.get(cells.size() - 1).end + 1;
    }

    public Cells getCells() {
        return new Cells(table, cells);
    }

    public BorderAttribute getBorderAttribute() {
        return Table.read(props, "border.", new BorderAttribute());
    }

    public void setBorderAttribute(BorderAttribute border) {
        table.write(props, "border.", border);
    }

    public void setRowHeightMeasure(int measure) {
        props.put("heightMeasure", String.valueOf(measure));
        table.doc.changed();
    }

    public void setRowHeight(float height) {
        props.put("height", String.valueOf(height));
        table.doc.changed();
    }

    /** Removes the row, its text and the fields in it; a table left without rows goes too. */
    public void delete() {
        synchronized (table.doc) {
            List<Span> gone = new ArrayList<Span>(cells);
            for (Span s : table.doc.list("field")) {
                if (start() <= s.start && s.start < end() && s.end <= end()) {
                    gone.add(s);
                }
            }
            if (table.doc.delete(start(), end())) {
                table.doc.spans.removeAll(gone);
                table.rows.remove(this);
                if (table.rows.isEmpty()) {
                    table.doc.tables.remove(table);
                }
                table.doc.changed();
            }
        }
    }
}
