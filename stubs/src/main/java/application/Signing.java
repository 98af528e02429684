/*
 * Office suite stand-in (not the real suite): the hand-signing session that the signing bar's controls
 * drive. Ending a session writes its result to getSystemPath(7) + "\\result.txt".
 */
package application;

import application.commandbars.CommandBar;
import application.commandbars.CommandBarControl;
import application.workbooks.Workbook;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Signing {
    static String pen = "钢笔";
    static String line = "细线";
    static String color = "#000000";
    static String started;

    public static void control(CommandBar bar, CommandBarControl c) {
        if (bar.toolbarIndex != 48) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (c.getText().equals("开始签批")) {
            started = now;
            Office.log("signing started");
        } else if (c.getText().equals("结束签批") && started != null) {
            Workbook book = bar.office.getActiveWorkbook();
            String result = "签批人=" + bar.office.options.getUserName() + ";文档=" + (book == null ? "" : book.name)
                    + ";笔型=" + pen + ";线条=" + line + ";颜色=" + color + ";开始=" + started + ";结束=" + now;
            String path = bar.office.getSystemPath(7) + "\\result.txt";
            try {
                Writer w = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
                w.write(result);
                w.close();
                Office.log("signing ended: " + path);
            } catch (java.io.IOException e) {
                Office.log("signing result not written: " + e);
            }
            started = null;
        } else if (c.getText().equals("颜色")) {
            Office.log("dialog: 颜色 (" + color + ")");
        } else if (bar.findControl("笔型").getControls().all().contains(c)) {
            pen = c.getText();
        } else if (bar.findControl("线条").getControls().all().contains(c)) {
            line = c.getText();
        }
    }
}
