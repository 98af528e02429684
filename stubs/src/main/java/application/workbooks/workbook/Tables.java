/* Office suite stand-in (not the real suite): a document's tables, in document order. */
package application.workbooks.workbook;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.tables.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Tables {
    final Document doc;

    public Tables(Document doc) {
        this.doc = doc;
    }

    List<Table> ordered() {
        List<Table> result = new ArrayList<Table>(doc.tables);
        Collections.sort(result, new Comparator<Table>() {
            public int compare(Table a, Table b) {
                return a.start() - b.start();
            }
        });
        return result;
    }

    public Table[] getAllTables() {
        return ordered().toArray(new Table[0]);
    }

    /** The table holding the caret, or null. */
    public Table getActiveTable() {
        long caret = doc.getOffset();
        for (Table t : doc.tables) {
            if (t.start() <= caret && caret < t.end()) {
                return t;
            }
        }
        return null;
    }

    public Table addTable(TextRange range, int rows, int columns) {
        return Table.insert(doc, (int) range.getStartOffset(), rows, columns, null);
    }

    public Table addTable(TextRange range, int rows, int columns, String name, int widthType, float width) {
        return Table.insert(doc, (int) range.getStartOffset(), rows, columns, name);
    }

    public Table getTable(int index) {
        return ordered().get(index);
    }

    public Table getTable(String name) {
        for (Table t : doc.tables) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    public int getCount() {
        return doc.tables.size();
    }

    public void setVoidFrameVisible(boolean visible) {
        doc.props.put("voidFrame", String.valueOf(visible));
        Office.log("table void frames " + (visible ? "shown" : "hidden"));
    }
}
