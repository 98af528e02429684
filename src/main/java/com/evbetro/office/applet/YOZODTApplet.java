/*
 * Embeds an office engine in a browser applet and exposes its word-processing features as public
 * methods that page script calls. init reads the page parameters, start launches the engine on a
 * background thread, and that thread assigns iApplication and workbooks, registers this object as
 * listener and finally calls the page function afterLaunchOffice; page code must wait for that
 * callback before using any method that dereferences those fields. Most methods fetch the active
 * workbook's active document again on each call, so they act on whatever document is current at
 * that moment. Engine events and custom menu clicks are forwarded back to named page functions.
 * Groups of methods cooperate on named document fields: numbered fields are created, renumbered
 * and deleted through insertNewFieldId, insertField, inserText, deleteAllFieldByName and
 * cursorToDocumentField, and attachment sections are built and removed by addAttachment, the
 * insertAttachment overloads, insertFjTable and deleteAttachment.
 */
package com.evbetro.office.applet;

import application.AppParameters;
import application.Application;
import application.ApplicationFactory;
import application.IApplication;
import application.KeyBinding;
import application.Workbooks;
import application.commandbars.CommandBar;
import application.commandbars.CommandBarControl;
import application.event.ApplicationEvent;
import application.event.ApplicationListener;
import application.event.CustomBarEvent;
import application.event.CustomBarListener;
import application.util.Dialogs;
import application.util.Utilities;
import application.workbooks.ActiveWorkbook;
import application.workbooks.Workbook;
import application.workbooks.workbook.CustomFileProperties;
import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.Tables;
import application.workbooks.workbook.documents.ActiveDocument;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.document.BookMarks;
import application.workbooks.workbook.documents.document.DocumentField;
import application.workbooks.workbook.documents.document.DocumentFields;
import application.workbooks.workbook.documents.document.DocumentView;
import application.workbooks.workbook.documents.document.Page;
import application.workbooks.workbook.documents.document.Paragraphs;
import application.workbooks.workbook.documents.document.Reviewer;
import application.workbooks.workbook.documents.document.Reviewers;
import application.workbooks.workbook.documents.document.Revisions;
import application.workbooks.workbook.documents.document.Section;
import application.workbooks.workbook.documents.document.TextRange;
import application.workbooks.workbook.documents.document.WordBulletLevel;
import application.workbooks.workbook.documents.document.WpPageSetup;
import application.workbooks.workbook.documents.document.WpSelection;
import application.workbooks.workbook.documents.document.WpShapes;
import application.workbooks.workbook.documents.document.bookmarks.BookMark;
import application.workbooks.workbook.documents.document.section.BaseText;
import application.workbooks.workbook.documents.document.wpshapes.WpShape;
import application.workbooks.workbook.documents.document.wpshapes.WpShapeRange;
import application.workbooks.workbook.print.Print;
import application.workbooks.workbook.shapes.Shape;
import application.workbooks.workbook.style.border.BorderAttribute;
import application.workbooks.workbook.style.font.FontAttribute;
import application.workbooks.workbook.style.hyperlink.Hyperlink;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;
import application.workbooks.workbook.tables.Cell;
import application.workbooks.workbook.tables.Cells;
import application.workbooks.workbook.tables.Column;
import application.workbooks.workbook.tables.Columns;
import application.workbooks.workbook.tables.Row;
import application.workbooks.workbook.tables.Rows;
import application.workbooks.workbook.tables.Table;
import application.workbooks.workbook.tables.TableAttribute;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import netscape.javascript.JSObject;

/**
 * Applet whose content pane hosts the engine's user interface; it implements both listener
 * interfaces so the engine reports application status changes and custom menu clicks straight into
 * statusChanged and menuClicked.
 */
