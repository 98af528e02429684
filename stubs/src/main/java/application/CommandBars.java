/*
 * Office suite stand-in (not the real suite): the command bars in one fixed layout, holding every bar,
 * toolbar index, control text and id that the applet and TestYOZO name.
 */
package application;

import application.commandbars.CommandBar;

import java.util.ArrayList;
import java.util.List;

public class CommandBars {
    /**
     * bar name, toolbar index (-1 for a menu), then its controls as "text:id", sub-controls after a "|" as
     * "text:id/text:id". The signing bar goes by the name the applet asks for.
     */
    static final String[][] LAYOUT = {
        {"file", "-1", "新建:1", "打开:101", "保存:5", "另存为:7", "打印:16", "页面设置:102", "关闭:8"},
        {"edit", "-1", "撤销:18", "恢复:19", "剪切:20", "复制:21", "粘贴:22", "全选:23"},
        {"popup", "-1", "剪切:20", "复制:24", "粘贴:22"},
        {"standard", "0", "新建:1", "打开:101", "保存:5", "打印:375", "打印预览:17", "剪切:20", "复制:1133", "粘贴:22"},
        {"formatting", "1", "字体:30", "字号:31", "加粗:32", "倾斜:33", "下划线:34", "居中:35"},
        {"view", "2", "页面视图:40", "大纲视图:41", "标尺:42", "显示比例:43", "全屏显示:44"},
        {"reviewing", "6", "修订:396", "显示标记:390", "上一处:391", "下一处:392", "审阅窗格:393",
            "接受:395|接受修订:397/接受所有修订:399", "拒绝:394|拒绝修订:398/拒绝所有修订:681"},
        {"永中", "48", "开始签批:600", "结束签批:601", "颜色:602", "笔型:603|钢笔:611/毛笔:612/荧光笔:613",
            "线条:604|细线:621/中线:622/粗线:623"},
    };

    final Office office;
    public final List<CommandBar> all = new ArrayList<CommandBar>();

    CommandBars(Office office) {
        this.office = office;
        for (String[] row : LAYOUT) {
            all.add(new CommandBar(office, row));
        }
    }

    public CommandBar getCommandBar(String name) {
        for (CommandBar bar : all) {
            if (bar.name.equals(name)) {
                return bar;
            }
        }
        return null;
    }

    public CommandBar getCommandBarForToolBar(int index) {
        for (CommandBar bar : all) {
            if (bar.toolbarIndex == index) {
                return bar;
            }
        }
        return null;
    }
}
