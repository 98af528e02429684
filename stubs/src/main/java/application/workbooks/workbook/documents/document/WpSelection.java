/* Office suite stand-in (not the real suite): the caret and selection of the active document, as keys move them. */
package application.workbooks.workbook.documents.document;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;

public class WpSelection {
    static Document doc() {
        return Office.get().getActiveWorkbook().getDocuments().getActiveDocument();
    }

    /** Deletes the selection, or the character before the caret. */
    public static void backspaceKey() {
        Document doc = doc();
        if (doc.getSelectionStart() < doc.getSelectionEnd()) {
            doc.delete(doc.getSelectionStart(), doc.getSelectionEnd());
        } else if (doc.getOffset() > 0) {
            doc.delete(doc.getOffset() - 1, doc.getOffset());
        }
    }

    public static void moveLeft(int count, int extend) {
        move(doc(), doc().getOffset() - count, extend);
    }

    public static void moveRight(int count, int extend) {
        move(doc(), doc().getOffset() + count, extend);
    }

    public static void moveUp(int count, int extend) {
        move(doc(), line(doc(), -count), extend);
    }

    public static void moveDown(int count, int extend) {
        move(doc(), line(doc(), count), extend);
    }

    /** The same column count lines up or down, as far as those lines go. */
    static int line(Document doc, int lines) {
        String text = doc.text.toString();
        int p = (int) doc.getOffset();
        int column = p - text.lastIndexOf('\n', p - 1) - 1;
        int start = p - column;
        for (int i = 0; i < Math.abs(lines); i++) {
            int next = lines < 0 ? text.lastIndexOf('\n', start - 2) + 1 : text.indexOf('\n', start) + 1;
            if ((lines < 0 && start == 0) || (lines > 0 && next == 0)) {
                break;
            }
            start = next;
        }
        int end = text.indexOf('\n', start);
        return Math.min(start + column, end < 0 ? text.length() : end);
    }

    static void move(Document doc, long to, int extend) {
        if (extend == 1) {
            doc.select(doc.getSelectionStart(), to);
        } else {
            doc.setOffset(to);
        }
    }

    /** Removes the numbering of the caret's paragraph. */
    public static void removeBullets() {
        Document doc = doc();
        Paragraphs paragraph = doc.getRange(doc.getOffset()).getParagraphs();
        int[] bounds = paragraph.list.get(0);
        synchronized (doc) {
            for (Span s : doc.list("list")) {
                if (s.start <= bounds[1] && bounds[0] <= s.end) {
                    doc.spans.remove(s);
                }
            }
        }
        doc.changed();
    }

    /** Sets the paragraph settings of the selection's paragraphs. */
    public static void setParagraphAttribute(ParagraphAttribute para) {
        Document doc = doc();
        doc.getRange(doc.getSelectionStart(), doc.getSelectionEnd()).getParagraphs().setParagraphAttribute(para);
    }
}
