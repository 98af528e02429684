/*
 * Checks that printing and previewing the active document write the expected lines to standard
 * output, which out captures, and that each printRevision mode sets its print item and revisions
 * view. openStamps copies the stamps.uot resource into a fresh temp folder and opens it locally;
 * after printing, the print flag of each of its shapes is read back in order. A second test builds
 * a document whose stamp bookmarks are empty ranges, to show that printing and previewing still
 * report it.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J20: the office prints or previews the active document; printRevision's three modes. */
class PrintTest {
    /** What the office prints while r runs. */
    static String out(Runnable r) {
        // Swaps System.out for a UTF-8 stream over a byte buffer while r runs and restores the old
        // stream in finally, so a failed assertion inside r does not leave output redirected; the
        // buffer is decoded with the same charset.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            r.run();
        } finally {
            System.setOut(stdout);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static YOZODTApplet openStamps() throws Exception {
        YOZODTApplet applet = Page.applet();
        // Each call copies stamps.uot into a new temp directory, so no two tests open the same
        // file.
        applet.doOpenLocal(Page.resource("stamps.uot", Files.createTempDirectory("j20").toFile()).getPath());
        return applet;
    }

    @Test
    void printsAndPreviewsTheActiveDocumentWithoutTheStamps() throws Exception {
        YOZODTApplet applet = openStamps();
        String dialog = out(applet::doPrint);
        assertTrue(dialog.contains("[office] print dialog: stamps.uot: 1 page(s), print item null, revisions view null, pictures printed 1 of 3"), dialog);
        String out = out(() -> {
            assertTrue(applet.print());
            applet.getPrintPreview();
            applet.getPrintPreview2();
            applet.showPageSetup();
            applet.showOfficeDialog();
            applet.openDoc();
        });
        assertTrue(out.contains("[office] print stamps.uot: 1 page(s)"), out);
        assertTrue(out.contains("[office] preview stamps.uot: 1 page(s), print item null, revisions view null, pictures printed 1 of 3"), out);
        assertTrue(out.contains("[office] dialog 102") && out.contains("[office] dialog 101"), out);
        List<Boolean> printed = new ArrayList<>();
        // Collects each shape's print flag in document order, to compare with the order the
        // closing comment names.
        for (Span s : Page.doc().list("shape")) {
            printed.add(s.is("print"));
        }
        assertEquals(List.of(false, false, true), printed);   // secret, urgent, picture
        Page.closeAll();
    }

    @Test
    void emptyStampBookmarksWithoutPicturesStillPrintAndPreview() throws Exception {
        YOZODTApplet applet = Page.applet();
        Document doc = Page.text("正文");
        // Offsets 0, 2 and 1 give empty ranges in the two-character text, so each stamp bookmark
        // marks a position with no content.
        doc.getBookmarks().addBookmark(doc.getRange(0, 0), "secret");
        doc.getBookmarks().addBookmark(doc.getRange(2, 2), "urgent");
        doc.getBookmarks().addBookmark(doc.getRange(1, 1), "picture");
        String out = out(() -> {
            applet.doPrint();
            applet.getPrintPreview();
        });
        // Only the line prefixes with the document's name are checked: printing and previewing
        // must still report this document.
        assertTrue(out.contains("[office] print dialog: 文档") && out.contains("[office] preview 文档"), out);
        Page.closeAll();
    }

    @Test
    void printRevisionSetsTheRevisionsViewAndPrintItemOfEachMode() throws Exception {
        YOZODTApplet applet = openStamps();
        // Each row pairs the mode passed to printRevision with the print item and revisions view
        // the printed line must show; mode 7 is expected to give print item 0 and revisions view
        // 1.
        String[][] modes = {{"0", "print item 2, revisions view 0"}, {"1", "print item 0, revisions view 2"},
                {"7", "print item 0, revisions view 1"}};
        for (String[] mode : modes) {
            // Each mode runs in its own out call, so a line printed by an earlier mode cannot
            // satisfy a later check.
            String out = out(() -> assertTrue(applet.printRevision(Integer.parseInt(mode[0]))));
            assertTrue(out.contains("[office] print stamps.uot: 1 page(s), " + mode[1]), out);
        }
        Page.closeAll();
    }
}
