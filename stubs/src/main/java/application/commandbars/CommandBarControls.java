/* Office suite stand-in (not the real suite): the controls of a command bar or of a control. */
package application.commandbars;

import java.util.ArrayList;
import java.util.List;

public class CommandBarControls {
    final List<CommandBarControl> list = new ArrayList<CommandBarControl>();

    public CommandBarControl[] getAllControls() {
        return list.toArray(new CommandBarControl[0]);
    }

    public CommandBarControl getControlByID(int id) {
        for (CommandBarControl c : all()) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public CommandBarControl getControl(int index) {
        return list.get(index);
    }

    /** These controls and their sub-controls. */
    public List<CommandBarControl> all() {
        List<CommandBarControl> result = new ArrayList<CommandBarControl>();
        for (CommandBarControl c : list) {
            result.add(c);
            result.addAll(c.controls.all());
        }
        return result;
    }
}
