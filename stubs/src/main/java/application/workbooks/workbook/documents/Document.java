/*
 * Office suite stand-in (not the real suite): a document is its text ('\n' ends a paragraph, '\f' is a
 * page break), a caret and a selection, and named ranges (Span) over the text that move with every edit.
 * Inserting n characters at p moves a range [s,e) when p < s, or p == s and the range is not empty, and
 * moves its end when p < e; a table cell takes in what is inserted anywhere from its start to its end;
 * text put in through an object's own range makes it cover exactly that text. Deleting [a,b) clamps every
 * range into a. Protected text refuses edits; while revisions are tracked, each insert and delete is a
 * revision by the options' user name.
 */
package application.workbooks.workbook.documents;

import application.Office;
import application.workbooks.Workbook;
import application.Workbooks;
import application.workbooks.workbook.print.Print;
import application.workbooks.workbook.print.PrintPreview;
import application.workbooks.workbook.Tables;
import application.workbooks.workbook.documents.document.BookMarks;
import application.workbooks.workbook.documents.document.DocumentField;
import application.workbooks.workbook.documents.document.DocumentFields;
import application.workbooks.workbook.documents.document.DocumentView;
import application.workbooks.workbook.documents.document.Pages;
import application.workbooks.workbook.documents.document.Revisions;
import application.workbooks.workbook.documents.document.Section;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.documents.document.WpPageSetup;
import application.workbooks.workbook.documents.document.WpShapes;
import application.workbooks.workbook.documents.document.section.BaseText;
import application.workbooks.workbook.style.Settings;
import application.workbooks.workbook.style.font.FontAttribute;
import application.workbooks.workbook.tables.Table;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Document {
    /** The office's clipboard: text, and the formats copyFormat took. */
    public static String clipText = "";
    public static Map<String, String> clipFont = new LinkedHashMap<String, String>();
    public static Map<String, String> clipPara = new LinkedHashMap<String, String>();

    public final Workbook book;
    public final StringBuilder text = new StringBuilder();
    public final List<Span> spans = new ArrayList<Span>();
    public final List<Table> tables = new ArrayList<Table>();
    public final Map<String, String> props = new LinkedHashMap<String, String>();
    /** Custom file properties {name, type, value} and versions {date, author, comment}. */
    public final List<String[]> infos = new ArrayList<String[]>();
    public final List<String[]> versions = new ArrayList<String[]>();
    public List<Span> selectedShapes = new ArrayList<Span>();
    public int seq;
    int caret;
    int selStart;
    int selEnd;

    public Document(Workbook book) {
        this.book = book;
        props.put("pageWidth", "595");
        props.put("pageHeight", "842");
        props.put("leftMargin", "90");
        props.put("rightMargin", "90");
        props.put("topMargin", "72");
        props.put("bottomMargin", "72");
    }

    public int clamp(long p) {
        return (int) Math.max(0, Math.min(p, text.length()));
    }

    public boolean isOn(String prop) {
        return "true".equals(props.get(prop));
    }

    // ---- edits -------------------------------------------------------------------------------

    /** Inserts without checks, moving every range; into (if any) covers the new text. */
    void insertRaw(int p, String s, Span into, boolean structural) {
        int n = s.length();
        text.insert(p, s);
        for (Span x : spans) {
            if (x == into) {
                x.end += n;
            } else if (x.kind.equals("cell") && !structural) {
                if (p < x.start) {
                    x.start += n;
                    x.end += n;
                } else if (p < x.end) {
                    x.end += n;
                }
            } else if (p < x.start || (p == x.start && x.start < x.end)) {
                x.start += n;
                x.end += n;
            } else if (p < x.end) {
                x.end += n;
            }
        }
        if (caret >= p) {
            setCaret(caret + n);
        }
    }

    /** Removes [a,b), clamping every range into a; a field whose text lies in a larger deleted span goes. */
    void deleteRaw(int a, int b) {
        for (Span x : list("field")) {
            if (x.start < x.end && a <= x.start && x.end <= b && b - a > x.end - x.start) {
                spans.remove(x);
            }
        }
        text.delete(a, b);
        for (Span x : spans) {
            x.start = cut(x.start, a, b);
            x.end = cut(x.end, a, b);
        }
        caret = cut(caret, a, b);
        selStart = cut(selStart, a, b);
        selEnd = cut(selEnd, a, b);
    }

    static int cut(int x, int a, int b) {
        return x <= a ? x : x >= b ? x - (b - a) : a;
    }

    /** Inserts s at p (into covers it when given); the caret goes right after it. */
    public synchronized boolean insert(long at, String s, Span into) {
        int p = clamp(at);
        if (!editable(p, p)) {
            return refused();
        }
        insertRaw(p, s, into, false);
        track("ins", p, p + s.length(), null);
        setCaret(p + s.length());
        changed();
        return true;
    }

    /** Inserts a table's structure at p: a cell starting at p moves like any other range. */
    public synchronized boolean insertStructure(int p, String s) {
        if (!editable(p, p)) {
            return refused();
        }
        insertRaw(p, s, null, true);
        track("ins", p, p + s.length(), null);
        changed();
        return true;
    }

    public synchronized boolean delete(long from, long to) {
        int a = clamp(from);
        int b = clamp(to);
        if (a >= b) {
            return true;
        }
        if (!editable(a, b)) {
            return refused();
        }
        List<Span> inserts = list("ins");
        StringBuilder removed = new StringBuilder(); // text that was itself a tracked insert just goes
        for (int i = a; i < b; i++) {
            boolean inserted = false;
            for (Span x : inserts) {
                inserted |= x.start <= i && i < x.end;
            }
            if (!inserted) {
                removed.append(text.charAt(i));
            }
        }
        deleteRaw(a, b);
        track("del", a, a, removed.length() > 0 ? removed.toString() : null);
        setCaret(a);
        changed();
        return true;
    }

    /**
     * Puts s in place of an object's text (a cell keeps its end mark); the object then covers exactly s,
     * and an editable or protected range that covered the old text covers s.
     */
    public synchronized boolean replace(Span owner, String s) {
        int a = owner.start;
        int b = owner.kind.equals("cell") ? owner.end - 1 : owner.end;
        if (!editable(a, b)) {
            return refused();
        }
        List<Span> covering = new ArrayList<Span>();
        for (Span x : spans) {
            if ((x.kind.equals("edit") || x.kind.equals("lock")) && x.start <= a && b <= x.end
                    && (a < x.end || x.start == x.end)) {
                covering.add(x);
            }
        }
        delete(a, b);
        if (!insert(a, s, owner)) {
            return false;
        }
        for (Span x : covering) {
            x.start = Math.min(x.start, a);
            x.end = Math.max(x.end, a + s.length());
        }
        return true;
    }

    void track(String kind, int a, int b, String removed) {
        if (isOn("tracking") && (a < b || removed != null)) {
            Span r = new Span(kind, book.office.getOptions().getUserName(), a, b).set("seq", ++seq);
            if (removed != null) {
                r.set("text", removed);
            }
            spans.add(r);
        }
    }

    boolean refused() {
        Office.log("protected text: edit refused");
        return false;
    }

    /** Whether [a,b), or the point a when a == b, may be edited under the protection in force. */
    public boolean editable(int a, int b) {
        if (isOn("sheetProtected")) {
            return false;
        }
        if (!isProtected()) {
            return true;
        }
        String mode = props.get("protectMode");
        if ("except".equals(mode)) {
            for (Span x : list("edit")) {
                if (x.start <= a && b <= x.end) {
                    return true;
                }
            }
            return false;
        }
        if ("only".equals(mode)) {
            for (Span x : list("lock")) {
                if (a == b ? x.start < a && a < x.end : a < x.end && x.start < b) {
                    return false;
                }
                for (Span c : list("cell")) { // text at a goes into the cell holding a, at its start too
                    if (a == b && c.start <= a && a < c.end && x.start <= c.start && c.end <= x.end) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /** Marks the workbook modified and shows the change. */
    public void changed() {
        if (book != null) {
            book.modified = true;
            changedView();
        }
    }

    public void changedView() {
        if (book != null) {
            book.office.showText(book, text.toString(), getPageCount(), caret);
        }
    }

    // ---- ranges ------------------------------------------------------------------------------

    /** The ranges of that kind in document order. */
    public List<Span> list(String kind) {
        List<Span> result = new ArrayList<Span>();
        for (Span x : spans) {
            if (x.kind.equals(kind)) {
                result.add(x);
            }
        }
        Collections.sort(result, new Comparator<Span>() {
            public int compare(Span a, Span b) {
                return a.start - b.start;
            }
        });
        return result;
    }

    public Span find(String kind, String name) {
        for (Span x : list(kind)) {
            if (x.name != null && x.name.equals(name)) {
                return x;
            }
        }
        return null;
    }

    /**
     * The settings of that kind ("font" or "para") that are the same over [from,to), in the order they
     * were applied; a mixed one is left out. An empty range gives those that apply at its offset.
     */
    public Map<String, String> attrsAt(String kind, long from, long to) {
        int a = clamp(from);
        Map<String, String> result = null;
        for (int p = a; p < Math.max(a + 1, clamp(to)); p++) {
            Map<String, String> here = new LinkedHashMap<String, String>();
            for (Span x : spans) {
                if (x.kind.equals(kind) && ((x.start <= p && p < x.end) || (x.start == p && x.end == p))) {
                    here.putAll(x.props);
                }
            }
            if (result == null) {
                result = here;
            } else {
                result.entrySet().retainAll(here.entrySet());
            }
        }
        return result;
    }

    public synchronized void applyAttrs(String kind, long from, long to, Settings settings) {
        int a = clamp(from);
        int b = clamp(to);
        Span x = new Span(kind, null, a, b);
        x.props.putAll(settings.values);
        x.props.keySet().removeAll(settings.read);
        if (x.props.isEmpty()) {
            return;
        }
        if (!editable(a, b)) {
            refused();
            return;
        }
        spans.add(x);
        changed();
    }

    public synchronized void merge(Document other) {
        int p = caret;
        if (!insert(p, other.text.toString(), null)) {
            return;
        }
        Map<Span, Span> copies = new HashMap<Span, Span>();
        for (Span x : other.spans) {
            Span c = x.copy(p);
            copies.put(x, c);
            spans.add(c);
        }
        for (Table t : other.tables) {
            t.copyInto(this, copies);
        }
        changed();
    }

    public void setCaret(int p) {
        caret = clamp(p);
        selStart = caret;
        selEnd = caret;
    }

    public void select(long a, long b) {
        selStart = clamp(a);
        selEnd = clamp(b);
        caret = selEnd;
        changedView();
    }

    /** Offset where page i (from 1) starts, or -1. */
    public int pageStart(int i) {
        int p = 0;
        for (int n = 1; n < i; n++) {
            p = text.indexOf("\f", p) + 1;
            if (p == 0) {
                return -1;
            }
        }
        return p;
    }

    public float setting(String name) {
        return Float.parseFloat(props.get(name));
    }

    // ---- the suite's API ---------------------------------------------------------------------

    public long getOffset() {
        return caret;
    }

    public void setOffset(long offset) {
        setCaret(clamp(offset));
        changedView();
    }

    public long getLength() {
        return text.length();
    }

    public long getDocumentEnd() {
        return text.length();
    }

    public long getSelectionStart() {
        return selStart;
    }

    public long getSelectionEnd() {
        return selEnd;
    }

    public TextRange getRange(long offset) {
        return new TextRange(this, null, clamp(offset), clamp(offset));
    }

    public TextRange getRange(long start, long end) {
        return new TextRange(this, null, clamp(start), clamp(Math.max(start, end)));
    }

    public TextRange getSelectionRange() {
        return new TextRange(this, null, selStart, selEnd);
    }

    /** The ranges left editable when the document is protected all but them. */
    public TextRange[] getEditableRanges() {
        List<TextRange> result = new ArrayList<TextRange>();
        for (Span x : list("edit")) {
            result.add(new TextRange(this, null, x.start, x.end));
        }
        return result.toArray(new TextRange[0]);
    }

    public void selectAll() {
        select(0, text.length());
    }

    public boolean isProtected() {
        return isOn("protected");
    }

    public synchronized void protect(int type, String password) {
        props.put("protected", "true");
        props.put("protectMode", "all");
        props.put("protectType", String.valueOf(type));
        props.put("password", password);
        Office.log("document protected");
        changed();
    }

    /** except: protects all but the ranges; otherwise protects only the ranges. */
    public synchronized void protect(TextRange[] ranges, String password, boolean except) {
        String kind = except ? "edit" : "lock";
        List<Span> old = list(kind);
        List<Span> kept = new ArrayList<Span>();
        for (TextRange r : ranges) {
            kept.add(new Span(kind, null, (int) r.getStartOffset(), (int) r.getEndOffset()));
        }
        spans.removeAll(old);
        spans.addAll(kept);
        props.put("protected", "true");
        props.put("protectMode", except ? "except" : "only");
        props.put("password", password);
        Office.log("document protected " + (except ? "all but " : "only ") + ranges.length + " range(s)");
        changed();
    }

    public synchronized void unprotect(String password) {
        if (!isProtected()) {
            return;
        }
        if (password == null || !password.equals(props.get("password"))) {
            Office.log("wrong password: document stays protected");
            return;
        }
        props.put("protected", "false");
        Office.log("document unprotected");
        changed();
    }

    public void setProtectColorDisplay(boolean show) {
        props.put("protectColor", String.valueOf(show));
        Office.log("protected ranges " + (show ? "shown in light yellow" : "shown plain"));
    }

    public Revisions getRevisions() {
        return new Revisions(this);
    }

    public void beginTrackRevision() {
        props.put("tracking", "true");
        Office.log("tracking revisions");
    }

    public void stopTrackRevision() {
        props.put("tracking", "false");
        Office.log("not tracking revisions");
    }

    public synchronized void acceptAllRevision() {
        spans.removeAll(list("ins"));
        spans.removeAll(list("del"));
        changed();
    }

    /** Undoes every revision, newest first. */
    public synchronized void rejectAllRevision() {
        List<Span> revisions = new ArrayList<Span>(list("ins"));
        revisions.addAll(list("del"));
        Collections.sort(revisions, new Comparator<Span>() {
            public int compare(Span a, Span b) {
                return Integer.parseInt(b.get("seq")) - Integer.parseInt(a.get("seq"));
            }
        });
        for (Span r : revisions) {
            spans.remove(r);
            if (r.kind.equals("ins")) {
                deleteRaw(r.start, r.end);
            } else {
                insertRaw(r.start, r.get("text"), null, false);
            }
        }
        changed();
    }

    public BookMarks getBookmarks() {
        return new BookMarks(this);
    }

    public int getPageCount() {
        int pages = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\f') {
                pages++;
            }
        }
        return pages;
    }

    public Pages getPages() {
        return new Pages(this);
    }

    public Tables getTables() {
        return new Tables(this);
    }

    public WpShapes getShapes() {
        return new WpShapes(this);
    }

    public Print getPrint() {
        return new Print(this);
    }

    public PrintPreview getPrintPreview() {
        return new PrintPreview(this);
    }

    public BaseText getBaseText() {
        return new BaseText(this);
    }

    public Section getSection(int index) {
        return index == 0 ? new Section(this) : null;
    }

    public WpPageSetup getPageSetup() {
        return new WpPageSetup(props);
    }

    /** Where the caret is on its page, in points from the page's corner (12 point characters, 18 point lines). */
    public Point getCursorLocationAtPage() {
        int start = text.lastIndexOf("\f", caret - 1) + 1;
        String before = text.substring(start, caret);
        int line = before.length() - before.replace("\n", "").length();
        int column = before.length() - before.lastIndexOf('\n') - 1;
        return new Point((int) (setting("leftMargin") + column * 12), (int) (setting("topMargin") + line * 18));
    }

    public DocumentView getDocumentView() {
        return new DocumentView(this);
    }

    public DocumentFields getDocumentFields() {
        return new DocumentFields(this);
    }

    public DocumentField getDocumentField(String name) {
        Span s = find("field", name);
        return s == null ? null : new DocumentField(this, s);
    }

    public DocumentField[] getAllDocumentField() {
        List<DocumentField> result = new ArrayList<DocumentField>();
        for (Span s : list("field")) {
            result.add(new DocumentField(this, s));
        }
        return result.toArray(new DocumentField[0]);
    }

    /** An empty field at the caret. */
    public synchronized DocumentField insertDocumentField(String name) {
        Span s = new Span("field", name, caret, caret);
        spans.add(s);
        changed();
        return new DocumentField(this, s);
    }

    /** Removes the field and its text. */
    public synchronized void deleteDocumentField(String name) {
        Span s = find("field", name);
        if (s != null && delete(s.start, s.end)) {
            spans.remove(s);
            changed();
        }
    }

    public void setFontAttribute(long start, long end, FontAttribute font) {
        applyAttrs("font", start, end, font);
    }

    /** Puts a document given as bytes in the file format at the caret. */
    public void insertDocument(byte[] bytes, String name) {
        merge(DocumentFile.read(null, bytes));
        Office.log("inserted document " + name);
    }

    /** Puts the document at a path or http URL at the caret. */
    public void insertDocument(int type, String pathOrUrl, String name, boolean keepFormat) {
        try {
            insertDocument(Workbooks.readBytes(book.office, pathOrUrl), name);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + pathOrUrl, e);
        }
    }

    /** Every kind of break starts a new page here. */
    public void insertBreak(long offset, int type) {
        insert(offset, "\f", null);
    }

    /** Draws page (from 1) of the text into a JPEG, 96 pixels to the inch. */
    public byte[] convertToJPEG(int page) {
        if (page < 1 || page > getPageCount()) {
            return null;
        }
        float scale = 96f / 72f;
        int width = (int) (setting("pageWidth") * scale);
        int height = (int) (setting("pageHeight") * scale);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SERIF, Font.PLAIN, 16));
        FontMetrics metrics = g.getFontMetrics();
        int x = (int) (setting("leftMargin") * scale);
        int right = width - (int) (setting("rightMargin") * scale);
        int y = (int) (setting("topMargin") * scale);
        for (String line : text.toString().split("\f", -1)[page - 1].split("\n", -1)) {
            String rest = line.replace('\t', ' ');
            do {
                int n = rest.length();
                while (n > 1 && x + metrics.stringWidth(rest.substring(0, n)) > right) {
                    n--;
                }
                g.drawString(rest.substring(0, n), x, y + metrics.getAscent());
                y += metrics.getHeight();
                rest = rest.substring(n);
            } while (rest.length() > 0);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public void setVisible(final boolean visible) {
        Office.ui(new Runnable() {
            public void run() {
                if (book.frame != null) {
                    book.frame.setVisible(visible);
                }
            }
        });
        Office.log("document " + (visible ? "shown" : "hidden"));
    }

    public void forceLayout() {
        changedView();
    }

    public void refresh() {
        changedView();
    }
}
