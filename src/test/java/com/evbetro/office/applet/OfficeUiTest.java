/*
 * Drives the office panel's toolbars, menus, shortcuts and view through the applet, then reads the
 * Swing components back to see the change. Visibility is read only after pending event-thread work
 * has run, through shown or an empty invokeAndWait. Command bars come from the static Application,
 * so the first test puts back the settings it changed before closing. The second test runs a
 * handwriting session and reads its summary string.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.Application;
import application.CommandBars;
import application.KeyBinding;
import application.workbooks.Workbook;

import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** J21: the panel's toolbars, controls and view change as asked; J22: a signing session's result. */
class OfficeUiTest {
    /**
     * The empty task waits for queued event-thread work, so visibility changes requested by the
     * applet have already been applied.
     */
    static boolean shown(CommandBars bars, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        return bars.getCommandBar(name).toolBar.isVisible();
    }

    @Test
    void toolbarsControlsAndViewChangeAsAsked() throws Exception {
        YOZODTApplet applet = Page.applet();
        Page.text("hello");
        CommandBars bars = Application.getCommandBars();
        Container panel = (Container) Application.getInstance();
        Container north = (Container) panel.getComponent(0);
        // View type 0 hides the toolbars and panel component 3. Type 1 shows standard, view and
        // reviewing but not 永中.
        applet.setAppViewType(0);
        assertFalse(shown(bars, "standard") || shown(bars, "reviewing") || panel.getComponent(3).isVisible());
        applet.setAppViewType(1);
        assertTrue(shown(bars, "standard") && shown(bars, "view") && shown(bars, "reviewing") && !shown(bars, "永中"));
        assertTrue(panel.getComponent(3).isVisible());
        // Toolbar index 5 turns on the 永中 bar, while the view bar is hidden by name.
        applet.setToolbarVisible(5, true);
        applet.setToolbarVisible("view", false);
        assertTrue(shown(bars, "永中") && !shown(bars, "view"));
        assertTrue(applet.setToolbarAllVisible(true) && shown(bars, "view"));

        // The bar stays visible; only its controls are disabled.
        applet.enableToolebar("formatting", false);
        assertTrue(shown(bars, "formatting") && !bars.getCommandBar("formatting").getControls().getControl(0).button.isEnabled());
        // Hiding a menu item here shows up as its first control being disabled.
        applet.setMenuItemVisible("edit", false);
        assertFalse(bars.getCommandBar("edit").getControls().getControl(0).enabled);
        assertTrue(applet.enableCut(false) && applet.enableCopy(false) && applet.setActionEnable(397, false));
        applet.setMenuSubItemVisible(22, false);
        applet.setCommandBarForToolBarEnabled("standard", 17, false);
        // Each id is looked up on the bar that holds it: 21 on edit, 397 on reviewing and the rest
        // on standard.
        for (int id : new int[] {20, 21, 22, 17, 397}) {
            assertFalse(bars.getCommandBar(id == 21 ? "edit" : id == 397 ? "reviewing" : "standard").getControls()
                    .getControlByID(id).enabled, "" + id);
        }
        applet.setAllShortCutEnable("edit", "复制", 67, 2, true);
        KeyBinding[] keys = bars.getCommandBar("edit").findControl("复制").getAllKeyBindings();
        // The call disables the control's first binding and leaves the second enabled with key
        // code 67.
        assertTrue(!keys[0].enabled && keys[1].enabled && keys[1].keyCode == 67);

        Workbook book = applet.getApp().getWorkbooks().getActiveWorkbook();
        applet.setZoom(200);
        applet.setVScrollBarWidth(40);
        applet.setHScrollBarHeight(30);
        applet.setWindowTabVisible(true);
        applet.setCheckSpellingInput(false);
        assertTrue(applet.setPluginFullScreen(true));
        SwingUtilities.invokeAndWait(() -> { });
        // Zoom 200 doubles the view font to 24.
        assertEquals(24f, book.view.getFont().getSize2D());
        assertEquals(40, book.scroll.getVerticalScrollBar().getPreferredSize().width);
        assertEquals(30, book.scroll.getHorizontalScrollBar().getPreferredSize().height);
        // Full screen shows the second north component and hides the first.
        assertTrue(north.getComponent(1).isVisible() && !north.getComponent(0).isVisible());
        assertTrue(applet.setPluginFullScreen(false) && applet.fullScreen() && applet.setPluginFullScreen(false));
        applet.setApplication();
        SwingUtilities.invokeAndWait(() -> { });
        // setApplication brings back the first north component and hides the workbook's frame.
        assertTrue(north.getComponent(0).isVisible() && !book.frame.isVisible());

        // These calls restore the shared command bars so that later tests see them as they were.
        applet.enableToolebar("formatting", true);
        applet.setMenuItemVisible("edit", true);
        applet.enableCut(true);
        applet.setActionEnable(17, true);
        applet.setActionEnable(22, true);
        applet.setActionEnable(397, true);
        applet.setWindowTabVisible(false);
        Page.closeAll();
    }

    @Test
    void signingSessionResultComesBackFromGetHandResult() throws Exception {
        YOZODTApplet applet = Page.applet();
        Page.text("签批");
        assertTrue(applet.setUserName("张三"));
        // inVisible(true) shows the 永中 bar that the signing session works with.
        applet.inVisible(true);
        assertTrue(shown(Application.getCommandBars(), "永中"));
        applet.beginYozoSign();
        applet.penStyle(1);
        applet.penDepth(2);
        applet.colorChoose();
        applet.stopYozoSign();
        applet.inVisible(false);
        String result = applet.getHandResult();
        // The result starts with the signer name set above, followed by the pen style and line
        // depth chosen during the session.
        assertTrue(result.startsWith("签批人=张三;") && result.contains("笔型=毛笔;线条=粗线"), result);
        Page.closeAll();
    }
}
