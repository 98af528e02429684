/*
 * Drives caret moves, typing, formatting, copy and paste and page breaks through the applet on one
 * text document, checking the whole text after each group and the page count after the breaks.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J15: text editing at the caret and on the selection; the page count follows breaks. */
class TextEditingTest {
    @Test
    void textChangesAsAskedAndPagesFollowBreaks() throws Exception {
        YOZODTApplet a = Page.applet();
        Page.text("hello world");
        a.insertParagraph();
        a.insertText("second");
        // From the end of second, moveUp keeps column 6, before w; two moveLefts reach column 4,
        // backspace removes the second l and moveRight passes o, so X follows helo; moveDown then
        // reaches column 5 of second, where Y goes in.
        a.moveUp();
        a.moveLeft();
        a.moveLeft();
        a.backspace();
        a.moveRight();
        a.insertText("X");
        a.moveDown();
        a.insertText("Y");
        assertEquals("heloX world\nseconYd", a.getText());

        a.selectAll();
        a.copy();
        a.setFont("宋体");
        a.setFontSize(14);
        a.setParagraphIndent(0, 2);
        assertEquals("宋体", Page.doc().getRange(3).getFontAttribute().values.get("fontName"));
        assertEquals("14.0", Page.doc().getRange(15).getFontAttribute().values.get("fontSize"));
        assertEquals("2.0", Page.doc().getRange(15).getParagraphAttribute().values.get("leftIndent"));
        a.moveRight();
        // paste(0) appends the copied text at the end; deleteParagraph must then remove its last
        // paragraph, the second seconYd, leaving the final newline.
        a.paste(0);
        a.deleteParagraph();
        assertEquals("heloX world\nseconYdheloX world\n", a.getText());

        assertEquals(1, a.getPageCount());
        a.insertBreak();
        a.insertBreak(2);
        // Each break is a form feed in the text, and there is one more page than form feeds: two
        // breaks give 3 pages, and pasting the copied document adds two more form feeds, which
        // gives 5.
        assertEquals(3, a.getPageCount());
        a.copyDocument();
        a.paste(0);
        assertEquals(5, a.getPageCount());
        assertEquals("heloX world\nseconYdheloX world\n\f\fheloX world\nseconYdheloX world\n\f\f", a.getText());
        Page.closeAll();
    }
}
