/*
 * Exercises document protection, tracked revisions and bookmark operations of the applet, on the
 * marks.uot resource or on a typed document. open copies marks.uot into Page.home, opens it
 * locally and returns the active document; typed tells whether an edit went in by comparing the
 * applet's text before and after inserting x. The close method runs after each test and closes
 * every workbook, so each test starts without one. Each test mixes accepted calls with refusals: a
 * wrong password, an unknown table or a missing bookmark must leave protection or text as it was.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.style.font.FontAttribute;

import java.awt.Color;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * J9 protection, J10 revisions, J11 bookmarks; the wrong password and a missing bookmark. marks.uot:
 * bookmarks title "Title", content (100 digits), pic "P", field sign "Sign", table 表格2 2x2 "a b / c d".
 */
class ProtectionRevisionBookmarkTest {
    /**
     * Set by open or directly by a test; typed and the assertions read it.
     */
    YOZODTApplet applet;

    Document open() throws Exception {
        applet = Page.applet();
        applet.doOpenLocal(Page.resource("marks.uot", Page.home).getPath());
        return Page.doc();
    }

    /** Types x at offset; whether it went in. */
    boolean typed(Document doc, long offset) {
        // Whole texts are compared, so any change counts as the edit going in; a refused insert
        // leaves them equal and gives false.
        String before = applet.getText();
        doc.setOffset(offset);
        applet.insertText("x");
        return !applet.getText().equals(before);
    }

    @AfterEach
    void close() throws Exception {
        Page.closeAll();
    }

    @Test
    void protectionRefusesEditsUntilUnprotected() throws Exception {
        Document doc = open();
        applet.protectDoc("pw");
        assertTrue(applet.isProtected());
        assertFalse(typed(doc, 0));
        applet.unProtect("pw");
        assertFalse(applet.isProtected());
        assertTrue(typed(doc, 0));

        applet.enableProtect(true);
        // invokeAndWait with an empty task returns only after everything queued on the event
        // thread before it has run, so the change from enableProtect is in place before
        // isProtected is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(applet.isProtected());
        applet.enableProtect(false);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(applet.isProtected());

        applet.onProtect("pw");
        assertFalse(typed(doc, 0));
        applet.unProtect2("pw");
        assertTrue(typed(doc, 0));

        applet.setProtectColorDisplay(true);
        // After docFieldProtect, setDocumentField still writes the field, the second value
        // replacing the first; typing two characters into the field's range goes in, while typing
        // at the offset setOffset moves to is refused.
        applet.docFieldProtect("sign#none", "pw", true);
        applet.setDocumentField("sign", "One");
        applet.setDocumentField("sign", "Two");
        assertEquals("Two", applet.getDocumentFieldValue("sign"));
        long sign = doc.getDocumentField("sign").getTextRange().getStart();
        assertTrue(typed(doc, sign + 2));
        applet.setOffset();
        assertFalse(typed(doc, doc.getOffset()));
        applet.unProtect("pw");

        // An unknown table name gives false; in 表格2, row 1 column 2 holds b, so typing right after
        // b is refused, while typing two characters before b, outside that cell, goes in.
        assertFalse(applet.setCellProtected("表格9", 1, 2, true));
        assertTrue(applet.setCellProtected("表格2", 1, 2, true));
        long b = applet.getText().indexOf("b\t");
        assertFalse(typed(doc, b + 1));
        assertTrue(typed(doc, b - 2));

        // A spreadsheet from createDocument starts unprotected and takes the same protect and
        // unprotect calls.
        applet.createDocument("xls");
        assertFalse(applet.isProtected());
        applet.protectDoc("pw");
        assertTrue(applet.isProtected());
        applet.unProtect("pw");
        assertFalse(applet.isProtected());
    }

    @Test
    void wrongPasswordKeepsTextAndSheetProtected() throws Exception {
        Document doc = open();
        applet.protectDoc("pw");
        // Both unprotect methods get the wrong password; protection must stay on for the text here
        // and for a sheet below.
        applet.unProtect("bad");
        applet.unProtect2("bad");
        assertTrue(applet.isProtected());
        assertFalse(typed(doc, 0));
        applet.createDocument("xls");
        applet.protectDoc("pw");
        applet.unProtect("bad");
        assertTrue(applet.isProtected());
    }

    @Test
    void readOnlyOpenUsesThePagesProtectionPassword() throws Exception {
        // A new applet is opened with the protectpassword page parameter; the finally block closes
        // its workbooks and leaves the page, which sets Page's applet to null, so the next
        // Page.applet() loads a fresh applet without that parameter.
        applet = Page.open("protectpassword=page-pw");
        try {
            File file = new File(Page.home, "ro.uot");
            FileJobsTest.saved("text", file);
            // The saved file is opened read-only; unProtect with another password leaves it
            // protected, and only the page's password lifts protection.
            FileJobsTest.open(() -> applet.openDocument(file.getPath(), true), true);
            applet.unProtect("6TFC$RGB");
            assertTrue(applet.isProtected());
            applet.unProtect("page-pw");
            assertFalse(applet.isProtected());
        } finally {
            Page.closeAll();
            Page.leave();
        }
    }

