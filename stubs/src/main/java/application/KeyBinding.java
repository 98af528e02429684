/* Office suite stand-in (not the real suite): a shortcut key bound to a command bar control. */
package application;

public class KeyBinding {
    public final int keyCode;
    public final int modifiers;
    public boolean enabled = true;

    public KeyBinding(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Office.log("key " + keyCode + "+" + modifiers + (enabled ? " enabled" : " disabled"));
    }
}
