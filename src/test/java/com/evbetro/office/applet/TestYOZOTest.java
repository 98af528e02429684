/*
 * Builds the TestYOZO frame on the event thread once the shared applet has started the office,
 * checks two controls that must be disabled, then clicks its three buttons in order. The first
 * click must leave a document whose biao field reads 会议公报, the second must give biao the same font
 * attributes as the yuan field, and the third prints picture information that is captured from
 * standard output.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import application.Application;
import application.commandbars.CommandBarControl;
import application.workbooks.workbook.documents.Document;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** J2: the test frame with the office, its disabled controls and its three buttons. */
class TestYOZOTest {
    @Test
    void frameOpensTheTemplateCopiesTheFormatAndListsPictures() throws Exception {
        Page.applet();
        // A one-element array lets the lambda run on the event thread hand the frame back.
        TestYOZO[] frame = new TestYOZO[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new TestYOZO());
        CommandBarControl[] view = Application.getCommandBars().getCommandBar("view").getControls().getAllControls();
        // The test expects these two controls, the view bar's fourth and toolbar 1's
        // third-to-last, to be disabled.
        assertFalse(view[3].enabled);
        CommandBarControl[] bar1 = Application.getCommandBars().getCommandBarForToolBar(1).getControls().getAllControls();
        assertFalse(bar1[bar1.length - 3].enabled);

        // The buttons sit in the content pane's first component and are clicked by position 0, 1
        // and 2.
        JPanel buttons = (JPanel) frame[0].getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> ((JButton) buttons.getComponent(0)).doClick());
        Document doc = Application.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        assertEquals("会议公报", doc.getDocumentField("biao").getText());

        SwingUtilities.invokeAndWait(() -> ((JButton) buttons.getComponent(1)).doClick());
        assertEquals(doc.getDocumentField("yuan").getTextRange().getFontAttribute().toString(),
                doc.getDocumentField("biao").getTextRange().getFontAttribute().toString());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Output is captured around the third click only, and System.out is restored in finally
        // even if the click throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            SwingUtilities.invokeAndWait(() -> ((JButton) buttons.getComponent(2)).doClick());
        } finally {
            System.setOut(stdout);
        }
        assertEquals(true, out.toString("UTF-8").contains("shapes.size()===1"));
        assertEquals(true, out.toString("UTF-8").contains("length===3"));
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        Page.closeAll();
    }
}
