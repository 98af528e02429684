/* Office suite stand-in (not the real suite): a document's bookmarks. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.bookmarks.BookMark;

import java.util.List;

public class BookMarks {
    final Document doc;

    public BookMarks(Document doc) {
        this.doc = doc;
    }

    public BookMark get(String name) {
        Span s = doc.find("bookmark", name);
        return s == null ? null : new BookMark(doc, s);
    }

    public BookMark getBookmark(String name) {
        return get(name);
    }

    /** A bookmark over the range; a name in use moves that bookmark. */
    public BookMark addBookmark(TextRange range, String name) {
        Span s;
        synchronized (doc) {
            s = doc.find("bookmark", name);
            if (s == null) {
                s = new Span("bookmark", name, 0, 0);
                doc.spans.add(s);
            }
            s.start = (int) range.getStartOffset();
            s.end = (int) range.getEndOffset();
        }
        doc.changed();
        return new BookMark(doc, s);
    }

    public void remove(String name) {
        synchronized (doc) {
            doc.spans.remove(doc.find("bookmark", name));
        }
        doc.changed();
    }

    public String[] getBookmarkNames() {
        List<Span> spans = doc.list("bookmark");
        String[] names = new String[spans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = spans.get(i).name;
        }
        return names;
    }
}
