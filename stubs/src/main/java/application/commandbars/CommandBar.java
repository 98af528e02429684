/* Office suite stand-in (not the real suite): a menu or toolbar with its controls. */
package application.commandbars;

import application.Office;

import javax.swing.JToolBar;

public class CommandBar {
    public final Office office;
    public final String name;
    public final int toolbarIndex;
    final CommandBarControls controls;
    public JToolBar toolBar;
    boolean visible = true;
    boolean floating;

    public CommandBar(Office office, String[] layout) {
        this.office = office;
        this.name = layout[0];
        this.toolbarIndex = Integer.parseInt(layout[1]);
        controls = new CommandBarControls();
        for (int i = 2; i < layout.length; i++) {
            String[] parts = layout[i].split("\\|");
            CommandBarControl c = new CommandBarControl(this, parts[0]);
            if (parts.length > 1) {
                for (String sub : parts[1].split("/")) {
                    c.controls.list.add(new CommandBarControl(this, sub));
                }
            }
            controls.list.add(c);
        }
        if (toolbarIndex >= 0) {
            toolBar = Office.toolBar(this);
        }
    }

    public CommandBarControls getControls() {
        return controls;
    }

    public void setEnabled(boolean enabled) {
        for (CommandBarControl c : controls.list) {
            c.setEnabled(enabled);
        }
        Office.log("bar " + name + (enabled ? " enabled" : " disabled"));
    }

    /** The control with that text, on the bar or among the sub-controls. */
    public CommandBarControl findControl(String text) {
        for (CommandBarControl c : controls.all()) {
            if (c.getText().equals(text)) {
                return c;
            }
        }
        return null;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
        if (toolBar != null) {
            Office.ui(new Runnable() {
                public void run() {
                    toolBar.setVisible(visible);
                    toolBar.getParent().revalidate();
                }
            });
        }
        Office.log("bar " + name + (visible ? " shown" : " hidden"));
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
        Office.log("bar " + name + (floating ? " floating" : " docked"));
    }
}