    @Test
    void revisionsByTwoUsersAreRejectedOrAccepted() throws Exception {
        applet = Page.applet();
        Page.text("base");
        assertTrue(applet.enableRevision(true));
        // Three passes repeat the same two-user edit and end differently: pass 0 rejects all
        // changes, pass 1 sets the accept status off, pass 2 accepts all revisions. Passes 0 and 1
        // each leave the text at base, so every pass starts from the same text.
        for (int pass = 0; pass < 3; pass++) {
            applet.setUserName("ann");
            applet.insertText(" A");
            applet.setUserName("bob");
            assertEquals("bob", applet.getUserName());
            // bob's backspace deletes the A that ann typed, then bob types B, so both users appear
            // as authors; accepted, the text becomes base B.
            applet.backspace();
            applet.insertText("B");
            assertArrayEquals(new String[] {"ann", "bob"}, applet.getAllUserNameList());
            // The view and filter calls must each return true; the text checks below show that
            // none of them changes the text.
            assertTrue(applet.showRevisionAuthor("ann", false) && applet.showRevisionByUser("bob")
                    && applet.filterCertainAuthor("ann", true) && applet.showRevision(2) && applet.printRevision(1)
                    && applet.enableRevisionAcceptCommand(false) && applet.enableRevisionRejectCommand(false));
            applet.setAllUser(true);
            applet.setViewType(false);
            applet.revisionsInl(0);
            applet.revisionsBal(0);
            if (pass == 0) {
                assertTrue(applet.rejectAllChanges());
                assertEquals("base", applet.getText());
            } else if (pass == 1) {
                applet.setAcceptRevisionStatus(false);
                assertEquals("base", applet.getText());
            } else {
                assertTrue(applet.acceptAllRevisions());
                assertEquals("base B", applet.getText());
                // Once every revision is accepted, no authors are left and the list is null rather
                // than empty.
                assertNull(applet.getAllUserNameList());
            }
        }
        // With revision tracking turned off, the inserted ! stays even after
        // setAcceptRevisionStatus(false).
        applet.setRevisionStatus(false);
        applet.insertText("!");
        applet.setAcceptRevisionStatus(false);
        assertEquals("base B!", applet.getText());
    }

    @Test
    void bookmarkValuesCaretAndFormats() throws Exception {
        Document doc = open();
        applet.setBookMarkValue("title", "New");
        // The value read back has a space on each side of the text that was set.
        assertEquals(" New ", applet.getBookMarkValue("title"));
        applet.insertBookMarkContent("pic", "Img");
        assertEquals(" Img ", applet.getBookMarkValue("pic"));
        applet.setOffset();
        assertEquals(applet.getText().indexOf("0123") + 98, doc.getOffset());
        applet.pictureOffset();
        assertEquals(applet.getText().indexOf(" Img "), doc.getOffset());

        // Font and spacing set for the title bookmark show at offset 4, while offset 8 keeps empty
        // font and paragraph attribute maps.
        applet.setDocumentFontProperty(16, "黑体", "title");
        applet.setDocumentSpacedProperty(28, "title");
        assertEquals("{fontSize=16.0, asianFontFamily=黑体}", font(doc, 4));
        assertEquals("{lineSpacingType=4, lineSpacing=28.0}", doc.getRange(4).getParagraphAttribute().toString());
        assertEquals("{}{}", font(doc, 8) + doc.getRange(8).getParagraphAttribute().values);
        FontAttribute red = new FontAttribute();
        red.setForeground(Color.red);
        // Offsets 0 to 5 are made red first, so the calls with an empty bookmark name below are
        // seen to set size and family across the document while keeping the red foreground.
        doc.getRange(0, 5).setFontAttribute(red);
        applet.setDocumentFontProperty(12, "宋体", "");
        applet.setDocumentSpacedProperty(20, "");
        assertEquals("{fontSize=12.0, asianFontFamily=宋体, foreground=#ff0000}", font(doc, 4));
        assertEquals("{fontSize=12.0, asianFontFamily=宋体}", font(doc, doc.getLength() - 2));
        assertEquals("20.0", doc.getRange(doc.getLength() - 2).getParagraphAttribute().values.get("lineSpacing"));

        // Copies offsets 6 to 10 and pastes them at the title bookmark; the text then begins with
        // the copied 0123.
        doc.getRange(6, 10).copy();
        applet.pasteAndFormat("title");
        assertTrue(applet.getText().startsWith("0123 \n0123"));
    }

    @Test
    void missingBookmarkChangesNothing() throws Exception {
        Document doc = open();
        String text = applet.getText();
        // An unknown bookmark gives null here, and every call below must leave the text and the
        // attributes at offset 0 unchanged.
        assertNull(applet.getBookMarkValue("none"));
        applet.setBookMarkValue("none", "x");
        applet.insertBookMarkContent("none", "x");
        applet.pasteAndFormat("none");
        applet.setDocumentFontProperty(16, "黑体", "none");
        applet.setDocumentSpacedProperty(28, "none");
        assertEquals(text, applet.getText());
        assertEquals("{}{}", font(doc, 0) + doc.getRange(0).getParagraphAttribute().values);
    }

    /**
     * Font attributes of the range at one offset, in the toString form the assertions compare.
     */
    static String font(Document doc, long at) {
        return doc.getRange(at).getFontAttribute().toString();
    }
}
