/*
 * Checks that office events reach functions of the page. The calls to each function name are
 * counted with JSObject.count before and after every action. Tests compare counts as differences,
 * so calls from earlier tests do not matter.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.Application;

import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import org.junit.jupiter.api.Test;

/** J23: the office's events reach the page; the last toolbar event is kept for it. */
class EventsTest {
    @Test
    void openingAndTheSaveButtonReachThePage() throws Exception {
        YOZODTApplet applet = Page.applet();
        // The file is placed in the server root so that doOpenURL can fetch it by name.
        Page.resource("stamps.uot", Page.root);
        int opened = JSObject.count("afterOpenWorkbook");
        int saved = JSObject.count("fileSave");
        applet.doOpenURL("name=stamps.uot");
        assertEquals(opened + 1, JSObject.count("afterOpenWorkbook"));
        applet.insertText("x");
        assertFalse(applet.isSave());
        // The click runs on the event thread and is waited for, so the save handler has finished
        // before the counts are read.
        SwingUtilities.invokeAndWait(() -> Application.getCommandBars().getCommandBar("standard")
                .findControl("保存").button.doClick());
        assertEquals(saved + 1, JSObject.count("fileSave"));
        // The kept bar event is that of the save button, whose menu id is 5.
        assertEquals(5, applet.getBarEvent().getMenuID());
        assertTrue(applet.isSave());
        Page.closeAll();
    }

    @Test
    void menuClickedCallsThePageFunctionOfEachId() throws Exception {
        Page.text("x");
        // Each row holds a bar name, a control id and the page function that id should call.
        Object[][] rows = {{"file", 5, "fileSave"}, {"file", 7, "fileSaveAs"}, {"file", 16, "filePrint"},
                {"standard", 375, "filePrint"}, {"popup", 24, "fileCopy"}, {"standard", 1133, "fileCopy"},
                {"standard", 22, "fileCopy"}};
        for (Object[] row : rows) {
            int before = JSObject.count((String) row[2]);
            Application.getCommandBars().getCommandBar((String) row[0]).getControls().getControlByID((Integer) row[1])
                    .execute();
            // Id 22 is the one row that must leave its function's count unchanged.
            assertEquals(before + ((Integer) row[1] == 22 ? 0 : 1), JSObject.count((String) row[2]), "" + row[1]);
        }
        assertTrue(Page.applet().isSave());
        Page.closeAll();
    }
}
