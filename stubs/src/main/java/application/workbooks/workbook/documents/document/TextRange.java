/*
 * Office suite stand-in (not the real suite): a range of a document's text, either fixed offsets or an
 * object's own range (a field, bookmark or cell), which follows the object. Text put in through a range
 * leaves the caret right after it.
 */
package application.workbooks.workbook.documents.document;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.documents.document.wpshapes.WpShape;
import application.workbooks.workbook.style.font.FontAttribute;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;
import application.workbooks.workbook.tables.Cell;
import application.workbooks.workbook.tables.Table;

import java.util.ArrayList;
import java.util.List;

public class TextRange {
    final Document doc;
    final Span owner;
    final int start;
    final int end;

    public TextRange(Document doc, Span owner, int start, int end) {
        this.doc = doc;
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    int start() {
        return doc.clamp(owner != null ? owner.start : start);
    }

    int end() {
        return doc.clamp(owner != null ? owner.end : end);
    }

    public long getStartOffset() {
        return start();
    }

    public long getEndOffset() {
        return end();
    }

    public long getStart() {
        return start();
    }

    public long getEnd() {
        return end();
    }

    public long length() {
        return end() - start();
    }

    public String getText() {
        return doc.text.substring(start(), end());
    }

    public void setText(String text) {
        if (owner != null) {
            doc.replace(owner, text);
        } else if (doc.delete(start, end)) {
            doc.insert(start, text, null);
        }
    }

    public void insertText(String text) {
        doc.insert(start(), text, owner);
    }

    /** Text after the range's own text (in a cell, before its tab). */
    public void insertTextAfter(String text) {
        boolean cell = owner != null && owner.kind.equals("cell");
        doc.insert(cell ? end() - 1 : end(), text, owner);
    }

    public void insertParagraph() {
        doc.insert(start(), "\n", null);
    }

    public void delete() {
        doc.delete(start(), end());
    }

    public void select() {
        doc.select(start(), end());
    }

    public void copy() {
        Document.clipText = getText();
        Office.log("copied " + Document.clipText.length() + " characters");
    }

    public void copyFormat() {
        Document.clipFont = doc.attrsAt("font", start(), end());
        Document.clipPara = doc.attrsAt("para", start(), end());
    }

    public void pasteFormat() {
        FontAttribute font = new FontAttribute();
        font.values.putAll(Document.clipFont);
        ParagraphAttribute para = new ParagraphAttribute();
        para.values.putAll(Document.clipPara);
        doc.applyAttrs("font", start(), end(), font);
        doc.applyAttrs("para", start(), end(), para);
    }

    /** Puts the clipboard's text in place of the range. */
    public void pasteAndFormat(int type) {
        setText(Document.clipText);
    }

    /** The table cell holding the range's start, or null. */
    public Cell getCell() {
        int p = start();
        for (Span s : doc.list("cell")) {
            if (s.start <= p && p < s.end) {
                return Table.cellOf(doc, s);
            }
        }
        return null;
    }

    public FontAttribute getFontAttribute() {
        FontAttribute font = new FontAttribute();
        font.read(doc.attrsAt("font", start(), end()));
        return font;
    }

    public void setFontAttribute(FontAttribute font) {
        doc.applyAttrs("font", start(), end(), font);
    }

    public ParagraphAttribute getParagraphAttribute() {
        ParagraphAttribute para = new ParagraphAttribute();
        para.read(doc.attrsAt("para", start(), end()));
        return para;
    }

    public void setParagraphAttribute(ParagraphAttribute para) {
        doc.applyAttrs("para", start(), end(), para);
    }

    public Paragraphs getParagraphs() {
        return new Paragraphs(doc, start(), end());
    }

    public WpPageSetup getPageSetup() {
        return doc.getPageSetup();
    }

    public void setPageSetup(WpPageSetup setup) {
        doc.props.putAll(setup.values);
        doc.changed();
    }

    /** The pictures anchored in the range, its end included. */
    public WpShape[] getShapes() {
        List<WpShape> shapes = new ArrayList<WpShape>();
        for (Span s : doc.list("shape")) {
            if (start() <= s.start && s.start <= end()) {
                shapes.add(new WpShape(doc, s));
            }
        }
        return shapes.toArray(new WpShape[0]);
    }
}