public class YOZODTApplet extends JApplet implements ApplicationListener,
        CustomBarListener {
    private static final long serialVersionUID = 1L;
    /**
     * Captured when the applet object is constructed; the engine start-up thread and the
     * asynchronous open threads are created in this group rather than in whatever group the
     * calling thread belongs to.
     */
    private ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();// 线程组
    // 获取应用程序对象
    private IApplication iApplication;
    /**
     * Holds the most recent event passed to menuClicked and is returned by getBarEvent; it stays
     * null until the first custom menu click.
     */
    private CustomBarEvent barEvent;// 获取工具栏事件
    /**
     * Assigned only by the start-up thread in initOffice, so it is null until that thread has run;
     * save, saveAs and closeDocument test for null, while doOpenLocal, isSave and openServerDoc
     * dereference it directly.
     */
    private Workbooks workbooks;// 获取工作簿集合
    /**
     * Static and overwritten in init from the openservleturl parameter; openServerDoc and
     * insertDocment append "?" and a query string to it, so when the parameter is absent the value
     * is null and those concat calls throw NullPointerException.
     */
    private static String OPEN_SERVLET_URL = ""; // 文档打开读取的Servlet的URL
    /**
     * Filled from the saveservleturl page parameter in init; server saves in this class take their
     * target URL as an argument instead of reading this field.
     */
    private static String SAVE_SERVLET_URL = ""; // 文档保存到服务器的Servlet的URL

    // 定制文件属性名称
    public static String SECRET_VALUE = "密级";
    /**
     * Public, non-final property names that callers can pass as the name argument of
     * getCustomFileProperties, alongside SECRET_VALUE declared just above.
     */
    public static String URGENT_VALUE = "紧急程度";
    public static String PICTURE_VALUE = "二维码";
    /**
     * Selects the cast in doSaveURL: 0 keeps the plain HttpURLConnection, any other value casts to
     * HttpsURLConnection, which fails with ClassCastException for an http URL; no method in this
     * class assigns it, so it stays 0.
     */
    private int connectionType = 0;// 连接方式(0为http，其他为https)
    /**
     * Shared by openDocument, openDocumentRemote, openDocumentRemote2, enableProtect, close and
     * setCellProtected, so a document protected by one of them can be unprotected by another only
     * while this value is unchanged; init replaces it when the page supplies protectpassword.
     */
    private String protectPassword = "6TFC$RGB";// 只读打开、保护文档用的密码(页面参数protectpassword可改)

    /**
     * Public static fields; methods such as setAppViewType, createDocument and penStyle declare
     * parameters or locals named type that shadow this field inside their bodies.
     */
    public static int type;
    public static String value;
    /*
     * 初始化
     */
    @Override
    public void init() {
        // getParameter returns null for a parameter missing from the page, and that null is stored
        // as is.
        OPEN_SERVLET_URL = this.getParameter("openservleturl"); // 获取文档打开读取的Servlet的URL
        SAVE_SERVLET_URL = this.getParameter("saveservleturl"); // 获取文档保存到服务器的Servlet的URL
        // The built-in password is kept unless the page explicitly provides one.
        if (this.getParameter("protectpassword") != null) {
            protectPassword = this.getParameter("protectpassword"); // 获取保护文档的密码
        }
    }

    /*
     * 开始启动
     */
    @Override
    public void start() {
        // The browser may call start more than once during the applet's life, and each call runs
        // initOffice again.
        initOffice();
    }

    /*
     * 异步线程启动中间件
     */
    private void initOffice() {
        // Start-up runs off the browser's calling thread so start returns at once; iApplication
        // and workbooks are therefore not yet set when start returns.
        new Thread(threadGroup, new Runnable() {
            public void run() {
                // 初始化应用程序参数类。
                AppParameters params = AppParameters.getInstance();
                // Numeric option values are passed through to the engine parameters unchanged.
                params.setUIStyle(16);
                // 初始化Applet的容器。
                params.setContainer(getContentPane());
                params.setConfigFlags(524288);
                // From here on iApplication is non-null; every public method below that uses it
                // relies on this assignment having happened.
                iApplication = ApplicationFactory.createInstance(params);
                iApplication.setTaskPanelVisible(-1, false);
                // Cached before the listeners are added, so code triggered by the first events
                // already finds workbooks set.
                workbooks = iApplication.getWorkbooks();
                iApplication.setWindowTabVisible(false);
                // Registering this object routes engine status events to statusChanged and custom
                // toolbar clicks to menuClicked.
                iApplication.addApplicationListener(YOZODTApplet.this);// 增加应用程序事件监听器
                iApplication.addCustomBarListener(YOZODTApplet.this);// 增加工具栏事件监听器
                // Called last so that page code reacting to afterLaunchOffice sees both engine
                // fields and both listeners in place.
                getJSObject();
            }
        }).start();
    }

    /**
     * description: 获取JS对象并回调页面的afterLaunchOffice方法
     */
    public void getJSObject() {
        // JSObject.getWindow obtains the hosting page's window object and call invokes the page
        // function by name with no arguments; any failure, such as a missing function or no script
        // bridge, is printed and swallowed so start-up itself does not fail.
        try {
            JSObject childWindow = JSObject.getWindow(this);
            childWindow.call("afterLaunchOffice", new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** description:错误日志 */
    public void ErrorLog(String function, Exception e) {
        // Writes the caller-supplied function label and the exception's toString to standard
        // output; no stack trace is printed.
        System.out.println("Error===" + function + "=====" + e.toString());
    }

    /** description:删除版本信息 */
    public void deleteVersion() {
        try {
            // Uses the static ActiveWorkbook accessor rather than iApplication, so it acts on
            // whichever workbook the engine treats as active.
            int count = ActiveWorkbook.getVersions().getVersionsCount();
            System.out.println("版本信息保存数cout = " + count);
            if (count != 0) {
                for (int i = 1; i <= count; i++) {
                    System.out.println("打开后删除版本信息！");
                    // Deletes from the highest index downward: with count 3 the loop deletes 3,
                    // then 2, then 1, so each deletion leaves the lower indices it still has to
                    // visit unchanged.
                    ActiveWorkbook.getVersions().delete(count - i + 1);
                }
            }
            // Reports the remaining count, which is 0 when every deletion succeeded; any failure
            // is printed and not rethrown.
            System.out.println("打开-删除版本信息后保存数cout = " + ActiveWorkbook.getVersions().getVersionsCount());
        } catch (Exception e) {
            System.out.println("打开后删除版本信息出错：" + e.toString());
        }
    }

    /**
     * description:定制属性
     */
    public String getCustomFileProperties(Workbook book, String name) {
        String[] infos;
        try {
            CustomFileProperties properties = book.getCustomFileProperties();
            // getInfos returns an array whose element 2 is taken as the property value; an unknown
            // name, a shorter array or a null book all end in the catch, which logs the error and
            // returns an empty string.
            infos = properties.getInfos(name);
            return infos[2];
        } catch (Exception e) {
            ErrorLog("getCustomFileProperties", e);
            return "";
        }
    }

    /**
     * 
     * @description:设置界面显示方式
     * @param type
     *            0时隐藏工具栏和状态栏，1时显示
     */
    public void setAppViewType(int type) {
        // Mode 0 hides every toolbar, the rulers, all task panels and the status bar.
        if (type == 0) {// 工具栏，状态栏不显示
            iApplication.setAllToolbarVisible(false);
            iApplication.getOptions().showRulers(false);
            iApplication.setTaskPanelVisible(-1, false);
            iApplication.setToolbarVisible(0, false);
            iApplication.setToolbarVisible(1, false);
            iApplication.setStatusBarVisible(false);
        }

        // Mode 1 restores toolbar ids 1, 2, 0 and 6 plus rulers and status bar but leaves the task
        // panel hidden; any other mode value changes nothing.
        if (type == 1) {// 工具栏，状态栏显示
            iApplication.setToolbarVisible(1, true);
            iApplication.setToolbarVisible(2, true);
            iApplication.setToolbarVisible(0, true);
            iApplication.setToolbarVisible(6, true);
            iApplication.getOptions().showRulers(true);
            iApplication.setStatusBarVisible(true);
        }
    }

    /**
     * 
     * @description:是否用浅黄色显示受保护的区域
     * @param flag
     *            true or false
     */
    public void setProtectColorDisplay(boolean flag) {
        Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
        // Only the workbook is checked for null; the document returned for it is used without a
        // check.
        if (book != null) {
            Document doc = book.getDocuments().getActiveDocument();
            doc.setProtectColorDisplay(flag);
        }
    }

    /**
     * @desription:创建以源程序调用
     * @param fileName
     *            本地文件路径
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void addWorkbookByArry(String fileName) throws FileNotFoundException, IOException {
        // Reads the whole local file into memory, passing 8196 as the read size argument to
        // IOUtils.readStream.
        FileInputStream in = new FileInputStream(fileName);
        byte[] content = IOUtils.readStream(in, 8196);
        in.close();
        // Creates a new workbook of type 1, which createDocument also uses for word-processing
        // documents, and inserts the bytes into its active document under the name "temp".
        iApplication.getWorkbooks().addWorkbook(1).getDocuments().getActiveDocument().insertDocument(content, "temp");
    }

    // 由浏览器调用，退出office
    @Override
    public void destroy() {
        // 离开Applet程序并退出office。
        iApplication.exitSystem();
    }

    // 进行打印预览
    public void getPrintPreview2() {
        // The chain throws NullPointerException when no workbook is active; only the final
        // document is tested.
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        if (doc != null) {
            doc.getPrintPreview().preview();
        }
    }

    // 解除文档保护
    public void unProtect2(String password) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // Throws from the chain when no workbook is active; the password is passed straight to the
        // engine.
        doc.unprotect(password);
    }

    // 设置文档受保护状态
    public void onProtect(String password) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // The range array comes from the document itself, so protection is re-applied with
        // whatever ranges the document currently reports as editable; docFieldProtect builds its
        // array from named fields instead.
        TextRange[] textRange = doc.getEditableRanges();
        doc.protect(textRange, password, true);
    }

    // 根据书签名称获取书签内容
    public String getBookMarkValue(String bookName) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        BookMarks bookmarks = doc.getBookmarks();
        // Returns null when the document has no bookmark of that name.
        BookMark bookmark = bookmarks.get(bookName);
        if (bookmark != null) {
            return bookmark.getValue();
        }
        return null;
    }

    // 设置书签的值
    public void setBookMarkValue(String bookmarkName, String value) {
        // Each call wraps iApplication in a new helper instance; no state is kept between calls in
        // this class.
        new YozoOfficeInterface(iApplication).insertBookMarkContent(bookmarkName, value);
    }

    /*
     * 文档转换为图片
     */
    public void docToPic(String type, String filePath) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        System.out.println("转换前time："+System.currentTimeMillis());
        // The conversion result is held entirely in memory before decoding.
        byte[] b = doc.convertToJPEG(1);
        System.out.println("转换后time："+System.currentTimeMillis());
        // Prints the array reference, not its contents or length.
        System.out.println("图片字节数组=="+b);
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        try {
            File f = new File(filePath);
            // ImageIO.read returns null when the bytes are not a decodable image; type must be a
            // format name ImageIO can write, otherwise write writes nothing.
            BufferedImage bi = ImageIO.read(bis);
            ImageIO.write(bi, type, f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setWindowTabVisible(boolean bool) {
        iApplication.setWindowTabVisible(bool);
    }

    // 创建新文档
    public void createNewDocument(int type) {
        // The type code goes to addWorkbook unchanged; createDocument shows the codes used here, 0
        // for spreadsheets, 1 for text and 2 for presentations.
        iApplication.getWorkbooks().addWorkbook(type);
    }

    // 打开文档对话框
    public void openDoc() {
        // Opens the same engine dialog as showOfficeDialog.
        iApplication.getDialogs().showOfficeDialog(101);
    }

    // 打开本地文档
    public void doOpenLocal(String fileName) {
        // Relies on workbooks, so it fails with NullPointerException when called before start-up
        // has finished.
        workbooks.openWorkbook(fileName);
    }

    // 打开服务器文档
    public void doOpenURL(String paramValue) {
        openServerDoc(paramValue);
    }

    public String doSave(String paramValue, int officeType) {
        // Returns an empty string when the server reported success and null otherwise; officeType
        // is a format code as chosen in saveURL.
        return doSaveURL(paramValue, officeType);
    }

    // 保存当前活动的文档并更新原来的文档
    public void save() {
        // Does nothing when start-up has not finished or no workbook is open.
        if (workbooks != null && workbooks.getActiveWorkbook() != null) {
            workbooks.getActiveWorkbook().save();
        }
    }

    // 弹出另存为对话框
    public boolean IsExisitField() {
        // Shows the save-as dialog for the active workbook, the same as saveAs(); it returns true
        // also when nothing is open and false only when the engine throws.
        try {
            if (iApplication != null && iApplication.getWorkbooks().getActiveWorkbook() != null) {
                iApplication.getWorkbooks().getActiveWorkbook().saveAs(true);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在jpg或者pdf文档中插入图片
     */
    public void uploadJPG(String paramValue, int index) throws IOException {
        // The relative path is resolved against the applet's code base; an absolute URL in
        // paramValue replaces the base entirely under java.net.URL rules.
        new YozoOfficeInterface(iApplication).uploadJPGByIndex(new URL(this.getCodeBase(), paramValue).toString(), index);
    }

    // 设置修订状态
    public void setRevisionStatus(boolean boolValue) {

        new YozoOfficeInterface(iApplication).setRevisionStatus(boolValue);
    }

    // 设置显示或不显示修订状态
    public void setViewType(boolean boolValue) {
        new YozoOfficeInterface(iApplication).setViewType(boolValue);
    }

    // accept
    public void setAcceptRevisionStatus(boolean boolValue) {
        new YozoOfficeInterface(iApplication).setAcceptRevisionStatus(boolValue);
    }

    // 判断是否定稿
    public boolean isProtected() {
        return new YozoOfficeInterface(iApplication).isProtected();
    }

    // 定稿
    public void protectDoc(String password) {
        // Uses protection mode 2, the same mode that openDocument and enableProtect apply with the
        // stored password.
        new YozoOfficeInterface(iApplication).protect(2, password);
    }

    // 解除定稿
    public void unProtect(String password) {

        new YozoOfficeInterface(iApplication).unProtect(password);
    }

    // 设置工具菜单可见
    public void setToolbarVisible(int barNo, boolean boolValue) {

        // Maps the page's numbers 1 to 5 to engine toolbar ids 1, 2, 0, 6 and 48; for example
        // barNo 3 toggles toolbar 0, and numbers outside 1 to 5 are ignored.
        switch (barNo) {
        case 1:
            iApplication.setToolbarVisible(1, boolValue);
            break;
        case 2:
            iApplication.setToolbarVisible(2, boolValue);
            break;
        case 3:
            iApplication.setToolbarVisible(0, boolValue);
            break;
        case 4:
            iApplication.setToolbarVisible(6, boolValue);
            break;
        case 5:
            iApplication.setToolbarVisible(48, boolValue);
            break;
        default:
            break;
        }
    }

    // 可见主菜单
    public void setMenuItemVisible(String menuName, boolean boolValue) {

        if (iApplication.getCommandBars() != null) {
            CommandBar commandBar = iApplication.getCommandBars().getCommandBar(menuName);
            if (commandBar != null) {
                // Enables or disables the bar rather than changing its visibility; an unknown name
                // is ignored.
                commandBar.setEnabled(boolValue);
            }
        }
    }

    // 可见子菜单
    public void setMenuSubItemVisible(int menuItemID, boolean boolValue) {

        // The id is passed to the engine unchanged; which command it denotes is defined by the
        // engine.
        iApplication.setActionEnable(menuItemID, boolValue);
    }

    public void setCommandBarForToolBarEnabled(String commandBarName, int commandBarSubID, boolean boolValue) {

        if (iApplication.getCommandBars() != null) {
            CommandBar commandBar = iApplication.getCommandBars().getCommandBar(commandBarName);
            if (commandBar != null) {
                // The control is found by id inside the named bar; a missing bar or control is
                // silently skipped.
                CommandBarControl control = commandBar.getControls().getControlByID(commandBarSubID);
                if (control != null) {
                    control.setEnabled(boolValue);
                }
            }
        }
    }

    // 服务器向指定文档中插入内容
    public void insertBookMarkContent(String bookMarkName, String bookMarkContent) {
        new YozoOfficeInterface(iApplication).insertBookMarkContent(bookMarkName, bookMarkContent);
    }

    /**
     * 设置指定功能的快捷键是否可用
     * 
     */
    public void setAllShortCutEnable(String commandBarName, String keyName, int keyCode, int modifiers, boolean boolValue) {
        CommandBar commandBar = iApplication.getCommandBars().getCommandBar(commandBarName);
        if (commandBar != null) {
            CommandBarControl commandBarControl = commandBar.findControl(keyName);
            if (commandBarControl != null) {
                KeyBinding[] keyBindings = commandBarControl.getAllKeyBindings();// 获取所有快捷键
                if (keyBindings != null) {
                    for (int nCount = 0; nCount < keyBindings.length; nCount++) {
                        // Every existing binding of the control is disabled first, so afterwards
                        // only what the next step binds can be active.
                        keyBindings[nCount].setEnabled(false);// 将所有的快捷键先禁用
                    }
                }
                if (boolValue == true) {// 如果要恢复则重新绑定快捷键
                    // Re-enabling binds just the one key code and modifier pair given, so any
                    // other bindings the control had stay disabled; with two original shortcuts,
                    // re-enabling one leaves the other off.
                    commandBarControl.binding(keyCode, modifiers);
                }
            }
        }
    }

    public int getPageCount() {
        return new YozoOfficeInterface(iApplication).getPageCount();
    }

    public boolean isSave() {
        // Throws NullPointerException when no workbook is active or start-up has not finished.
        return workbooks.getActiveWorkbook().isSaved();
    }

    public void showPageSetup() {
        new YozoOfficeInterface(iApplication).showPageSetup();
    }

    public void doPrint() {
        new YozoOfficeInterface(iApplication).doPrint();
    }

    public void getPrintPreview() {
        new YozoOfficeInterface(iApplication).getPrintPreview();
    }

    // 复制文档
    public void copyDocument() {
        new YozoOfficeInterface(iApplication).copyDocument();
    }

    // 在光标处或者是指定书签内粘贴格式
    public void pasteAndFormat(String bookMarkName) {
        new YozoOfficeInterface(iApplication).pasteAndFormat(bookMarkName);
    }

    public void showOfficeDialog() {
        // Same engine dialog as openDoc.
        iApplication.getDialogs().showOfficeDialog(101);
    }

    // 保存文档
    public void doSave() {
        if (iApplication.getWorkbooks().getActiveWorkbook() != null) {
            // Does nothing when no workbook is active.
            iApplication.getWorkbooks().getActiveWorkbook().save();
        }
    }

    public void setCheckSpellingInput(boolean boolValue) {
        iApplication.getOptions().setCheckSpellingInput(boolValue);
    }

    // 关闭当前文档
    public boolean closeDocument() {
        boolean closeStatus = false;
        if (workbooks != null) {
            // Throws NullPointerException when workbooks is set but no workbook is active.
            workbooks.getActiveWorkbook().close();
            // Success is judged by no workbook being active afterwards, so with two workbooks open
            // this returns false even though one was closed.
            if (workbooks.getActiveWorkbook() == null) {
                closeStatus = true;
            }
        }
        return closeStatus;
    }

    // 设置选定范围内文字字体属性
    public void setDocumentFontProperty(double fontSize, String fontStyle, String bookMarkName) {
        new YozoOfficeInterface(iApplication).setDocumentFontProperty(fontSize, fontStyle, bookMarkName);
    }

    // 设置选定范围内段落间距属性
    public void setDocumentSpacedProperty(int spaced, String bookMarkName) {
        new YozoOfficeInterface(iApplication).setDocumentSpacedProperty(spaced, bookMarkName);

    }

    public void insertDocment(String paramValue, String bookMarkName) {
        // Builds the servlet URL by appending "?" and the query string, so "/open" with "id=5"
        // becomes "/open?id=5".
        String servletURL = OPEN_SERVLET_URL.concat("?").concat(paramValue);

        if (servletURL.equals("") || servletURL == null) {
            return;
        }
        // The code base is passed along so the helper can resolve a relative servlet URL.
        new YozoOfficeInterface(iApplication).insertDocment(this.getCodeBase(), servletURL, bookMarkName);
    }

    public IApplication getApp() {
        return iApplication;
    }

    public CustomBarEvent getBarEvent() {
        // Null until menuClicked has run at least once.
        return barEvent;
    }

    /*
     * 获取主框架
     */
    private JInternalFrame getAppFrame(Container p) {
        // Scans children from last to first and descends depth first, returning the first
        // JInternalFrame found; children that are not JComponents are skipped without descending,
        // and null comes back when no frame exists.
        int i = p.getComponentCount();
        while (i-- > 0) {
            Component c = p.getComponent(i);
            if (c instanceof JInternalFrame) {
                return (JInternalFrame) c;
            }
            if (!(c instanceof JComponent)) {
                continue;
            }
            JInternalFrame frame = getAppFrame((JComponent) c);
            if (frame != null) {
                return frame;
            }
        }
        return null;
    }

    /*
     * 获得焦点
     */
    @Override
    public void requestFocus() {
        // Redirects focus requests to requestFocusInWindow for the applet itself.
        this.requestFocusInWindow();
    }

    /*
     * 对插件进行刷新，延时重新最大化主框架
     */
    public void refresh() {
        // Gives the engine focus first; the relayout below is deferred by 800 ms on a single-shot
        // Swing timer so it runs on the event dispatch thread after pending work.
        iApplication.requestFocus();
        Timer timer = new Timer(800, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Container panel = YOZODTApplet.this.getContentPane();
                JInternalFrame frame = getAppFrame(panel);
                if (frame != null) {
                    try {
                        // Toggling the maximum state off and on makes the internal frame fill the
                        // content pane again; a vetoed change is swallowed.
                        frame.setMaximum(false);
                        frame.setMaximum(true);
                    } catch (Exception e1) {
                    }
                }
            }
        });
        timer.setRepeats(false);
        timer.start();

    }

    /**
     * 从服务器上读取文档
     * 
     * @param paramValue
     *            文档地址
     */
    private void openServerDoc(String paramValue) {
        // Opens the servlet response as a workbook, for example OPEN_SERVLET_URL plus "?id=5".
        workbooks.openWorkbook(OPEN_SERVLET_URL.concat("?").concat(paramValue));
    }

    /**
     * 插入附件
     */
    public void insertDoc(String fileName, String fileURL) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();

        Tables tables = doc.getTables();
        Table[] alltable = tables.getAllTables();

        // Assumes the document has at least one table; with none, the index throws.
        Table table = alltable[0];

        int rowIndex = 1;
        int colIndex = 2;
        // The attachment list lives in row 1, column 2 of that table.
        Cell cell = table.getCell(rowIndex, colIndex);
        long cellstartOffset = cell.getRange().getStartOffset();
        long cellendOffset = cell.getRange().getEndOffset();
        // Measured as end minus start offset; a length of 1 or less is treated as an empty cell.
        long celltextLength = cellendOffset - cellstartOffset;

        boolean isBulletLevel = false;
        if (celltextLength > 1) {
            isBulletLevel = true;
            // When the cell already holds text, a newline is added first so the new file name
            // starts its own paragraph.
            cell.getRange().insertTextAfter("\n");
        }

        cell.getRange().insertTextAfter(fileName);

        // The hyperlink is later inserted through section 0's base text using absolute document
        // offsets.
        Section section = doc.getSection(0);
        BaseText baseText = section.getBaseText();

        Hyperlink hyperlink = new Hyperlink();
        hyperlink.setHyperlinkType(0);
        hyperlink.setScreenTip(fileName);
        hyperlink.setAddress(fileURL);// 路径

        // Offsets are read again because the insertions above moved the cell's end.
        cellstartOffset = cell.getRange().getStartOffset();
        cellendOffset = cell.getRange().getEndOffset();
        celltextLength = cellendOffset - cellstartOffset;

        // The new name occupies the last characters before the end offset and the link starts one
        // position earlier: with end 120 and a 5-character name, start is 115 and the link goes at
        // 114 for 5 characters.
        long lastAttachmentStartOffset = cellendOffset - fileName.length();
        baseText.insertHyperlink(lastAttachmentStartOffset - 1, fileName.length(), hyperlink);

        // Numbering is applied only when the cell held text before, so a single attachment stays
        // unnumbered; the whole cell range receives the list level.
        if (isBulletLevel) {
            WordBulletLevel listLevel = new WordBulletLevel();
            listLevel.setType(2);
            listLevel.setLevelText("%1.");
            listLevel.setNumberStyle(0);
            listLevel.setStartAt(1);
            listLevel.setNumberAlignment(0);
            listLevel.setNumberPosition(15.0f);
            listLevel.setTabPosition(20.0f);
            listLevel.setTextPosition(200.0f);
            baseText.setBulletedNumber(cellstartOffset, celltextLength, listLevel, true);
        }
    }

    /************************** 以下为签批相关方法 *************************************/
    // 开始签批
    public void beginYozoSign() {
        // The control is found by caption on the named command bar; a missing bar or control
        // throws NullPointerException.
        iApplication.getCommandBars().getCommandBar("永中").findControl("开始签批").execute();
    }

    // 保存当前
    public void activeDocSave(String pathName) {
        Workbook workbook = iApplication.getWorkbooks().getActiveWorkbook();
        // Saves to the given path; the chain throws when no workbook is active.
        workbook.saveAs(pathName);
    }

    // 结束签批
    public void stopYozoSign() {
        iApplication.getCommandBars().getCommandBar("永中").findControl("结束签批").execute();
    }

    // 颜色设置
    public void colorChoose() {
        iApplication.getCommandBars().getCommandBar("永中").findControl("颜色").execute();
    }

    // 永中签批栏显示或隐藏
    public void inVisible(boolean bool) {
        // Shows or hides the whole named command bar.
        iApplication.getCommandBars().getCommandBar("永中").setVisible(bool);
    }

    // 笔型设置
    public void penStyle(int type) {
        // type selects a sub-control by its index among the pen-style control's children.
        iApplication.getCommandBars().getCommandBar("永中").findControl("笔型").getControls().getControl(type).execute();
    }

    // 线条设置
    public void penDepth(int type) {
        // type selects a sub-control by its index among the line control's children.
        iApplication.getCommandBars().getCommandBar("永中").findControl("线条").getControls().getControl(type).execute();
    }

    // 光标定位到content书签后
    public void setOffset() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        BookMarks bookmarks = doc.getBookmarks();
        BookMark bookmark = bookmarks.get("content");
        long bookmarkStart = bookmark.getStartPosition();
        // The cursor is placed 98 positions after the start of the "content" bookmark; a missing
        // bookmark throws NullPointerException.
        doc.setOffset(bookmarkStart + 98);
    }

    public void setVScrollBarWidth(int width) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentView docView = doc.getDocumentView();
        // Scroll bar buttons are hidden before the width is set.
        docView.showButtonInVerticalScollBar(false);
        docView.setVScrollBarWidth(width);
    }

    public void setHScrollBarHeight(int height) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentView docView = doc.getDocumentView();
        // Scroll bar buttons are hidden before the height is set.
        docView.showButtonInHorizontalScollBar(false);
        docView.setHScrollBarHeight(height);
    }

    /* 获取手签结果txt文档结果 */
    public String getHandResult() throws IOException {
        // Reads result.txt from engine system path 7, joined with a backslash.
        String resultPath = iApplication.getSystemPath(7) + "\\result.txt";
        BufferedReader br = new BufferedReader(new FileReader(resultPath));
        String str = "";
        String r = br.readLine();
        while (r != null) {
            // Lines are joined with no separator, so a file holding "a" and "b" on two lines
            // yields "ab".
            str += r;
            r = br.readLine();
        }
        br.close();
        File file = new File(resultPath);
        if (file.exists()) {
            // The result file is deleted after reading; a missing file makes FileReader throw
            // FileNotFoundException to the caller before this point.
            file.delete();
        }
        return str;
    }

    // 修订内联模式
    public void revisionsInl(int mode) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentView docView = doc.getDocumentView();
        docView.setRevisionsMode(1);// 内联
    }

    // 修订平衡模式
    public void revisionsBal(int mode) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentView docView = doc.getDocumentView();
        docView.setRevisionsMode(0);// 平衡
    }

    // 添加图片
    public void addPicture(String fileName) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        Section section = doc.getSection(0);
        WpPageSetup pageSetup = section.getPageSetup();
        Point p = doc.getCursorLocationAtPage();
        Shapes shapes = iApplication.getWorkbooks().getActiveWorkbook().getActiveShapes();
        // The left and top corner is the cursor point on the page; the right edge is the page
        // width converted to pixels plus x less the left margin, and the bottom edge is derived
        // from y plus 200 less a page-setup margin.
        Shape shape = shapes.addPicture(fileName, p.getX(), p.getY(), Utilities.point2pixel(doc.getPageSetup().getPageWidth()) + p.getX() - pageSetup.getPageLeftMargin(),
                200 + p.getY() - pageSetup.getPageRightMargin());
        // The picture format is reset after insertion.
        shape.getPictureFormat().reset();
        WpShapeRange shapeRange = (WpShapeRange) shapes.getRange();
        // The cast assumes the shape collection of a word-processing document; layout index 5 is
        // then applied to the range.
        shapeRange.setLayoutIndex(5);
    }

    // pic
    public void pictureOffset() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        BookMarks bookmarks = doc.getBookmarks();
        BookMark bookmark = bookmarks.get("pic");
        long bookmarkStart = bookmark.getStartPosition();
        // Places the cursor at the start of the "pic" bookmark; a missing bookmark throws
        // NullPointerException.
        doc.setOffset(bookmarkStart);
    }

    // 删除图片
    public void deletePicture() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        WpShapes shapes = doc.getShapes();
        WpShape[] wpShapes = shapes.getAllShapes();
        // Deletes only the first shape that reports being a picture and then stops; other pictures
        // remain.
        for (int i = 0; i < wpShapes.length; i++) {
            WpShape shape = wpShapes[i];
            if (shape.isPicture()) {
                shape.delete();
                break;
            }
        }
    }

    // 隐藏界面
    public void setApplication() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // Hides the active document's view without closing it.
        doc.setVisible(false);
    }

    // 添加表格
    public void addTable() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // The table is added at offset 0, the very start of the document.
        TextRange range = doc.getRange(0L);
        Tables tables = doc.getTables();
        Table table = tables.addTable(range, 5, 5);
        table.autoFit(2);
    }

    public void deleteRow_tem() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        doc.getSelectionRange();
        Tables tables = doc.getTables();
        Table table = tables.getTable(0);
        Rows rows = table.getRows();
        Row row = rows.getRow(2);
        Cells cells = row.getCells();
        // Removes the cell at index 2 from row 2 of table 0.
        cells.delete(2);
    }

    // 表格行列
    public void rowcolum() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        TextRange range = doc.getRange(0L);
        Tables tables = doc.getTables();
        Table table = tables.addTable(range, 5, 5);
        table.getRows();
        // Takes the column range 2 to 3; nextColumn returns its first column, whose cells are then
        // merged.
        Columns columns = table.getColumns(2, 3);
        Column column = columns.nextColumn();
        Cells cells = column.getCells();
        cells.merge();
    }

    // 得到文字
    public void getText2() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        TextRange range = doc.getRange(0L);
        Tables tables = doc.getTables();
        Table table = tables.addTable(range, 5, 5);
        Cell cell = table.getCell(2, 3);
        TextRange cellRange = cell.getRange();
        // Writes into cell row 2, column 3 of a freshly added 5 by 5 table at the document start.
        cellRange.insertText("永中");
        cellRange.getText();
    }

    // 合并
    public void merge() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        TextRange range = doc.getRange(0L);
        Tables tables = doc.getTables();
        Table table = tables.addTable(range, 5, 5);
        Cell cell = table.getCell(1, 1);
        // Merges from cell 1,1 using the extent arguments 2 and 1.
        cell.merge(2, 1);
    }

    /**************************************************************************************************
     * 由程序调用的方法-----------------------------------------------------------
     **************************************************************************************************/
    /**
     * @description:创建文档
     * @param type
     *            创建文档类型
     * @return:是否创建成功
     */
    public boolean createDocument(String type) {
        try {
            // Strings are compared exactly, so "XLS" or ".xls" fall through to the word-processing
            // branch, as do "doc" and any unknown value.
            if (type.equals("uos") || type.equals("xls") || type.equals("xlsx")) {// 创建电子表格
                workbooks.addWorkbook(0);
            } else if (type.equals("uop") || type.equals("ppt") || type.equals("pptx")) {// 创建演示文稿
                workbooks.addWorkbook(2);
            } else {// 创建文字处理文档
                workbooks.addWorkbook(1);
            }
            // A null type throws inside the try and yields false.
            return true;
        } catch (Exception e) { // 创建文档异常！
            return false;
        }
    }

    // -------------------------------------------------------------------
    /**
     * @description:打开文档
     * @param fileName
     *            文件名
     * @param readOnly
     *            是否只读方式打开
     * @return:是否打开成功
     */
    public boolean openDocument(final String fileName, final boolean readOnly) {
        try {
            // Opening runs on a new thread, so true only means the thread was started; a file that
            // fails to open gives no signal to the caller.
            new Thread(threadGroup, new Runnable() {
                public void run() {
                    Workbook workbook = iApplication.getWorkbooks().openWorkbook(fileName);
                    if (workbook != null) {
                        Document doc = workbook.getDocuments().getActiveDocument();
                        if (readOnly) {// 只读方式打开
                            // A document already protected is left as it is, so its existing
                            // protection is not replaced.
                            if (!doc.isProtected()) {
                                doc.protect(2, protectPassword);
                            }
                        } else {
                            // Unprotects with the stored password, which matches protection
                            // applied by this class.
                            if (doc.isProtected()) {
                                doc.unprotect(protectPassword);
                            }
                        }
                    }
                }
            }).start();
            return true;
        } catch (Exception e) { // 打开文档异常！
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 
     * @param URL 文件地址
     * @param readOnly 是否为只读
     * @return 是否打开成功
     */
    public boolean openDocumentRemote2(String URL, boolean readOnly) {
        try {
            // Synchronous variant: opens on the calling thread, and still returns true when
            // openWorkbook returns null.
            Workbook workbook = iApplication.getWorkbooks().openWorkbook(URL);
            if (workbook != null) {
                Document doc = workbook.getDocuments().getActiveDocument();
                if (readOnly) {// 只读方式打开
                    if (!doc.isProtected()) {
                        doc.protect(2, protectPassword);
                    }
                } else {
                    if (doc.isProtected()) {
                        doc.unprotect(protectPassword);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("异常");
            return false;
        }
    }
    

    /**
     * 
     * @description:打开远程文档
     * @param URL
     *            文件地址
     * @param readOnly
     *            是否只读方式打开
     * @return:是否打开成功
     */
    public boolean openDocumentRemote(final String URL, final boolean readOnly) {
        try {
            // Same asynchronous flow as openDocument, with the path given as a URL; the return
            // value reflects only that the thread started.
            new Thread(threadGroup, new Runnable() {
                public void run() {
                    Workbook workbook = iApplication.getWorkbooks().openWorkbook(URL);
                    if (workbook != null) {
                        Document doc = workbook.getDocuments().getActiveDocument();
                        if (readOnly) {// 只读方式打开
                            if (!doc.isProtected()) {
                                doc.protect(2, protectPassword);
                            }
                        } else {
                            if (doc.isProtected()) {
                                doc.unprotect(protectPassword);
                            }
                        }
                    }
                }
            }).start();
            return true;
        } catch (Exception e) { // 打开文档异常！
            e.printStackTrace();
            System.out.println("异常");
            return false;
        }
    }

    /**
     * @description:另存文件
     * @param fileName
     *            文件名称
     * @return:是否另存文件成功
     */
    public boolean saveAs(String fileName) {
        try {
            if (workbooks != null && workbooks.getActiveWorkbook() != null) {
                // A null or empty name shows the save-as dialog; otherwise the workbook is written
                // to that path.
                if (fileName == null || "".equals(fileName)) {
                    workbooks.getActiveWorkbook().saveAs(true);
                } else {
                    workbooks.getActiveWorkbook().saveAs(fileName);
                }
            }
            // Also returns true when nothing was saved because no workbook was open.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:另存文件对话框
     * @return:是否另存文件成功
     */
    public boolean saveAs() {
        try {
            if (iApplication != null && iApplication.getWorkbooks().getActiveWorkbook() != null) {
                iApplication.getWorkbooks().getActiveWorkbook().saveAs(true);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:保存文件(到服务器上)
     * @param URL
     *            保存地址(URL)
     * @param fileName
     *            文件名称
     * @return:是否保存成功
     */
    public boolean saveURL(String URL, String fileName) {
        try {
            int type = 0;
            System.out.println("fileName==" + fileName);
            // Lower-cased first so suffix checks ignore case, and the first matching branch wins:
            // "report.DOCX" becomes 6 because "docx" does not end with "doc", "a.xls" becomes 1,
            // and an unmatched suffix keeps 0, the same as eio.
            fileName = fileName.toLowerCase();
            if (fileName.endsWith("eio")) {
                type = 0;
            } else if (fileName.endsWith("doc") || fileName.endsWith("xls") || fileName.endsWith("ppt")) {
                type = 1;
            } else if (fileName.endsWith("pdf")) {
                type = 2;
            } else if (fileName.endsWith("uof")) {
                type = 3;
            } else if (fileName.endsWith("rtf")) {
                type = 4;
            } else if (fileName.endsWith("txt")) {
                type = 5;
            } else if (fileName.endsWith("docx")|| fileName.endsWith("xlsx") || fileName.endsWith("pptx")) {
                type = 6;
            } else if (fileName.endsWith("uot") || fileName.endsWith("uos") || fileName.endsWith("uop")) {
                type = 7;
            } else if (fileName.endsWith("ofd")) {//OFD格式
                type = 8;
            }

            System.out.println("type = " + type);
            // doSaveURL returns null for every failure, so any non-null result means the server
            // accepted the upload; a null fileName throws and yields false.
            if (doSaveURL(URL, type) != null) {
                return true;
            } else {
                return false;

            }
        } catch (Exception e) {
            return false;
        }
    }

    private String doSaveURL(String serverURL, int type) {
        try {
            URL url = null;
            // Only spaces are percent-encoded; other characters are passed to URL unchanged.
            if (serverURL.contains(" ")) {
                serverURL = serverURL.replace(" ", "%20");
            }
            // Anything starting with "http", including https, is treated as absolute; everything
            // else is resolved against the applet's code base.
            if (serverURL.toLowerCase().startsWith("http")) {
                url = new URL(serverURL);// 绝对路径
            } else {
                url = new URL(this.getCodeBase(), serverURL);// 相对路径
            }

            HttpURLConnection connection;
            if (connectionType == 0)
                connection = (HttpURLConnection) url.openConnection(); // 建立http连接
            else
                connection = (HttpsURLConnection) url.openConnection();// 建立https连接

            // Output must be enabled before getOutputStream is used for the request body below.
            connection.setDoInput(true); // 可从服务器读取响应数据
            connection.setDoOutput(true); // 可以向服务器发送数据
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Accept", "*/*");
            // 设置请求内容类型
            connection.setRequestProperty("Content-Type", "multipart/form-data");
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream()); // 向服务器发送数据
            Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
            // Serializes the active workbook in the format code chosen by saveURL.
            byte[] content = iApplication.getWorkbooks().getWorkbookAsByteArray(book, type);
            int len = 0;
            if (content != null)
                len = content.length;
            // When serialization yields null, write receives null and the exception ends in the
            // catch, which returns null.
            dos.write(content, 0, len);
            dos.flush();
            dos.close();
            // 读取服务器返回的响应内容
            InputStream inStream = connection.getInputStream();
            // Only the first byte of the response decides the outcome: 0 means failure, any other
            // value means success, including -1 from an empty response body.
            int result = inStream.read();
            System.out.println("result====" + result);
            inStream.close();
            // 关闭HTTP网络连接
            connection.disconnect();
            if (result != 0) {// 服务器保存成功才标记为已保存
                // The workbook is marked saved only after a successful upload, so a failed upload
                // leaves its unsaved state untouched.
                book.setSaved(true);
            }
            if (result == 0) {// 失败
                return null;
            } else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("保存失败！");
            return null;
        }

    }

    /**
     * @description:判断当前文档是否被修改
     * @return:是否被修改,否则返回否
     */
    public boolean IsModified() {
        // Throws when no workbook is active.
        return iApplication.getWorkbooks().getActiveWorkbook().isModified();
    }

    /**
     * @description:打印当前活动的文档
     * @return:是否打印成功
     */
    public boolean print() {
        try {
            final Document document = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            final Print print = document.getPrint();
            // invokeAndWait throws an Error when called on the event dispatch thread, so printing
            // runs directly there and otherwise blocks the caller until printing returns on that
            // thread.
            boolean isDispatch = SwingUtilities.isEventDispatchThread();
            if (isDispatch) {
                print.print();
            } else {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        print.print();
                    }
                });
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:对文件设置保护还是解除保护
     * @param enable
     *            true为保护，false为解除保护
     * @return:是否成功设置
     */
    public boolean enableProtect(final boolean enable) {
        try {
            // invokeLater queues the work and returns at once, so true only means it was
            // scheduled; failures occur later on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
                    if (enable) {// 保护
                        doc.protect(2, protectPassword);
                    } else {// 解除保护
                        doc.unprotect(protectPassword);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:关闭文档
     * @return:是否关闭成功
     */
    public boolean close() {
        try {
            // Read before the null test below, so with no active workbook the exception lands in
            // the catch and the method returns false.
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            boolean flag = doc.isProtected();
            if (workbooks != null && workbooks.getActiveWorkbook() != null) {

                // A protected document is unprotected with the stored password and its modified
                // flag cleared before close(false); an unprotected one goes through close(true).
                if (flag) {
                    doc.unprotect(protectPassword);
                    iApplication.getWorkbooks().getActiveWorkbook().setModifiedFlag(false);
                    workbooks.getActiveWorkbook().close(false);
                } else {
                    workbooks.getActiveWorkbook().close(true);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:获取文档的正文内容
     * @return:内容
     */
    public String getText() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
        Section section = doc.getSection(0);
        BaseText baseText = section.getBaseText();
        // Covers only section 0's base text, from offset 0 to its end.
        TextRange range = baseText.getRange(0L, baseText.getEndOffset());
        return range.getText();
    }

    /**
     * @description:对文档设置修订功能，可以是修订也可能是取消修订功能
     * @param enable
     *            为true时允许修订，否则取消修订
     * @return:是否修订设置成功
     */
    public boolean enableRevision(boolean enable) {
        try {
            // Delegates to the same helper as setRevisionStatus and reports false only when it
            // throws.
            new YozoOfficeInterface(iApplication).setRevisionStatus(enable);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:设置修订人的名字
     * @param userName
     *            修订人的名字
     * @return:是否设置成功
     */
    public boolean setUserName(String userName) {
        try {
            iApplication.getOptions().setUserName(userName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:获取修订人的名字
     * @return:修订人的名字
     */
    public String getUserName() {
        return iApplication.getOptions().getUserName();
    }

    /**
     * @description:效果等同于按"BackSpace键"
     * @return:是否按BackSpace键成功
     */
    public boolean backspace() {
        try {
            // Acts on the engine's current selection through a static call, not on a document
            // chosen here.
            WpSelection.backspaceKey();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:在当前光标处插入内容
     * @param text
     *            要插入的内容
     * @return:是否成功
     */
    public boolean insertText(String text) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档

            // Text goes in at the current cursor offset of the active document.
            long offset = doc.getOffset();
            TextRange range = doc.getRange(offset);
            range.setText(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:设置文档类型
     * @param type
     *            文档类型，如“通报”等内容
     * @return:是否设置成功
     */
    public boolean setDocumentType(String type) {
        try {
            DocumentFields docFields = iApplication.getWorkbooks().getActiveWorkbook().getDocuments()
                    .getActiveDocument().getDocumentFields();
            // The type string is stored as given; getDocumentType later maps the stored string to
            // a code.
            docFields.setDocType(type);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getDocumentType() {
        try {
            DocumentFields docFields = iApplication.getWorkbooks().getActiveWorkbook().getDocuments()
                    .getActiveDocument().getDocumentFields();
            String type = docFields.getDocType();
            System.out.println("DocumentType==" + type);
            // Maps the stored document type name to a two-digit code from "01" to "16", for
            // example "通知" gives "08"; both parenthesis styles are accepted for code "03".
            if (type.equals("决议")) {
                return "01";
            } else if (type.equals("决定")) {
                return "02";
            } else if (type.equals("命令(令)") || type.equals("命令（令）")) {
                return "03";
            } else if (type.equals("公报")) {
                return "04";
            } else if (type.equals("公告")) {
                return "05";
            } else if (type.equals("通告")) {
                return "06";
            } else if (type.equals("意见")) {
                return "07";
            } else if (type.equals("通知")) {
                return "08";
            } else if (type.equals("通报")) {
                return "09";
            } else if (type.equals("报告")) {
                return "10";
            } else if (type.equals("请示")) {
                return "11";
            } else if (type.equals("批复")) {
                return "12";
            } else if (type.equals("议案")) {
                return "13";
            } else if (type.equals("函")) {
                return "14";
            } else if (type.equals("纪要")) {
                return "15";
            } else if (type.equals("其他")) {
                return "16";
            } else {
                // Unknown names give "00"; a null type throws and the catch also returns "00".
                return "00";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "00";
        }

    }

    /**
     * @description:设置文档公文号
     * @param docid
     *            设置的文档公文号
     * @return:是否设置成功
     */
    public boolean setDocumentId(String docid) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            if (doc != null) {
                DocumentFields docFields = doc.getDocumentFields();
                if (docFields != null) {
                    // Skipped quietly when the document or its field collection is null.
                    docFields.setDocMarker(docid);
                }

            }
            return true;
        } catch (Exception e) {
            System.out.println("setDocumentId==" + e.toString());
            return false;
        }

    }

    /**
     * @description:获取文档公文号
     * @return:文档号
     */
    public String getDocumentId() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            String docid = null;
            if (doc != null) {
                DocumentFields docFields = doc.getDocumentFields();
                if (docFields != null) {
                    docid = docFields.getDocMarker();
                    System.out.println("docid=" + docid);
                }
            }
            // Null when the document or its field collection is missing.
            return docid;
        } catch (Exception e) {
            System.out.println("getCustomInfo==" + e.toString());
            return null;
        }
    }

    /**
     * @description:判断公务域是否存在
     * @param fieldId
     *            公务域标识
     * @return:true或false，true为存在该公务域
     */
    public boolean IsExisitField(String fieldId) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentFields fields = doc.getDocumentFields();
            // Same check as IsExitField, reporting false also when the lookup throws.
            return fields.existField(fieldId);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:进入痕迹查看后显示指定修订人的痕迹
     * @param author
     *            修订人
     * @param bShow
     *            true 显示该修订人的痕迹，false 隐藏
     * @return:true或false
     */
    public boolean showRevisionAuthor(String author, boolean bShow) {
        try {
            // All reviewers are hidden first, so passing false leaves every author hidden and true
            // shows only the named author.
            setAllUser(false);
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentView docView = doc.getDocumentView();
            Reviewers reviewers = docView.getReviewers();
            Reviewer reviewer = reviewers.getReviewer(author);
            if (reviewer != null) {
                reviewer.setVisible(bShow);
            } else {
                System.out.println("不存在\"" + author + "\"用户的修订信息!");
            }
            // Returns true even when the author has no revisions in the document.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * @description:进入痕迹查看后显示指定修订人的痕迹
     * @param userName
     *            修订人
     * @return:true或false
     */
    public boolean showRevisionByUser(String userName) {
        try {
            // Hides every reviewer, then shows only the named one when present.
            setAllUser(false);
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentView docView = doc.getDocumentView();
            Reviewers reviewers = docView.getReviewers();
            Reviewer reviewer = reviewers.getReviewer(userName);
            if (reviewer != null) {
                reviewer.setVisible(true);
            } else {
                System.out.println("不存在\"" + userName + "\"用户的修订信息!");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * @description:设置所有修订人的痕迹是否显示
     * @return:无
     */
    public void setAllUser(boolean bool) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentView docView = doc.getDocumentView();
        Reviewers reviewers = docView.getReviewers();
        Reviewer[] allReviewers = reviewers.getAllReviewers();
        // Each reviewer from the list is looked up again by user name and its visibility set.
        for (int i = 0; i < allReviewers.length; i++) {
            // 修订人
            String userName = allReviewers[i].getUserName();
            Reviewer reviewer = reviewers.getReviewer(userName);
            reviewer.setVisible(bool);
        }
    }

    /**
     * @description:获取文档中所有修订人
     * @return:所有修订人
     */
    public String[] getAllUserNameList() {
        try {
            Vector nameList = new Vector();
            String[] userName = null;
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentView docView = doc.getDocumentView();

            Reviewers reviewers = docView.getReviewers();
            Reviewer[] allReviewers = reviewers.getAllReviewers();

            for (int i = 0; i < allReviewers.length; i++) {
                System.out.println("UserName[" + i + "]" + allReviewers[i].getUserName());
                nameList.add(allReviewers[i].getUserName());
            }
            // Returns null rather than an empty array when the document has no reviewers.
            if (nameList.size() > 0) {
                userName = new String[nameList.size()];
                nameList.toArray(userName);
            }
            return userName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @description:只显示指定修订人的痕迹
     * @param author
     *            修订人的名字
     * @param bAccept
     *            未使用
     * @return:true或false
     */
    public boolean filterCertainAuthor(String author, boolean bAccept) {
        try {
            // Delegates to showRevisionByUser, which catches its own exceptions, so this returns
            // true in practice.
            showRevisionByUser(author);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * @description:在公务域位置插入文档
     * @param id
     *            公文域标识
     * @param fileNameURL
     *            要插入的文档地址
     * @return:true或false
     */
    public boolean insertDocument(String id, String fileNameURL) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            DocumentField documentfield = doc.getDocumentField(id);
            // The field is emptied and the cursor placed at its start, so the inserted document
            // lands where the field content was.
            documentfield.setText("");
            TextRange range = documentfield.getTextRange();
            doc.setOffset(range.getStartOffset());
            // Inserts the document at the cursor with mode 2, the name "文档1" and false as the last
            // argument.
            doc.insertDocument(2, fileNameURL, "文档1", false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:插入公务域
     * @param id
     *            要插入的公文内容标识
     * @return:true或false
     */
    public boolean insertDocumentField(String id) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档

            // Refuses to create a second field with an existing id and returns false.
            if (IsExisitField(id)) {
                return false;
            } else {
                // The field is inserted at the current cursor position.
                doc.insertDocumentField(id);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:填充公文域的内容
     * @param id
     *            要插入的公文内容标识
     * @param value
     *            要插入的公文内容
     * @return:true或false
     */
    public boolean setDocumentField(String id, String value) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            DocumentField field = doc.getDocumentField(id);
            // Read-only fields are left unchanged and reported as false.
            if (field.isOnlyRead()) {
                return false;
            } else {
                field.setText(value);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * @description:获取所有公务域
     * @return:公务域集合
     */
    public String[] getAllDocumentField() {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档 
        DocumentField[] fields=doc.getAllDocumentField();
        Vector nameList = new Vector();
        for (int i = 0; i < fields.length; i++) {
            nameList.add(fields[i].getName());
            System.out.println(fields[i].getName());
        }
        // Yields an empty array, not null, when the document has no fields.
        String[] fieldNames = new String[nameList.size()];
        nameList.toArray(fieldNames);
        return fieldNames;
    }


    /**
     * @description:设置公务域隐藏
     * @param id
     *            要插入的公文内容标识
     * @param enable
     *            true为显示，false为关闭显示
     * @return:true或false
     */
    public boolean showDocumentField(String id, boolean enable) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            DocumentField field = doc.getDocumentField(id);
            // enable true clears the hidden flag, false sets it.
            if (enable) {
                field.setHidden(false);
            } else {
                field.setHidden(true);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:获取公务域的内容
     * @param id
     *            要插入的公文内容标识
     * @return:公文域内容
     */
    public String getDocumentFieldValue(String id) {
        String value = null;
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
        DocumentField documentField = doc.getDocumentField(id);
        // Null when no field has that id; this method has no catch, so a missing workbook throws
        // to the caller.
        if (documentField != null) {
            value = documentField.getText();
        }
        return value;
    }

    /**
     * @description:设置公务域为只读状态
     * @param id
     *            要插入的公文内容标识
     * @param enable
     *            false为只读状态，true为取消只读
     * @return:true或false
     */
    public boolean enableDocumentField(String id, boolean enable) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            DocumentField documentField = doc.getDocumentField(id);
            // Read-only state changes only for fields with text; an empty field shows a message
            // dialog instead and the method still returns true.
            if (documentField.getText().length() > 0) {
                if (enable) {
                    documentField.setOnlyRead(false);
                } else {
                    documentField.setOnlyRead(true);
                }
            } else {
                Dialogs.showMessageDialog("公文域设置只读时，内容不能为空！");
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:允许或禁止文档复制功能
     * @param enable
     *            true为允许复制，false为禁止复制
     * @return:true或false
     */
    public boolean enableCopy(boolean enable) {
        try {
            if (enable) {
                // Toggles engine action 21 for this method.
                iApplication.setActionEnable(21, true);
            } else {
                iApplication.setActionEnable(21, false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:允许或禁止文档剪切功能
     * @param enable
     *            true为允许剪切，false为禁止剪切
     * @return:true或false
     */
    public boolean enableCut(boolean enable) {
        try {
            if (enable) {
                // Toggles engine action 20 for this method.
                iApplication.setActionEnable(20, true);
            } else {
                iApplication.setActionEnable(20, false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:显示工具栏
     * @param id
     *            工具栏标识
     * @param enable
     *            true为显示工具栏，false为关闭工具栏显示
     */
    public void setToolbarVisible(String id, boolean enable) {
        // An unknown bar name throws NullPointerException to the caller.
        CommandBar bar = iApplication.getCommandBars().getCommandBar(id);
        bar.setVisible(enable);
    }

    /**
     * @description:工具栏显示与隐藏
     * @param enable
     *            true为显示，false为隐藏
     * @return:true或false
     */
    public boolean setToolbarAllVisible(boolean enable) {
        try {
            if (enable) {
                // Showing restores only toolbars 0, 2 and 1 and docks them, whereas hiding
                // switches off every toolbar.
                CommandBar bar0 = iApplication.getCommandBars().getCommandBarForToolBar(0);
                CommandBar bar2 = iApplication.getCommandBars().getCommandBarForToolBar(2);
                CommandBar bar1 = iApplication.getCommandBars().getCommandBarForToolBar(1);
                bar0.setVisible(true);// 直接设置可见（不是enable）
                bar0.setFloating(false);
                bar2.setVisible(true);
                bar2.setFloating(false);
                bar1.setVisible(true);
                bar1.setFloating(false);
            } else {// 直接设置不可见（不是enable）
                iApplication.setAllToolbarVisible(false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:工具栏禁用与启用
     * @param id
     *            工具栏标识
     * @param enable
     *            true为启用，false为禁用
     */
    public void enableToolebar(String id, boolean enable) {
        // An unknown bar name throws NullPointerException to the caller.
        CommandBar bar = iApplication.getCommandBars().getCommandBar(id);
        bar.setEnabled(enable);
    }

    /**
     * @description:设置修订的显示方式
     * @param mode
     *            显示方式(0-3)
     * @return:true或false
     */
    public boolean showRevision(int mode) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Maps mode to view type as 0 to 0, 1 to 2, 2 to 1 and 3 to 3; other modes change
            // nothing yet still return true.
            if (mode == 0) {
                Revisions revisions = doc.getRevisions();
                revisions.setViewType(0);
            } else if (mode == 1) {
                Revisions revisions = doc.getRevisions();
                revisions.setViewType(2);
            } else if (mode == 2) {
                Revisions revisions = doc.getRevisions();
                revisions.setViewType(1);
            } else if (mode == 3) {
                Revisions revisions = doc.getRevisions();
                revisions.setViewType(3);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:按指定的修订显示方式打印文档
     * @param mode
     *            修订显示方式(0、1或其他)
     * @return:true或false
     */
    public boolean printRevision(int mode) {
        try {
            final Document document = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            final Print print = document.getPrint();
            // Mode 0 uses view type 0 and print item 2, mode 1 view type 2 and print item 0, and
            // any other mode view type 1 and print item 0; the view type remains set after
            // printing.
            if (mode == 0) {
                Revisions revisions = document.getRevisions();
                revisions.setViewType(0);
                print.setPrintItem(2);
            } else if (mode == 1) {
                Revisions revisions = document.getRevisions();
                revisions.setViewType(2);
                print.setPrintItem(0);
            } else {
                Revisions revisions = document.getRevisions();
                revisions.setViewType(1);
                print.setPrintItem(0);
            }
            // Same thread check as print, because invokeAndWait cannot be called on the event
            // dispatch thread.
            boolean isDispatch = SwingUtilities.isEventDispatchThread();
            if (isDispatch) {
                print.print();
            } else {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        print.print();
                    }
                });
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:下载文件
     * @param fileurl
     *            文件url链接
     * @return:文件下载在本地路径
     */
    public String download(String fileurl) {
        try {
            URL url = new URL(fileurl);
            URLConnection con = url.openConnection();
            InputStream is = con.getInputStream();
            // Copies the response in chunks of up to 1024 bytes.
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            String targetPath = iApplication.getSystemPath(6);
            // Every download goes to the same Temp/test.png under engine system path 6, so each
            // call overwrites the previous file.
            String fileSavePath = targetPath + "\\Temp\\test.png";
            // Backslashes are turned into forward slashes before the file is opened.
            fileSavePath = fileSavePath.replace("\\", "/");
            System.out.println("fileSavePath=" + fileSavePath);
            // 输出流
            OutputStream os = new FileOutputStream(fileSavePath);
            // 开始读取
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.close();
            is.close();
            return fileSavePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned after any failure, and insertPicture then passes that null on to
        // addPicture.
        return null;
    }

    /**
     * @description:在当前文档中插入图片，位置为当前文档光标处
     * @param pictureFile
     *            插入图片的本地完整路径
     * @return:true或false
     */
    public boolean insertPicture(String pictureFile) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();// 获取当前活动文档
            // Inserts the picture inline at the cursor through section 0's base text, using an
            // absolute offset.
            long offset = doc.getOffset();
            Section section = doc.getSection(0);
            BaseText baseText = section.getBaseText();
            baseText.insertPicture(offset, pictureFile);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:按指定大小和位置插入图片
     * @param pictureFile
     *            插入图片的本地完整路径或网络地址
     * @return:true或false
     */
    public boolean insertPicture(String pictureFile, int left, int top, int width, int height) {
        try {
            Shapes shapes = iApplication.getWorkbooks().getActiveWorkbook().getActiveShapes();
            // Each value is converted from unit code 2 into pixels before use.
            float leftp = Utilities.changeToPixels(2, left);
            float topp = Utilities.changeToPixels(2, top);
            float widthp = Utilities.changeToPixels(2, width);
            float heightp = Utilities.changeToPixels(2, height);
            Shape shape;
            if (pictureFile.toLowerCase().startsWith("http")) {// 网络路径
                // addPicture takes corner coordinates, so right and bottom are position plus size:
                // left 10 and width 50 give a right edge of 60 in converted units; http paths are
                // downloaded to a local file first.
                shape = shapes.addPicture(download(pictureFile), leftp, topp, leftp + widthp, topp + heightp);
            } else {
                shape = shapes.addPicture(pictureFile, leftp, topp, leftp + widthp, topp + heightp);
            }
            // Aspect ratio is unlocked after insertion so the shape keeps the given width and
            // height.
            shape.setLockRatio(false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:启用或禁用“接受修订”相关命令
     * @param enable
     *            ture为激活命令，false为禁用命令
     * @return:true或false
     */
    public boolean enableRevisionAcceptCommand(boolean enable) {
        try {
            CommandBar bar = iApplication.getCommandBars().getCommandBar("reviewing");
            // Child control 5 of the "reviewing" bar is taken as the accept menu; every
            // sub-control it contains is toggled.
            CommandBarControl control = bar.getControls().getControl(5);
            CommandBarControl[] allControls = control.getControls().getAllControls();
            for (int i = 0; i < allControls.length; i++) {
                System.out.println(allControls[i].getText());
                allControls[i].setEnabled(enable);
            }
            // Engine action 397 is toggled as well as the menu items.
            iApplication.setActionEnable(397, enable);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:启用或禁用“拒绝修订”相关命令
     * @param enable
     *            ture为激活命令，false为禁用命令
     * @return:true或false
     */
    public boolean enableRevisionRejectCommand(boolean enable) {
        try {
            CommandBar bar = iApplication.getCommandBars().getCommandBar("reviewing");
            // Child control 6 of the "reviewing" bar is taken as the reject menu; every
            // sub-control it contains is toggled.
            CommandBarControl control = bar.getControls().getControl(6);
            CommandBarControl[] allControls = control.getControls().getAllControls();
            for (int i = 0; i < allControls.length; i++) {
                System.out.println(allControls[i].getText());
                allControls[i].setEnabled(enable);
            }
            // Engine actions 681 and 398 are toggled as well as the menu items.
            iApplication.setActionEnable(681, enable);
            iApplication.setActionEnable(398, enable);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void statusChanged(ApplicationEvent event) {
        // Only event type 0 is forwarded to the page, as a call to afterOpenWorkbook; other types
        // are ignored.
        int type = event.getType();
        if (type == 0) {// 打开
            try {
                JSObject childWindow = JSObject.getWindow(this);
                childWindow.call("afterOpenWorkbook", new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void menuClicked(CustomBarEvent event) {
        // Stored before dispatch so page handlers can read it back through getBarEvent.
        barEvent = event;
        System.out.println("event.getMenuID()==" + event.getMenuID());
        // Menu 5 marks the workbook saved before calling the page's fileSave, so the engine treats
        // the document as saved even if the page-side save later fails.
        if (event.getMenuID() == 5) {
            try {
                Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
                book.setSaved(true);
                System.out.println("menuClicked===保存");
                JSObject childWindow = JSObject.getWindow(this);
                childWindow.call("fileSave", new Object[]{});
            } catch (Exception e) {

            }

        }
        else if (event.getMenuID() == 7) {
            try {
                System.out.println("menuClicked===另存");
                JSObject childWindow = JSObject.getWindow(this);
                childWindow.call("fileSaveAs", new Object[]{});
            } catch (Exception e) {

            }

        }
        else if (event.getMenuID() == 16 || event.getMenuID() == 375) {
            try {
                System.out.println("menuClicked===文件中打印");
                JSObject childWindow = JSObject.getWindow(this);
                childWindow.call("filePrint", new Object[]{});
            } catch (Exception e) {

            }
        } else if (event.getMenuID() == 24 || event.getMenuID() == 1133) {
            try {
                System.out.println("menuClicked===复制");
                JSObject childWindow = JSObject.getWindow(this);
                childWindow.call("fileCopy", new Object[]{});
            } catch (Exception e) {

            }
        }

    }

    /**
     * 判断用户插入公务域是否已存在，存在删除无效公务域后 规范公务域名称
     * @param fieldId 附件公务域标识
     * @param preField 公务域标识前缀匹配
     */
    public void insertNewFieldId(String[] fieldId, String preField) {
        // Fields are named prefix plus a number, such as prefix plus "1"; passCount counts
        // requested ids with the prefix and modelCount counts such fields already in the document.
        int modelCount = 0;
        int passCount = 0;
        BookMarks bmks = null;
        BookMark bmk = null;
        for (int i = 0; i < fieldId.length; i++) {
            if (fieldId[i].startsWith(preField)) {
                passCount++;
            }
        }
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentField[] fieldArray = doc.getAllDocumentField();
        for (int j = 0; j < fieldArray.length; j++) {
            if (fieldArray[j].getName().startsWith(preField)) {
                modelCount++;
            }
        }
        bmks = doc.getBookmarks();
        // With no such fields yet, a bookmark named exactly like the prefix must mark where fields
        // go; without it, or with nothing requested, nothing happens.
        if (modelCount == 0) {
            bmk = bmks.getBookmark(preField);
            if (bmk == null) {
                return;
            }
            if (passCount == 0) {
                return;
            }
            insertField(passCount, preField, bmk);
            return;

        } else {
            // Matching counts mean the document already has the right number of fields.
            if (passCount == modelCount) {
                return;
            }

            // Otherwise the cursor goes after the last numbered field, prefix plus modelCount, and
            // a bookmark named like the prefix is added there as the anchor for the rebuilt list.
            cursorToDocumentField(preField + modelCount, 2);
            bmk = bmks.addBookmark(doc.getRange(doc.getOffset()), preField);
            // All existing prefixed fields and their trailing separators are removed before
            // recreating; when passCount is 0 the method returns here with the anchor bookmark
            // still in place.
            deleteAllFieldByName(preField);
            if (passCount == 0) {
                return;
            }
            // Example: fields 1 to 3 exist and 2 are requested, so all three are deleted, fields 1
            // and 2 are created after the anchor, and the temporary bookmark is removed.
            insertField(passCount, preField, bmk);
            bmks.remove(preField);
        }
    }

    /**
     * 输入退格
     */
    public void backField() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Deletes the single character before the cursor; at offset 0 nothing is deleted, and
            // all errors are swallowed.
            if (doc.getOffset() > 0) {
                TextRange range = doc.getRange(doc.getOffset() - 1, doc.getOffset());
                range.delete();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 根据公务域标识删除公务域,成功返回true，反之失败
     * @param id 公务域标识
     * @return 成功返回true，反之失败
     */
    public boolean deleteDocumentField(String id) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField docField = doc.getDocumentField(id);
            // A missing field reports false instead of calling deleteDocumentField on the
            // document.
            if (docField == null) {
                return false;
            } else {
                doc.deleteDocumentField(id);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 删除指定前缀的自动编号公务域
     * @param name 公务域标识前缀
     */
    public void deleteAllFieldByName(String name) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentField[] fieldArray = doc.getAllDocumentField();
        for (int j = 0; j < fieldArray.length; j++) {
            // The array is taken before any deletion; for each prefixed field the cursor moves one
            // past its end, backField removes the character just after the field, and the field
            // itself is then deleted.
            if (fieldArray[j].getName().startsWith(name)) {
                cursorToDocumentField(fieldArray[j].getName(), 2);
                backField();
                deleteDocumentField(fieldArray[j].getName());
            }
        }
    }
    
    /**
     * 根据公务域前缀名及个数，以及书签位置信息进行成功插入公务域(自动编号)
     * @param passCount 公务域个数
     * @param preField 公务域前缀名
     * @param bmk 书签
     */
    public void insertField(int passCount, String preField, BookMark bmk) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentFields fields = doc.getDocumentFields();
        // First inserts two characters per field after the bookmark end, so every field has a
        // placeholder character and a separator to follow it.
        inserText(passCount, preField);

        TextRange range = null;
        String fieldName;
        int number = 0;

        for (int i = 0; i < passCount; i++) {
            if (i == 0) {
                // The first field wraps the one character at the bookmark end.
                doc.setOffset(bmk.getEndPosition2());
                range = doc.getRange(bmk.getEndPosition2(), bmk.getEndPosition2() + 1);
            } else {
                // Each later field wraps the character one past the previous field's end offset,
                // skipping the separator: with separators ",,,。" field 1 covers the first comma
                // and field 2 the third character, leaving a comma between them and "。" at the
                // end.
                cursorToDocumentField(preField + i, 2);
                range = doc.getRange(doc.getOffset(), doc.getOffset() + 1);
            }
            number = i + 1;
            fieldName = preField + number;
            // Numbers start at 1, so the loop names fields prefix plus 1 through prefix plus
            // passCount.
            fields.insertDocumentField(range, fieldName);
        }
    }
    /**
     * 插入指定长度的标点
     * @param count 个数
     * @param bmkName 书签名
     */
    public void inserText(int count, String bmkName) {
        try {
            String separators = "";
            // Builds two characters per field: count 3 yields ",,,,,。", and for the prefix "主送机关_"
            // the pairs use "、" and end in "：" instead.
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    if (!bmkName.equals("主送机关_")) {
                        separators += (",。");
                    } else {
                        separators += ("、：");
                    }
                } else {
                    if (!bmkName.equals("主送机关_")) {
                        separators += (",,");
                    } else {
                        separators += ("、、");
                    }
                }
            }
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            BookMarks bmks = doc.getBookmarks();
            BookMark bmk = bmks.getBookmark(bmkName);
            // Text goes in at the end of the bookmark named bmkName; a missing bookmark throws and
            // is only printed, so no text is inserted.
            TextRange range = doc.getRange(bmk.getEndPosition2());
            range.insertText(separators);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean cursorToDocumentField(String id, int position) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(id);
            // Layout is forced first so the field offsets read below are current.
            doc.forceLayout();
            switch (position) {
            case 1:// 光标定位到公文域前
                // Position 1 needs a character before the field; at offset 0 it returns false.
                if (field.getTextRange().getStartOffset() > 0) {
                    doc.setOffset(field.getTextRange().getStartOffset() - 1);
                } else {
                    return false;
                }
                break;

            case 2:// 光标定位到公文域后
                // Position 2 lands one past the field end, past the separator character that
                // insertField leaves after each field.
                doc.setOffset(field.getTextRange().getEndOffset() + 1);
                break;
            case 3:// 光标定位到公文域内容前
                doc.setOffset(field.getTextRange().getStartOffset());
                break;
            case 4:// 光标定位到公文域内容后
                doc.setOffset(field.getTextRange().getEndOffset());
                break;
            case 5:// 选中公文域内容
                field.getTextRange().select();
                break;
            default:
                break;
            }
            // Unknown position values move nothing but still refresh and return true; a missing
            // field throws and returns false.
            doc.refresh();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean IsExitField(String name) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentFields fields = doc.getDocumentFields();
            // Same check as IsExisitField(String), reporting false also when the lookup throws.
            return fields.existField(name);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:填充公文文档的域信息(点击保留痕迹填充内容)
     * @param id
     *            要插入的公文内容标识
     * @param value
     *            要插入的公文内容
     * @return:true或false
     */
    public boolean setDocumentMultiField_bak(String id, String value, boolean enable) {
        try {
            System.out.println("new_setDocumentMultiField");
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Ids and values are split on the literal "@#_*@"; values use limit -1 so trailing
            // empty values are kept, meaning "a@#_*@" gives two values, "a" and an empty string.
            String[] newId = id.split("@#_\\*@");
            String[] newValue = value.split("@#_\\*@", -1);
            // The numbered field lists are rebuilt first so that ids such as prefix plus 2 exist
            // before the loop fills them.
            insertNewFieldId(newId, "主送机关_");
            insertNewFieldId(newId, "抄送机关_");
            insertNewFieldId(newId, "版记_主送机关_");
            insertNewFieldId(newId, "列席姓名_");
            insertNewFieldId(newId, "请假姓名_");
            insertNewFieldId(newId, "出席姓名_");
            
            for (int i = 0; i < newId.length; i++) {
                try {
                	 if (IsExitField(newId[i])) {
                         DocumentField field = doc.getDocumentField(newId[i]);
                     // split never yields null elements; fewer values than ids makes newValue[i]
                     // throw, which the per-item catch reports before moving to the next id.
                     if (newValue[i] != null) {
                         field.setText(" ");
                         field.setText(newValue[i]);
                     } else {
                         field.setText(" ");
                     }
                     // Read-only state changes only for fields that ended up with text; enable
                     // true makes them editable.
                     if (field.getText().length() > 0) {
                         if (enable) {
                             field.setOnlyRead(false);
                         } else {
                             field.setOnlyRead(true);
                         }
                       }
                     }
                   
                } catch (Exception e) {
                        System.out.println("error===" + e.toString());
                    
                }

            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:获取插件版本号
     * @return:版本号
     */

    public String getPluginVersion() {
        // Returns a fixed string constant.
        return "永中接口版本_2015年12月31日";
    }

    /**
     * @description:设置office全屏
     * @param flag
     * @return:true或false
     */

    public boolean setPluginFullScreen(boolean flag) {
        try {
            // Switches the engine's full-screen mode on or off as requested.
            iApplication.setFullScreenVisible(flag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:设置office全屏
     * @return:true或false
     */

    public boolean fullScreen() {
        try {
            iApplication.setFullScreenVisible(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按签发人个数调整签章表及正文结尾的签发位置
     */
    public void insertFwjg(String[] fieldId) {
        int modelQfrCount = 0;
        int passQfrCount = 0;
        int modelFwjgCount = 0;
        int passFwjgCount = 0;
        // Counts requested and existing fields whose names start with the signer seal prefix and
        // with the issuing-organ seal prefix.
        for (int i = 0; i < fieldId.length; i++) {
            if (fieldId[i].startsWith("签发人签名章")) {
                passQfrCount++;
            } else if (fieldId[i].startsWith("发文机关印章")) {
                passFwjgCount++;
            }
        }
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentField[] fieldArray = doc.getAllDocumentField();
        for (int j = 0; j < fieldArray.length; j++) {
            if (fieldArray[j].getName().startsWith("签发人签名章")) {
                modelQfrCount++;
            } else if (fieldArray[j].getName().startsWith("发文机关印章")) {
                modelFwjgCount++;
            }
        }
        // The date field and the table named "表格2" are the anchors; a missing table throws from
        // getRows below.
        DocumentField docField = doc.getDocumentField("成文日期");
        Tables tables = doc.getTables();
        Table table1 = tables.getTable("表格2");
        Table table2 = null;
        int rowCount = 0;
        Rows rows1 = table1.getRows();
        Row row1 = null;
        Rows rows2 = null;
        Row row2 = null;
        int count = 0;
        Cell cell = null;
        // Acts only when the template already has at least one signer field.
        if (modelQfrCount != 0) {
            // 匹配模板中签发位置，是否和用户输入的签发人个数相同，如果相同不进行操作
            if (passQfrCount == modelQfrCount) {
                return;
            }
            // 个数小于模板中签发人数量，删除模板多余签发位置
            if (passQfrCount < modelQfrCount) {
                // With fewer signers than the template, the difference is removed one row at a
                // time: a template of 3 and a request of 1 runs two iterations.
                count = modelQfrCount - passQfrCount;
                for (int i = 0; i < count; i++) {
                    rowCount = table1.getRowCount();
                    // 删除签章表多余位置
                    row1 = rows1.getRow(rowCount - 1);
                    row1.delete();
                    // 删除正文结尾 发文机关和签发人插入位置
                    doc.setOffset(docField.getTextRange().getStartOffset());
                    table2 = tables.getActiveTable();
                    rows2 = table2.getRows();
                    row2 = rows2.getRow(table2.getRowCount() - 2);
                    row2.delete();
                }
                return;
            }
            // 大于模板中签发人个数，进行插入处理
            if (passQfrCount > modelQfrCount) {
                // With more signers than the template, each iteration adds one row to the seal
                // table and one to the body table.
                count = passQfrCount - modelQfrCount;
                for (int j = 0; j < count; j++) {

                    // 在签章表中插入发文机关位置
                    rowCount = table1.getRowCount();
                    // Inserts a row relative to index rowCount - 1 and puts an organ-name field
                    // into the new last row, whose row number is rowCount + 1.
                    table1.insertRow(rowCount - 1, false);
                    cell = table1.getCell(rowCount + 1, 1);
                    doc.setOffset(cell.getRange().getStartOffset());
                    doc.insertDocumentField("发文机关名称_" + (rowCount + 1));
                    Columns columns = table1.getColumns();
                    Column column = columns.getColumn(1);
                    Cells cells = column.getCells();
                    // Column 1 cells are merged after each insertion.
                    cells.merge();

                    // 在正文结尾处插入发文机关及签发人标识
                    doc.setOffset(docField.getTextRange().getStartOffset());
                    table2 = tables.getActiveTable();
                    rowCount = table2.getRowCount();
                    // With a body table of 4 rows, the new row goes relative to index 2 and the
                    // fields placed in row 4 are numbered 3.
                    table2.insertRow(rowCount - 2, false);

                    // 在正文插入签发人职务
                    cell = table2.getCell(rowCount, 1);
                    cell.getRange().insertText("    ");
                    doc.setOffset(cell.getRange().getStartOffset());
                    // docField now refers to the new field, so the next iteration finds the body
                    // table from that field, which lies in the same table.
                    docField = doc.insertDocumentField("签发人职务_" + (rowCount - 1));
                    docField.setText("签发人职务");
                    // 在正文插入签名章公务域
                    cell = table2.getCell(rowCount, 2);
                    doc.setOffset(cell.getRange().getStartOffset());
                    docField = doc.insertDocumentField("签发人签名章_" + (rowCount - 1));
                    docField.setText("签发章");
                }
            }

        }

    }

    public boolean moveRight() {
        try {
            // Moves the cursor one unit to the right, passing 0 as the second argument; the other
            // move methods below differ only in direction.
            WpSelection.moveRight(1, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean moveLeft() {
        try {
            WpSelection.moveLeft(1, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean moveUp() {
        try {
            WpSelection.moveUp(1, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean moveDown() {
        try {
            WpSelection.moveDown(1, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:在光标处插入段落
     * @return:true或false
     */

    public boolean insertParagraph() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Inserts a paragraph at the cursor offset of the active document.
            TextRange tRange = doc.getRange(doc.getOffset());
            tRange.insertParagraph();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:复制
     * @return:true或false
     */

    public boolean copy() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Copies the current selection of the active document.
            TextRange tRange = doc.getSelectionRange();
            tRange.copy();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:粘贴
     * @param type 粘贴方式
     * @return:true或false
     */

    public boolean paste(int type) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange range = doc.getSelectionRange();
            // The paste mode code goes straight to the engine.
            range.pasteAndFormat(type);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:设置选中内容的字体
     * @param fontName 字体名称
     * @return:true或false
     */

    public boolean setFont(String fontName) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange range = doc.getSelectionRange();
            FontAttribute font = range.getFontAttribute();
            // The selection's current attributes are read, changed and written back, so other font
            // settings are kept; name and family both receive the same string.
            font.setFontName(fontName);
            font.setFontFamily(fontName);
            range.setFontAttribute(font);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setFontSize(double size) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange range = doc.getSelectionRange();
            FontAttribute font = range.getFontAttribute();
            // Read-modify-write as in setFont, changing only the size.
            font.setFontSize(size);
            range.setFontAttribute(font);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:重命名公务域名称
     * @return:true或false
     */

    public boolean renameDocField(String oldName, String newName) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Refuses to rename onto an existing name; a missing old name throws and returns
            // false.
            DocumentField docField = doc.getDocumentField(newName);
            if (docField != null) {
                return false;
            } else {
                docField = doc.getDocumentField(oldName);
                docField.setName(newName);

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description: 接受文档所有修订
     * @return:true或false
     */

    public boolean acceptAllRevisions() {
        try {
            // Returns false unless the engine reports product type 1, or when no workbook or
            // document is active.
            if (1 != iApplication.getActiveProductType()) {
                return false;
            }
            Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
            if (null == book) {
                return false;
            }
            Document document = book.getDocuments().getActiveDocument();
            if (null == document) {
                return false;
            }
            document.acceptAllRevision();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description: 拒绝所有修订
     * @return:true或false
     */

    public boolean rejectAllChanges() {
        try {
            // Same guards as acceptAllRevisions before rejecting every revision.
            if (1 != iApplication.getActiveProductType()) {
                return false;
            }
            Workbook book = iApplication.getWorkbooks().getActiveWorkbook();
            if (null == book) {
                return false;
            }
            Document document = book.getDocuments().getActiveDocument();
            if (null == document) {
                return false;
            }
            document.rejectAllRevision();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description: 删除所有批注
     * @return:true或false
     */

    public boolean deleteAllComments() {
        try {
            // Acts on the engine's active document through a static call.
            ActiveDocument.deleteAllComments();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:在光标所在行的上方或下方添加行
     * @param type 1在上方插入，2在下方插入
     * @return:true或false
     */

    public boolean addRow(int type) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            doc.setOffset(doc.getOffset());
            Tables tables = doc.getTables();
            Table table = tables.getActiveTable();
            Cell cell = doc.getRange(doc.getOffset()).getCell();
            // Both a table and a cell at the cursor are needed; outside a table this returns
            // false.
            if (table == null || cell == null)
                return false;
            int rowIndex = cell.getRowIndex();
            System.out.println("rowIndex = " + rowIndex);
            if (type == 1) {
                // The cell's row index minus 1 is passed to insertRow: with the cursor in row 3,
                // insertRow(2, true) runs; type values other than 1 and 2 return true without
                // inserting.
                table.insertRow(rowIndex - 1, true);// true 在上方插入
            } else if (type == 2) {
                table.insertRow(rowIndex - 1, false);// false 在下方插入
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:删除光标所在的表格行
     * @return:true或false
     */

    public boolean deleteRow() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            doc.setOffset(doc.getOffset());
            Tables tables = doc.getTables();
            Table table = tables.getActiveTable();
            if (table == null) {
                return false;
            }
            Cell cell = doc.getRange(doc.getOffset()).getCell();
            if (cell == null) {
                return false;
            }
            int rowIndex = cell.getRowIndex();
            System.out.println("rowIndex = " + rowIndex);
            // Deletes the whole row containing the cell at the cursor.
            cell.getRow().delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:光标处删除表格
     * @return:true或false
     */

    public boolean deleteTable() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            doc.setOffset(doc.getOffset());
            Tables tables = doc.getTables();
            Table table = tables.getActiveTable();
            if (table == null) {
                return false;
            }
            System.out.println(table.getName());
            // Deletes the table containing the cursor after printing its name.
            table.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @description:删除段落
     * @return:true或false
     */

    public boolean deleteParagraph() {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange tRange = doc.getRange(doc.getOffset());
            Paragraphs paras = tRange.getParagraphs();
            if (paras == null) {
                return false;
            }
            // Deletes the paragraphs covered by the range at the cursor.
            paras.deleteParagraphs();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 附件处理总接口
     * 
     */
    public boolean addAttachment() {
        try {
            Vector<Integer> attId = new Vector<Integer>();
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField[] fieldArray = doc.getAllDocumentField();
            for (int i = 0; i < fieldArray.length; i++) {
                if (fieldArray[i].getName().startsWith("附件顺序号_")) {
                    // The number is the part after the first "_": "附件顺序号_3" gives 3, and a
                    // non-numeric part throws, making the method return false.
                    attId.add(Integer.parseInt(fieldArray[i].getName().split("_")[1]));
                }
            }
            // maxId starts at 0, so with no numbered attachments insertAttachment(0) runs and
            // creates attachment 1.
            int maxId = 0;
            for (int j = 0; j < attId.size(); j++) {
                if (maxId < attId.get(j)) {
                    maxId = attId.get(j);
                }
            }
            System.out.println("Fj_maxId = " + maxId);
            if (maxId >= 0) {
                insertAttachment(maxId);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 匹配模板中附件位置 默认如果模板中没有，在正文结尾处和成文日期后面插入
     * 
     * @param modelAttId
     */
    public void insertAttachment(int modelAttId) {
        DocumentField docField = null;
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // The description field exists once the attachment table has been built, so later
        // attachments are appended after the previous one.
        DocumentField modelField = doc.getDocumentField("附件说明");
        if (modelField != null) {
            docField = doc.getDocumentField("附件_正文_" + modelAttId);
            // Example: maxId 2 places the new section after field "附件_正文_2" and numbers it 3; a
            // missing body field throws to addAttachment, which returns false.
            doc.getRange(docField.getTextRange().getEndOffset() + 2).insertParagraph();
            long breakOffset = doc.getOffset();
            insertAttachment(doc, docField, breakOffset, modelAttId + 1);

        } else {// 正文结尾处插入附件占位
            // First attachment: two new paragraphs after the main body field, then the two-cell
            // attachment table at the cursor.
            modelField = doc.getDocumentField("正文");
            doc.getRange(modelField.getTextRange().getEndOffset() + 1).insertParagraph();
            doc.getRange(doc.getOffset()).insertParagraph();
            long offset = doc.getOffset();
            Table table = insertFjTable(offset);
            Cell cell1 = table.getCell(1, 1);

            ParagraphAttribute para = cell1.getRange().getParagraphAttribute();
            para.setAlignment(2);
            cell1.getRange().setParagraphAttribute(para);
            // Cell 1 receives the label, formatted at 16 points in the named font.
            cell1.getRange().setText("附件：");
            FontAttribute font = cell1.getRange().getFontAttribute();
            font.setFontSize(16);
            font.setFontName("仿宋_GB2312");
            cell1.getRange().setFontAttribute(font);

            Cell cell2 = table.getCell(1, 2);
            doc.setOffset(cell2.getRange().getStartOffset());
            // Cell 2 receives a space and the cursor steps back before it, so the description
            // field is inserted ahead of that space.
            doc.getRange(cell2.getRange().getStartOffset()).setText(" ");
            doc.setOffset(doc.getOffset() - 1);
            docField = doc.insertDocumentField("附件说明");
            docField.setText("附件说明");

            // The page-break position comes from the first anchor found: the "附注" field, else the
            // "jiyao" bookmark, else the "成文日期" field; each branch adds paragraphs and takes the
            // cursor as the break offset.
            DocumentField anchorField = doc.getDocumentField("附注");
            long breakOffset = 0;
            if (anchorField != null) {
                doc.getRange(anchorField.getTextRange().getEndOffset() + 1).insertParagraph();
                doc.getRange(anchorField.getTextRange().getEndOffset() + 1).insertParagraph();
                breakOffset = doc.getOffset();
            } else {
                BookMark bmk = doc.getBookmarks().getBookmark("jiyao");
                if (bmk != null) {
                    doc.getRange(bmk.getEndPosition2()).insertParagraph();
                    doc.getRange(bmk.getEndPosition2()).insertParagraph();
                    breakOffset = doc.getOffset();
                } else {
                    anchorField = doc.getDocumentField("成文日期");
                    doc.getRange(anchorField.getTextRange().getEndOffset() + 2).insertParagraph();
                    breakOffset = doc.getOffset();
                }

            }
            insertAttachment(doc, docField, breakOffset, modelAttId + 1);

        }
    }

    /*
     * 给单元格内文字添加自动编号
     * 
     * @param offset 单元格偏离量
     */
    public void setListNumber(long offset) {
        try {

            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();

            // A position outside a table yields no cell and the exception is only printed.
            Cell cell = doc.getRange(offset).getCell();
            long cellstartOffset = cell.getRange().getStartOffset();
            long cellendOffset = cell.getRange().getEndOffset();
            long celltextLength = cellendOffset - cellstartOffset;

            Section section = doc.getSection(0);
            BaseText baseText = section.getBaseText();

            cellstartOffset = cell.getRange().getStartOffset();
            cellendOffset = cell.getRange().getEndOffset();
            celltextLength = cellendOffset - cellstartOffset;
            boolean isBulletLevel = false;// 单元格是否有内容
            // Only cells with text receive numbering; the level uses positions 0, 21 and 21,
            // unlike the 15, 20 and 200 used in insertDoc.
            if (celltextLength > 1) {
                isBulletLevel = true;
            }
            if (isBulletLevel) {
                WordBulletLevel listLevel = new WordBulletLevel();
                listLevel.setType(2);
                listLevel.setLevelText("%1.");
                listLevel.setNumberStyle(0);
                listLevel.setStartAt(1);
                listLevel.setNumberAlignment(0);
                listLevel.setNumberPosition(0.0f);
                listLevel.setTabPosition(21.0f);
                listLevel.setTextPosition(21.0f);
                baseText.setBulletedNumber(cellstartOffset, celltextLength, listLevel, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据偏离位置插入1行2列附件表格
     * 
     * @param offset 偏离位置
     * @return 插入的表格，失败时为null
     */
    public Table insertFjTable(long offset) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange tRange = doc.getRange(offset);
            // Line spacing type 0 and a 16-point font are set on the range before the table is
            // added there.
            ParagraphAttribute para = tRange.getParagraphAttribute();
            para.setLineSpacingType(0);
            tRange.setParagraphAttribute(para);
            FontAttribute font = tRange.getFontAttribute();
            font.setFontSize(16);
            font.setFontName("仿宋_GB2312");
            tRange.setFontAttribute(font);
            Tables tables = doc.getTables();
            // Adds a 1 by 2 table named "附件表格" at that range.
            Table table = tables.addTable(tRange, 1, 2, "附件表格", 2, 0.0f);
            if (table == null) {
                return null;
            } else {
                BorderAttribute borderAttr = table.getBorderAttribute();
                // Border type 0 is applied to the whole table.
                borderAttr.setBorderType(0);
                table.setBorderAttribute(borderAttr);

                TableAttribute tableAttribute = table.getTableAttribute();
                tableAttribute.setPreferredWidthMeasure(1);
                tableAttribute.setAlignment(1);
                table.setTableAttribute(tableAttribute);
                table.hideVoidFrame(false);

                // 设置列宽
                Columns columns = table.getColumns();
                Cell cell1 = table.getCell(1, 1);
                // The cursor is moved into the first cell before column widths are set.
                doc.setOffset(cell1.getRange().getStartOffset());
                Column column = columns.getColumnByIndex(1);
                column.setColumnWidthMeasure(1);
                // Column 1 is 2.94 cm and column 2 is 12.64 cm, converted to points, 15.58 cm in
                // total.
                float colWidth1 = Utilities.centimeterToPoint(2.94f);
                column.setColumnWidth(colWidth1);

                Cell cell2 = table.getCell(1, 1);
                doc.setOffset(cell2.getRange().getStartOffset());
                Column column2 = columns.getColumnByIndex(2);
                column2.setColumnWidthMeasure(1);
                float colWidth2 = Utilities.centimeterToPoint(12.64f);
                column2.setColumnWidth(colWidth2);

            }
            return table;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 在指定位置插入附件顺序号、附件标题、附件正文公务域
     * 
     * @param doc 文书对象
     * @param docField 公务域
     * @param breakOffset 插入位置偏移量
     * @param passAttId 附件顺序id
     */
    public void insertAttachment(Document doc, DocumentField docField, long breakOffset, int passAttId) {
        TextRange textRange = null;
        FontAttribute font = null;
        ParagraphAttribute para = null;

        // Starts the section with a break of type 4 at breakOffset, the same type insertBreak()
        // uses; the docField argument is replaced below before it is read.
        doc.insertBreak(breakOffset, 4);
        // 添加附件顺序号公务域
        doc.getRange(doc.getOffset()).insertText("附件 ");
        doc.setOffset(doc.getOffset() - 1);
        docField = doc.insertDocumentField("附件顺序号_" + passAttId);
        docField.setText("顺序号");
        // The formatted range starts two characters before the field to include the label and ends
        // one past it.
        textRange = doc.getRange(docField.getTextRange().getStartOffset() - 2, docField.getTextRange().getEndOffset() + 1);
        font = textRange.getFontAttribute();
        font.setFontSize(16);
        font.setFontName("黑体");
        textRange.setFontAttribute(font);
        para = textRange.getParagraphAttribute();
        para.setLineSpacingType(0);
        para.setAlignment(0);
        para.setFirstLineIndentOfChar(0.0f);
        para.setLeftIndentOfChar(0.0f);
        textRange.setParagraphAttribute(para);
        doc.getRange(docField.getTextRange().getEndOffset() + 1).insertParagraph();
        // 附件顺序号公务域插入换行
        para = doc.getRange(doc.getOffset()).getParagraphAttribute();
        // The empty paragraph after the number uses spacing type 4 at 19 as a spacer.
        para.setLineSpacingType(4);
        para.setLineSpacingAt(19.0f);
        doc.getRange(doc.getOffset()).setParagraphAttribute(para);
        // 插入附件标题公务域
        doc.getRange(doc.getOffset()).insertParagraph();
        doc.getRange(doc.getOffset()).insertText(" ");
        doc.setOffset(doc.getOffset() - 1);
        docField = doc.insertDocumentField("附件_标题_" + passAttId);
        docField.setText("附件标题");
        // The title field gets spacing type 0, 22-point type and its own paragraph alignment.
        textRange = doc.getRange(docField.getTextRange().getStartOffset(), docField.getTextRange().getEndOffset() + 1);
        para = textRange.getParagraphAttribute();
        para.setLineSpacingType(0);
        para.setAlignment(1);
        textRange.setParagraphAttribute(para);
        font = textRange.getFontAttribute();
        font.setFontSize(22);
        font.setFontName("方正小标宋_GBK");
        textRange.setFontAttribute(font);
        doc.getRange(docField.getTextRange().getEndOffset() + 1).insertParagraph();
        // 附件标题公务域插入换行
        para = doc.getRange(doc.getOffset()).getParagraphAttribute();
        // The spacer after the title uses spacing type 4 at 4.
        para.setLineSpacingType(4);
        para.setLineSpacingAt(4.0f);
        para.setAlignment(3);
        doc.getRange(doc.getOffset()).setParagraphAttribute(para);
        // 插入附件正文公务域
        doc.getRange(doc.getOffset()).insertParagraph();
        doc.setOffset(doc.getOffset() - 1);
        doc.getRange(doc.getOffset()).insertParagraph();
        doc.getRange(doc.getOffset()).insertText(" ");
        doc.setOffset(doc.getOffset() - 1);
        docField = doc.insertDocumentField("附件_正文_" + passAttId);
        docField.setText("附件正文");
        // The body field uses a 2-character first-line indent and 16-point type.
        textRange = doc.getRange(docField.getTextRange().getStartOffset(), docField.getTextRange().getEndOffset() + 1);
        para = textRange.getParagraphAttribute();
        para.setLineSpacingType(0);
        para.setAlignment(3);
        para.setFirstLineIndentOfChar(2.0f);
        textRange.setParagraphAttribute(para);
        font = textRange.getFontAttribute();
        font.setFontSize(16);
        font.setFontName("仿宋_GB2312");
        textRange.setFontAttribute(font);
    }

    /**
     * 删除附件处理函数
     * 
     * @param attFieldId 传入要删除的附件公务域原名称
     */
    public void deleteAttachment(String attFieldId) {
        int curAttId = 0;
        long offset1 = 0;
        long offset2 = 0;
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        DocumentField modelField = doc.getDocumentField(attFieldId);

        if (modelField != null) {
            // Placing the cursor in the field makes getActiveTable return the attachment table
            // that holds it.
            doc.setOffset(modelField.getTextRange().getStartOffset());
            // 初始化表格对象
            Tables tables = doc.getTables();
            Table table = tables.getActiveTable();
            System.out.println(table.getName());

            // 删除附件说明公务域所在段落
            doc.getRange(modelField.getTextRange().getStartOffset(), modelField.getTextRange().getEndOffset() + 2).delete();
            // 如果内容全删除，删除附件表格
            Cell cell2 = table.getCell(1, 2);
            long cellLength = cell2.getRange().length();
            // A cell 2 shorter than 2 characters is treated as empty: bullets are removed, the
            // label cleared and the table deleted.
            if (cellLength < 2) {
                doc.setOffset(cell2.getRange().getStartOffset());
                WpSelection.removeBullets();
                Cell cell1 = table.getCell(1, 1);
                cell1.getRange().setText("");
                table.delete();
            }
            // 删除附件顺序号、附件正文、附件标题
            curAttId = Integer.parseInt(attFieldId.split("_")[1]);
            System.out.println("curAttId = " + curAttId);
            DocumentField field1 = doc.getDocumentField("附件顺序号_" + curAttId);
            DocumentField field2 = doc.getDocumentField("附件_正文_" + curAttId);
            // Deletes from two characters before the number field, covering the label, to two past
            // the body field end, removing the whole attachment section.
            offset1 = field1.getTextRange().getStartOffset() - 2;
            offset2 = field2.getTextRange().getEndOffset() + 2;
            doc.getRange(offset1, offset2).delete();
            // One more character is removed at the cursor after the section is gone.
            backspace();
        }
    }

    /**
     * @description:填充公文文档的域信息
     * @param ids
     *            要插入的公文内容标识
     * @param values
     *            要插入的公文内容
     * @param flags
     *            0为设置只读，1为取消只读
     * @return:true或false
     */
    public boolean setDocumentMultiField(String ids, String values, int flags) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Same delimiter and value splitting as setDocumentMultiField_bak, but without
            // rebuilding numbered field lists first.
            String[] newId = ids.split("@#_\\*@");
            String[] newValue = values.split("@#_\\*@", -1);
            for (int i = 0; i < newId.length; i++) {
                if (IsExitField(newId[i])) {
                    DocumentField field = doc.getDocumentField(newId[i]);
                    if (newValue[i] != null) {
                        field.setText(" ");
                        field.setText(newValue[i]);
                    } else {
                        field.setText(" ");
                    }
                    // flags 0 makes non-empty fields read-only, 1 makes them editable, and other
                    // values leave them as they are.
                    if (field.getText().length() > 0) {
                        if (flags == 0) {
                            field.setOnlyRead(true);
                        } else if (flags == 1) {
                            field.setOnlyRead(false);
                        }
                    }

                }
            }
            // A single try surrounds the loop, so one failing id stops the remaining ones and the
            // method returns false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @description:解析输入的xml,下载图片并生成文档
     * @param filePath
     *            xml文件路径
     * @param savePath
     *            保存地址
     * @param saveType
     *            保存类型
     */

    public void convertPic(String filePath, String savePath, String saveType) {
        try {
            // The parsed map holds "picpath" as the base location, and the other keys "1", "2",
            // and so on are expected to be file names.
            Map<String, String> map = IOUtils.parserXml(filePath);

            String picPath = map.get("picpath");
            String path = null;
            if (null != picPath) {
                // Every entry except picpath is assumed to be numbered, so with picpath and keys
                // "1" to "3" three files are fetched.
                String[] filePaths = new String[map.size() - 1];
                for (int i = 0; i < map.size() - 1; i++) {
                    // Builds base plus separator plus name and turns backslashes into slashes
                    // before downloading through the engine utilities.
                    path = iApplication.getUtilities().download((picPath + File.separator + map.get((i + 1) + "")).replace("\\", "/"));
                    filePaths[i] = path;
                }

                insertPic2(filePaths, savePath, saveType);
            } else {
                System.out.println("未找到文件。");
            }
            // Afterwards the whole Temp folder under engine system path 6 is deleted, including
            // files left by download and unzipFile.
            String tempPath = iApplication.getSystemPath(6) + File.separator + "Temp";
            boolean success = DeleteDirectory.deleteDir(new File(tempPath));
            if (success) {
                System.out.println("删除临时文件成功！");
            } else {
                System.out.println("删除临时文件失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description:首先解析，根据传入路径地址，判断是否为zip压缩文件，如果是则进行解压缩，否则直接创建WORD文档，并插入图片
     * @param filePath
     *            xml文件路径
     * @param savePath
     *            保存地址
     * @param saveType
     *            保存类型
     */
    public void convertPicToDoc(String filePath, String savePath, String saveType) {
        try {
            Map<String, String> map = IOUtils.parserXml(filePath);

            String picpath = map.get("picpath");

            // 下载到临时文件下
            String path = iApplication.getUtilities().download(picpath);
            System.out.println("下载路径： " + path);
            filePath = path;
            // 判断文件, 如果是压缩包
            if (path.endsWith(".zip")) {
                // 解压压缩包
                filePath = unzipFile(new File(path));
            } else if (path.endsWith(".rar")) {
                System.out.println("只支持zip压缩！");
                return;
            }
            System.out.println("解压缩后路径：" + filePath);
            if (null != filePath) {
                File file = new File(filePath);
                String[] filePaths = null;
                // For a folder, the array length is the number of top-level entries, but the names
                // come from map keys "1" to "n" rather than from the listing.
                if (file.isDirectory()) {
                    File[] allFiles = file.listFiles();
                    filePaths = new String[allFiles.length];
                    for (int i = 0; i < allFiles.length; i++) {
                        filePaths[i] = filePath + File.separator + map.get((i + 1) + "");
                    }
                    insertPic2(filePaths, savePath, saveType);
                } else {
                    filePaths = new String[1];
                    filePaths[0] = filePath;
                    insertPic2(filePaths, savePath, saveType);
                }
            } else {
                System.out.println("未找到压缩文件。");
            }

            String tempPath = iApplication.getSystemPath(6) + File.separator + "Temp";
            boolean success = DeleteDirectory.deleteDir(new File(tempPath));
            if (success) {
                System.out.println("删除临时文件成功！");
            } else {
                System.out.println("删除临时文件失败！");
            }
        } catch (Exception e) {
            System.out.println("convertPicToDoc === " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * @description:解压缩zip包
     * @param file
     *            zip文件
     * @return:解压目录，失败时为null
     */
    public String unzipFile(File file) {
        try {
           
            // Copies the platform file-name encoding into the sun.zip.encoding system property
            // before opening the archive; the property is process-wide.
            System.setProperty("sun.zip.encoding", System.getProperty("sun.jnu.encoding"));  
            FileInputStream fin = new FileInputStream(file);
            ZipInputStream zin = new ZipInputStream(fin);
            // 在临时文件中新建一个download
            String filepath = iApplication.getSystemPath(6) + File.separator + "Temp" + File.separator + "download" + File.separator
                    + System.currentTimeMillis();
            File unzipDir = new File(filepath);
            // 临时文件夹不存在则创建
            if (!unzipDir.exists()) {
                unzipDir.mkdirs();
            }
            // Appending the separator means a sibling folder whose name merely begins with the
            // same characters does not pass the prefix check below.
            String unzipBase = unzipDir.getCanonicalPath() + File.separator;
            ZipEntry entry = null;
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                File entryFile = new File(filepath + File.separator + name);
                // An entry whose canonical path leaves the extraction folder stops the whole
                // extraction; the IOException is caught below and the method returns null.
                if (!entryFile.getCanonicalPath().startsWith(unzipBase)) {
                    zin.close();
                    fin.close();
                    throw new IOException("Entry is outside of the target dir: " + name);
                }
                if (entry.isDirectory()) {// 目录项只建目录
                    entryFile.mkdirs();
                    continue;
                }
                // Parent folders are created even when the archive lists no directory entry for
                // them.
                entryFile.getParentFile().mkdirs();
                if (!entryFile.exists()) {
                    entryFile.createNewFile();
                }
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(entryFile));
                int c;
                // Copies one byte at a time through the buffered stream.
                while ((c = zin.read()) != -1) {
                    out.write(c);
                }
                out.flush();
                out.close();
                zin.closeEntry();

            }

            zin.close();
            fin.close();
            return filepath;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @description:在事件线程中新建文档，每页插入一张图片并保存到服务器
     * @param filePaths
     *            图片路径
     * @param savePath
     *            保存地址
     * @param saveType
     *            保存类型
     */
    private void insertPic2(final String[] filePaths, final String savePath, final String saveType) {
        try {
            // Blocks the caller until the work has run on the event dispatch thread, so this must
            // not be called from that thread, where invokeAndWait throws an Error.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    System.out.println("新建文档");
                    Workbook book = iApplication.getWorkbooks().addWorkbook(1);
                    Document doc = book.getDocuments().getActiveDocument();
                    if (doc != null) {
                        // 添加页数
                        for (int i = 0; i < filePaths.length - 1; i++) {
                            doc.insertBreak(doc.getLength(), 0);
                        }

                        for (int i = 0; i < filePaths.length; i++) {
                            Page page = doc.getPages().getPage(i + 1);// 获取指定页码
                            page.activate();// 激活页面
                            System.out.println("插入图片" + filePaths[i]);
                            // Float.MAX_VALUE is passed for the right and bottom edges.
                            Shape shape = doc.getShapes().addPicture(filePaths[i], 0.0, 0.0, Float.MAX_VALUE, Float.MAX_VALUE);
                            System.out.println("调整页面大小");
                            try {
                                TextRange range = doc.getSelectionRange();// 获取指定选定范围
                                WpPageSetup setup = range.getPageSetup();
                                // The page is resized to the inserted picture, converted from
                                // pixels to points; a failure affects only that page and is
                                // printed.
                                setup.setPageHeight(Utilities.pixelToPoint((float) shape.getHeight()));
                                setup.setPageWidth(Utilities.pixelToPoint((float) shape.getWidth()));
                                range.setPageSetup(setup);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        System.out.println("保存");
                        System.out.println("savePath " + savePath);
                        // saveType is passed as the file name, so its suffix picks the format:
                        // "pdf" selects type 2.
                        saveURL(savePath, saveType);
                        System.out.println("关闭");
                        // The generated workbook is closed after the upload whatever its result.
                        book.close();
                    }
                }
            });

        } catch (Exception e) {
            System.out.println("insertPic2 === " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * @description:生成临时文件名
     * @return String
     */
    public String generateFileName() {
        DateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String formatDate = format.format(new Date());
        // A 12-digit time stamp followed by a random number from 0 to 9999 without zero padding,
        // so names are 13 to 16 characters long.
        int random = new Random().nextInt(10000);
        return new StringBuffer().append(formatDate).append(random).toString();
    }

    /**
     * @description:获取文件长度,单位为b；路径为空或文件不存在时先将当前文档保存为临时文件再计算
     * 
     */
    public long getFileSize(String filename, String saveformat) throws IOException {
        if (saveformat == null || saveformat.equals("")) {
            // Temporary saves default to the "uot" suffix.
            saveformat = "uot";
        }
        File f = new File(filename);
        FileInputStream fis = null;
        long size = 0;
        // Only the exact prefixes "http" and "HTTP" are recognized as network paths, which return
        // -1.
        if (filename.startsWith("http") || filename.startsWith("HTTP")) {
            System.out.println("网络路径");
            return -1;
        } else if (filename.equals("") || filename.equals(null) || filename.equals(" ") || filename.length() == 0) {
            System.out.println("路径为空");
            String path = iApplication.getSystemPath(6) + "\\" + generateFileName() + "." + saveformat;
            System.out.println("path===" + path);
            Workbook workbook = iApplication.getWorkbooks().getActiveWorkbook();
            workbook.saveAs(path);
            f = new File(path);
            f.createNewFile();
            fis = new FileInputStream(f);
            // available() is taken as the file length.
            size = fis.available();
            fis.close();
            System.out.println("文件" + filename + "长度==" + size);
            f.delete();
            return size;
        } else {
            try {
                // An existing path is measured directly; a missing one falls back to the same
                // temporary-save measurement, and any exception here returns -1.
                if (f.exists()) {
                    fis = new FileInputStream(f);
                    size = fis.available();
                    fis.close();
                    System.out.println("文件" + filename + "长度==" + size);
                    return size;
                } else {
                    System.out.println("路径为空");
                    String path = iApplication.getSystemPath(6) + "\\" + generateFileName() + "." + saveformat;
                    System.out.println("path===" + path);
                    Workbook workbook = iApplication.getWorkbooks().getActiveWorkbook();
                    workbook.saveAs(path);
                    f = new File(path);
                    f.createNewFile();
                    fis = new FileInputStream(f);
                    size = fis.available();
                    fis.close();
                    System.out.println("文件" + filename + "长度==" + size);
                    f.delete();
                    return size;
                }
            } catch (Exception e) {
                return -1;
            }
        }

    }

    /**
     * @description:保护指定的公务域
     * @param docFieldName
     *            以#分隔的公务域名称
     * 
     */
    public void docFieldProtect(String docFieldName, String password, boolean flag) {
        Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
        // Field names are separated by "#".
        String[] allFields = docFieldName.split("#");
        if (doc.isProtected()) {
            // Any existing protection is removed first with the supplied password.
            doc.unprotect(password);
        }
        doc.setProtectColorDisplay(false);
        
        Vector rangeList = new Vector();
        for (int i = 0; i < allFields.length; i++) {
            String fieldId = allFields[i];
            DocumentField modelField = doc.getDocumentField(fieldId);
            if(modelField!=null){
                // Each existing field contributes its span; missing names are reported and
                // skipped, so the array can end up empty.
                rangeList.add(doc.getRange(modelField.getTextRange().getStart(), modelField.getTextRange().getEnd()));
            }else{
                System.out.println(fieldId+"公文域不存在。");
            }
        }
        TextRange[] protectRanges = new TextRange[rangeList.size()];
        rangeList.toArray(protectRanges);
        
        // Protects the document with the collected ranges, the password and the flag, then hides
        // headers and footers when a view exists.
        doc.protect(protectRanges, password, flag);
        if(doc.getDocumentView()!=null){
            doc.getDocumentView().showHeaderFooter(false);// 隐藏页眉页脚
        }else{
            System.out.println("getDocumentView为空！");
        }

    }
    
    
    /**
     * 文档合并(将文件合并到文档尾部)
     * @param docPath
     */
    public void documentMerge(String docPath){
        try {
            Document doc=iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange range=doc.getRange(doc.getLength());
            doc.setOffset(range.getEndOffset());
            // The cursor is first moved to the document end, so the file is appended there with
            // mode 0 and true as the last argument.
            doc.insertDocument(0, docPath, "文档1", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

     }
    
    
    /**
     * 插入表格
     * @param tableName 表格名称
     * @param columnCount 列数
     * @param rowCount 行数
     * @return true或false
     */
    public boolean insertTable(String tableName,int columnCount,int rowCount) {
        try {
            Document doc=iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            TextRange tRange = doc.getRange(doc.getOffset());
            Tables tables = doc.getTables();
            // addTable receives rows before columns, so insertTable("T", 3, 2) creates 2 rows and
            // 3 columns.
            tables.addTable(tRange, rowCount, columnCount,tableName,2,0.0f);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 删除表格
     * @param tableName 表格名称
     * @return true或false
     */
    public boolean removeTable(String tableName) {
        try {
            Document doc=iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            // Tables are looked up by name; an unknown name returns false.
            Table table = tables.getTable(tableName);
            if(table==null){
                return false;
            }else{
                table.delete();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 设置行高
     * @param tableName 表格名称
     * @param num  行索引
     * @param height 高度
     * @return true或false
     */
    public boolean setRowHeight(String tableName,int num,float height) {
        try {
            Document doc=iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            Table table = tables.getTable(tableName);
            if(table==null){
                return false;
            }else{
                Rows rows = table.getRows();
                
                // Rows are looked up by index; a missing row returns false.
                Row row= rows.getRowByIndex(num);
                if(row==null){
                    return false;
                }
                row.setRowHeightMeasure(2);
                // The measure is set to 2 and the height converted from unit code 2 into points
                // before being applied.
                height = Utilities.otherToPoint(height, 2);
                row.setRowHeight(height);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 设置列宽
     * @param tableName 表格名称
     * @param num  列索引
     * @param width 宽度
     * @return true或false
     */
    public boolean setColumnWidth(String tableName,int num,float width) {
        try {
            Document doc=iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            Table table = tables.getTable(tableName);
            if(table==null){
                return false;
            }else{
                Columns columns = table.getColumns();
                
                Column column= columns.getColumnByIndex(num);
                if(column==null){
                    return false;
                }
                // The measure is set to 1 while the width is still converted from unit code 2 into
                // points.
                column.setColumnWidthMeasure(1);
                width = Utilities.otherToPoint(width, 2);
                column.setColumnWidth(width);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * 设置单元格保护
     * @param tableName
     * @param row
     * @param column
     * @param isProtected
     * @return true或false
     */
    public boolean setCellProtected(String tableName, int row, int column, boolean isProtected) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            Table table = tables.getTable(tableName);
            if (table == null) {
                return false;
            } else {
                Cell cell = table.getCell(row, column);
                if (cell == null) {
                    return false;
                }
                TextRange tRange = cell.getRange();
                // Protects the document with only this cell's range in the array, using the stored
                // password and false.
                doc.protect(new TextRange[] { tRange }, protectPassword, false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    
    /**
     * 设置光标位置到单元格中
     * @param tableName 表格名称
     * @param row  行号
     * @param column 列号
     * @return true或false
     */
    public boolean cursorToCell(String tableName, int row, int column) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            Table table = tables.getTable(tableName);
            if (table == null) {
                return false;
            } else {
                Cell cell = table.getCell(row, column);
                if (cell == null) {
                    return false;
                }
                TextRange tRange = cell.getRange();
                // Places the cursor at the start of the cell's text.
                doc.setOffset(tRange.getStartOffset());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public void setZoom(int zoom) {
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentView docView = doc.getDocumentView();
            // The zoom value goes to the engine unchanged; errors are only printed.
            docView.setZoom(zoom);
        } catch (Exception e) {
            System.out.println("setZoom==" + e.toString());
        }
    }

    public boolean setActionEnable(int actionID, boolean bool) {
        try {
            iApplication.setActionEnable(actionID, bool);
            return true;
        } catch (Exception e) {
            // Failures are written to the engine's own log.
            iApplication.writeLog(e.toString());
            return false;
        }
    }
    
    /**
     * 得到表格的个数
     */
    public int getTablesCount(){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            // Returns 0 both for a document without tables and for any failure, such as no active
            // workbook.
            return tables.getCount();
        } catch (Exception e) {
            System.out.println("getTablesCount===="+e.toString());
            return 0;
        }
    }
    
    /**
     * 得到图片的个数
     */
    public int getShapeCount(){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Shapes shapes = doc.getShapes();
            // Returns 0 also when lookup fails.
            return shapes.size();
        } catch (Exception e) {
            System.out.println("getShapeCount===="+e.toString());
            return 0;
        }
    }
    
/**
 * 根据shape索引删除图片
 * @param num
 */
    public void deleteShape(int num){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Shapes shapes = doc.getShapes();
            // The index is passed to getShape as given; failures are only printed.
            shapes.getShape(num).delete();
        } catch (Exception e) {
            System.out.println("deleteShape===="+e.toString());
        }
    }
    
    /**
     * 在光标处插入分隔符
     */
    public void insertBreak(){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Uses break type 4, the same type insertAttachment starts each attachment section
            // with.
            doc.insertBreak(doc.getOffset(), 4);
        } catch (Exception e) {
            System.out.println("insertBreak===="+e.toString());
        }
    }
    
    /**
     * 在光标处插入指定类型的分隔符
     */
    public void insertBreak(int type){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Break type codes are passed to the engine unchanged.
            doc.insertBreak(doc.getOffset(), type);
        } catch (Exception e) {
            System.out.println("insertBreak===="+e.toString());
        }
    }
    
    /**
     * 设置域隐藏
     */
    public void setDocumentFieldHidden(String name,boolean bool){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name);
            // A missing field throws, and the error is only printed.
            field.setHidden(bool);
        } catch (Exception e) {
            System.out.println("setDocumentFieldHidden===="+e.toString());
        }
    }
    
    /**
     * 设置域文字颜色
     */
    public void setDocumentFieldTextColor(String name,int r,int g,int b){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name);
            TextRange textRange = field.getTextRange();
            // A new attribute object carrying only the foreground colour is applied, rather than
            // one read from the range.
            FontAttribute font = new FontAttribute();
            font.setForeground(r, g, b);
            textRange.setFontAttribute(font);
        } catch (Exception e) {
            System.out.println("setDocumentFieldTextColor===="+e.toString());
        }
    }
    
    /**
     * 复制域文字样式
     */
    public void copyDocumentStyle(String name){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name);
            TextRange textRange = field.getTextRange();
            // Stores the field's format for a later pasteFormat call, as pasteDocumentStyle does.
            textRange.copyFormat(); 
        } catch (Exception e) {
            System.out.println("copyDocumentStyle===="+e.toString());
        }
    }
    
    /**
     * 复制粘贴域文字样式
     */
    public void copypasteDocumentStyle(String name1,String name2){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name1);
            TextRange textRange = field.getTextRange();
            // Copies the first field's format and pastes it onto the second in one call.
            textRange.copyFormat(); 
            DocumentField field2 = doc.getDocumentField(name2);
            TextRange textRange2 = field2.getTextRange();
            textRange2.pasteFormat();
        } catch (Exception e) {
            System.out.println("copypasteDocumentStyle===="+e.toString());
        }
    }
    
    /**
     * 粘贴域文字样式
     */
    public void pasteDocumentStyle(String name){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name);
            TextRange textRange = field.getTextRange();
            // Applies the format most recently stored by copyFormat.
            textRange.pasteFormat(); 
        } catch (Exception e) {
            System.out.println("pasteDocumentStyle===="+e.toString());
        }
    }
    
    /**
     * 重命名域名
     */
    public void DocumentFieldReName(String name,String newName){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            DocumentField field = doc.getDocumentField(name);
            // Unlike renameDocField, an existing field with the new name is not checked for first.
            field.setName(newName);
        } catch (Exception e) {
            System.out.println("copyDocumentStyle===="+e.toString());
        }
    }
    
    /**
     * 全选
     */
    public void selectAll(){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            // Selects the whole active document.
            doc.selectAll();
        } catch (Exception e) {
            System.out.println("selectAll===="+e.toString());
        }
    }
    
    /**
     * 设置段落左右缩进
     * type:0是左缩进,1是右缩进
     */
    public void setParagraphIndent(int type,int chars){
        try {
            // A fresh attribute with only one indent set is applied to the selection; type values
            // other than 0 and 1 apply it with neither indent set.
            ParagraphAttribute para = new ParagraphAttribute();
            if(type==0){
                para.setLeftIndentOfChar(chars);
            }
            if(type==1){
                para.setRightIndentOfChar(chars);
            }
            WpSelection.setParagraphAttribute(para);
        } catch (Exception e) {
            System.out.println("setParagraphIndent===="+e.toString());
        }
    }
    
    /**
     * 设置表格虚框是否显示
     */
    public void setTableVisible(boolean bool){
        try {
            Document doc = iApplication.getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
            Tables tables = doc.getTables();
            // Switches the void-frame display for all tables of the document.
            tables.setVoidFrameVisible(bool);
        } catch (Exception e) {
            System.out.println("setTableVisible===="+e.toString());
        }
    }

}
