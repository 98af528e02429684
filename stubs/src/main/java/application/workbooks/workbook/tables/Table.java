/*
 * Office suite stand-in (not the real suite): a table is its cells in the text, each cell's text followed
 * by a tab (the cell's range takes the tab in) and each row ended by a line break. Merges, widths,
 * heights, borders and attributes are kept as the table's settings.
 */
package application.workbooks.workbook.tables;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.style.Settings;
import application.workbooks.workbook.style.border.BorderAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public final Document doc;
    public String name;
    public final List<Row> rows = new ArrayList<Row>();
    public final Map<String, String> props = new LinkedHashMap<String, String>();

    public Table(Document doc, String name) {
        this.doc = doc;
        this.name = name;
    }

    /** Puts an empty table of rows x columns at p; the caret goes to its first cell. */
    public static Table insert(Document doc, int p, int rows, int columns, String name) {
        synchronized (doc) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < columns; c++) {
                row.append('\t');
            }
            row.append('\n');
            StringBuilder text = new StringBuilder();
            for (int r = 0; r < rows; r++) {
                text.append(row);
            }
            if (!doc.insertStructure(p, text.toString())) {
                return null;
            }
            Table table = new Table(doc, name == null ? freeName(doc, "表格" + (doc.tables.size() + 1)) : name);
            for (int r = 0; r < rows; r++) {
                table.rows.add(table.newRow(p + r * (columns + 1), columns));
            }
            doc.tables.add(table);
            doc.setCaret(p);
            doc.changed();
            Office.log("table " + table.name + " " + rows + "x" + columns + " at " + p);
            return table;
        }
    }

    static String freeName(Document doc, String name) {
        for (Table t : doc.tables) {
            if (t.name.equals(name)) {
                return freeName(doc, name + "_1");
            }
        }
        return name;
    }

    Row newRow(int p, int columns) {
        Row row = new Row(this);
        for (int c = 0; c < columns; c++) {
            Span cell = new Span("cell", null, p + c, p + c + 1);
            doc.spans.add(cell);
            row.cells.add(cell);
        }
        return row;
    }

    public void copyInto(Document other, Map<Span, Span> copies) {
        Table t = new Table(other, freeName(other, name));
        t.props.putAll(props);
        for (Row r : rows) {
            Row row = new Row(t);
            row.props.putAll(r.props);
            for (Span c : r.cells) {
                row.cells.add(copies.get(c));
            }
            t.rows.add(row);
        }
        other.tables.add(t);
    }

    public int start() {
        return rows.get(0).start();
    }

    public int end() {
        return rows.get(rows.size() - 1).end();
    }

    /** The cell of a cell range, or null. */
    public static Cell cellOf(Document doc, Span span) {
        for (Table t : doc.tables) {
            for (Row r : t.rows) {
                if (r.cells.contains(span)) {
                    return new Cell(t, r, span);
                }
            }
        }
        return null;
    }

    static <T extends Settings> T read(Map<String, String> props, String prefix, T settings) {
        for (Map.Entry<String, String> e : props.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                settings.values.put(e.getKey().substring(prefix.length()), e.getValue());
            }
        }
        return settings;
    }

    void write(Map<String, String> props, String prefix, Settings settings) {
        for (Map.Entry<String, String> e : settings.values.entrySet()) {
            props.put(prefix + e.getKey(), e.getValue());
        }
        doc.changed();
    }

    void merge(int row1, int column1, int row2, int column2) {
        String merge = row1 + "," + column1 + "," + row2 + "," + column2;
        props.put("merges", props.containsKey("merges") ? props.get("merges") + ";" + merge : merge);
        Office.log("table " + name + " cells merged: rows " + row1 + "-" + row2 + ", columns " + column1 + "-" + column2);
        doc.changed();
    }

    int columnCount() {
        int n = 0;
        for (Row r : rows) {
            n = Math.max(n, r.cells.size());
        }
        return n;
    }

    public String getName() {
        return name;
    }

    public int getRowCount() {
        return rows.size();
    }

    /** The cell at row and column, both from 1, or null. */
    public Cell getCell(int row, int column) {
        if (row < 1 || row > rows.size() || column < 1 || column > rows.get(row - 1).cells.size()) {
            return null;
        }
        Row r = rows.get(row - 1);
        return new Cell(this, r, r.cells.get(column - 1));
    }

    public Rows getRows() {
        return new Rows(this);
    }

    public Columns getColumns() {
        return new Columns(this, 1, columnCount());
    }

    /** Columns from and to (from 1). */
    public Columns getColumns(int from, int to) {
        return new Columns(this, from, to);
    }

    /** Inserts an empty row above or below row index (from 0). */
    public void insertRow(int index, boolean above) {
        synchronized (doc) {
            Row ref = rows.get(index);
            int p = above ? ref.start() : ref.end();
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < ref.cells.size(); c++) {
                text.append('\t');
            }
            if (doc.insertStructure(p, text.append('\n').toString())) {
                rows.add(above ? index : index + 1, newRow(p, ref.cells.size()));
                doc.changed();
            }
        }
    }

    public void autoFit(int behavior) {
        props.put("autoFit", String.valueOf(behavior));
        doc.changed();
    }

    public BorderAttribute getBorderAttribute() {
        return read(props, "border.", new BorderAttribute());
    }

    public void setBorderAttribute(BorderAttribute border) {
        write(props, "border.", border);
    }

    public TableAttribute getTableAttribute() {
        return read(props, "table.", new TableAttribute());
    }

    public void setTableAttribute(TableAttribute attribute) {
        write(props, "table.", attribute);
    }

    public void hideVoidFrame(boolean hide) {
        props.put("hideVoidFrame", String.valueOf(hide));
        doc.changed();
    }

    /** Removes the table and its text. */
    public void delete() {
        synchronized (doc) {
            if (doc.delete(start(), end())) {
                for (Row r : rows) {
                    doc.spans.removeAll(r.cells);
                }
                doc.tables.remove(this);
                doc.changed();
            }
        }
    }
}
