/*
 * Office suite stand-in (not the real suite): a menu item or toolbar button. execute() (or a click on its
 * button) fires its id to the office's listeners; the signing bar's controls also drive a signing session.
 */
package application.commandbars;

import application.KeyBinding;
import application.Office;
import application.Signing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

public class CommandBarControl {
    final CommandBar bar;
    final String text;
    public final int id;
    final CommandBarControls controls = new CommandBarControls();
    final List<KeyBinding> keys = new ArrayList<KeyBinding>();
    public boolean enabled = true;
    public JButton button;

    CommandBarControl(CommandBar bar, String textAndId) {
        this.bar = bar;
        int colon = textAndId.lastIndexOf(':');
        this.text = textAndId.substring(0, colon);
        this.id = Integer.parseInt(textAndId.substring(colon + 1));
        String shortcut = "剪切X复制C粘贴V保存S打印P全选A";
        int at = shortcut.indexOf(text);
        if (at >= 0) {
            keys.add(new KeyBinding(shortcut.charAt(at + 2), java.awt.event.InputEvent.CTRL_DOWN_MASK));
        }
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        if (button != null) {
            Office.ui(new Runnable() {
                public void run() {
                    button.setEnabled(enabled);
                }
            });
        }
    }

    public KeyBinding[] getAllKeyBindings() {
        return keys.toArray(new KeyBinding[0]);
    }

    public void binding(int keyCode, int modifiers) {
        keys.add(new KeyBinding(keyCode, modifiers));
        Office.log("key " + keyCode + "+" + modifiers + " bound to " + text);
    }

    public void execute() {
        if (!enabled) {
            Office.log(text + " is disabled");
            return;
        }
        Office.log("execute " + bar.name + "/" + text + " (" + id + ")");
        Signing.control(bar, this);
        bar.office.fireMenu(id);
    }

    public CommandBarControls getControls() {
        return controls;
    }

    public String getText() {
        return text;
    }
}
