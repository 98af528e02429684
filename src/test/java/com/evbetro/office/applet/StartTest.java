/*
 * Checks the applet's life in the page: opening it fires afterLaunchOffice once and puts the
 * office panel into its content pane, and once a document is created its first internal frame is
 * maximized; leaving the page ends the office and removes the panel.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.Application;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import org.junit.jupiter.api.Test;

/** J1: the applet starts in the page, shows the office and ends it on destroy. */
class StartTest {
    @Test
    void startsInThePageAndDestroyEndsTheOffice() throws Exception {
        // The count before opening is kept, so only the callback of this open is counted.
        int launched = JSObject.count("afterLaunchOffice");
        YOZODTApplet applet = Page.open();
        assertEquals(launched + 1, JSObject.count("afterLaunchOffice"));
        SwingUtilities.invokeAndWait(() -> { });
        Component panel = (Component) Application.getInstance();
        assertTrue(Arrays.asList(applet.getContentPane().getComponents()).contains(panel));
        assertNull(applet.getBarEvent());

        applet.createDocument("doc");
        applet.requestFocus();
        applet.refresh();
        // The sleep, then the empty event-thread task, give refresh time to maximize the frame
        // before it is checked.
        Thread.sleep(1200);
        SwingUtilities.invokeAndWait(() -> { });
        JInternalFrame frame = (JInternalFrame) ((java.awt.Container) ((java.awt.Container) panel).getComponent(1)).getComponent(0);
        assertTrue(frame.isMaximum());

        Page.leave();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(-1, applet.getApp().getActiveProductType());
        assertTrue(!Arrays.asList(applet.getContentPane().getComponents()).contains(panel));
    }
}
