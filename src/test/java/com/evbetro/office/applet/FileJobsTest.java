/*
 * Runs the file jobs of the applet against local files in a temporary folder and against the
 * document server behind Page.url, whose files live in Page.root. Helpers build saved documents,
 * pictures and zips, and wait for opens that finish on other threads by counting afterOpenWorkbook
 * calls and then polling the protection flag. Each job is checked by reopening what was saved and
 * reading its text, page count or size. The last tests feed missing files, refused saves, a port
 * with no server behind it, and zip entries that leave their folder.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J4-J8, J19, J24: documents opened, saved and closed locally and on the document server, pictures into a
 * server document, IOUtils; then the error paths they rest on.
 */
class FileJobsTest {
    /**
     * JUnit gives each test a new, empty folder here.
     */
    @TempDir
    File dir;

    /**
     * Closing before each test as well as after it means a test never starts with a document left
     * open.
     */
    @BeforeEach
    @AfterEach
    void closeAll() throws Exception {
        Page.closeAll();
    }

    /** A new text document holding text, saved as file and closed. */
    static File saved(String text, File file) throws Exception {
        Page.text(text);
        Page.applet().saveAs(file.getPath());
        Page.applet().closeDocument();
        return file;
    }

    /** Waits up to 5 s for the condition (opens run on threads of their own). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 100 tries of 50 ms give the 5 s limit. The condition is checked once more after the
        // loop, so a state reached during the last sleep still counts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** openDocument or openDocumentRemote, waited for until the document is protected or not. */
    static void open(Runnable call, boolean protect) throws Exception {
        // The count is read before the call because the open may fire afterOpenWorkbook on its own
        // thread before run returns.
        int opened = JSObject.count("afterOpenWorkbook");
        call.run();
        assertTrue(JSObject.await("afterOpenWorkbook", opened, 5000));
        YOZODTApplet applet = Page.applet();
        // Protection may be applied after the open event, so it is polled instead of read once.
        assertTrue(until(() -> applet.isProtected() == protect));
    }

    static boolean noWorkbook() throws Exception {
        return Page.applet().getApp().getWorkbooks().getActiveWorkbook() == null;
    }

    /**
     * The image is black, since a new RGB image is all zeros; only its size matters here.
     */
    static void png(File file, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** A zip of entries, each holding the bytes of the file of its last name part in from. */
    static void zip(File zip, File from, String... entries) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // An entry ending in / becomes a directory entry without data. Any other entry
                // takes its bytes from the file of its last name part in from, so both d/e/a.png
                // and ../a.png read from/a.png.
                if (!entry.endsWith("/")) {
                    out.write(Files.readAllBytes(new File(from, new File(entry).getName()).toPath()));
                }
            }
        }
    }

    @Test
    void j4OpensLocalDocumentsReadOnlyOrNotAndMergesAndInserts() throws Exception {
        YOZODTApplet applet = Page.applet();
        File a = saved("Alpha", new File(dir, "a.uot")), b = saved("Beta", new File(dir, "b.uot"));
        applet.doOpenLocal(a.getPath());
        assertEquals("Alpha", applet.getText());
        // Opening with true leaves the document protected, and false below leaves it unprotected.
        open(() -> applet.openDocument(b.getPath(), true), true);
        assertEquals("Beta", applet.getText());
        applet.saveAs(new File(dir, "p.uot").getPath());
        open(() -> applet.openDocument(new File(dir, "p.uot").getPath(), false), false);
        assertEquals("Beta", applet.getText());
        // Opening a and then merging b appends b's text after a's, giving AlphaBeta.
        applet.addWorkbookByArry(a.getPath());
        applet.documentMerge(b.getPath());
        assertEquals("AlphaBeta", applet.getText());
        applet.doOpenLocal(Page.resource("filejobs.uot", dir).getPath());
        // filejobs.uot reads head [] tail, and the text of b lands inside the field f1 between the
        // brackets.
        assertTrue(applet.insertDocument("f1", b.getPath()));
        assertEquals("head [Beta] tail", applet.getText());
    }

    @Test
    void j5OpensAndInsertsServerDocuments() throws Exception {
        YOZODTApplet applet = Page.applet();
        // Saving into Page.root makes the file available from the server.
        saved("Served", new File(Page.root, "j5.uot"));
        open(() -> applet.openDocumentRemote(Page.url + "/open?name=j5.uot", true), true);
        assertEquals("Served", applet.getText());
        applet.closeDocument();
        applet.openDocumentRemote2(Page.url + "/j5.uot", false);
        assertEquals("Served", applet.getText());
        applet.closeDocument();
        applet.doOpenURL("name=j5.uot");
        assertEquals("Served", applet.getText());
        applet.doOpenLocal(Page.resource("filejobs.uot", dir).getPath());
        // The bookmark bm sits before the brackets, so the server document's text goes in ahead of
        // the field.
        applet.insertDocment("name=j5.uot", "bm");
        assertEquals("head Served [] tail", applet.getText());
    }

    @Test
    void j6SavesLocallyWithFlagsAndSize() throws Exception {
        YOZODTApplet applet = Page.applet();
        File w = new File(dir, "w.uot"), copy = new File(dir, "copy.uot");
        Page.text("hello");
        // A new document counts as modified and not yet saved.
        assertTrue(applet.IsModified() && !applet.isSave());
        assertTrue(applet.saveAs(w.getPath()));
        assertTrue(!applet.IsModified() && applet.isSave());
        applet.insertText(" world");
        assertTrue(applet.IsModified());
        applet.save();
        assertFalse(applet.IsModified());
        applet.insertText("!");
        applet.doSave();
        assertFalse(applet.IsModified());
        assertTrue(applet.saveAs() && applet.IsExisitField() && applet.saveAs("")); // the save-as dialog
        applet.activeDocSave(copy.getPath());
        assertEquals(copy.length(), applet.getFileSize(copy.getPath(), "uot"));
        assertEquals(w.length(), applet.getFileSize("", "uot")); // the active document saved to a temp file
        applet.closeDocument();
        applet.doOpenLocal(w.getPath());
        // Reopening shows that both save and doSave wrote their changes to w.uot.
        assertEquals("hello world!", applet.getText());
    }

    @Test
    void j7SavesToTheServerAndUploadsAPage() throws Exception {
        YOZODTApplet applet = Page.applet();
        Page.text("page one");
        assertTrue(applet.saveURL(Page.url + "/save?name=j7.uot", "j7.uot"));
        assertTrue(applet.isSave());
        applet.insertText("!");
        // On success doSave returns an empty string, whereas a failed save returns null, as tested
        // below.
        assertEquals("", applet.doSave("save?name=j7b.uot", 7)); // relative to the code base
        applet.uploadJPG("save?name=j7.jpg", 1);
        // The page is 595 points wide and is rendered at 96 pixels per 72 points, so the picture
        // is 595 * 96 / 72 = 793 pixels wide after integer division.
        assertEquals(595 * 96 / 72, ImageIO.read(new File(Page.root, "j7.jpg")).getWidth());
        applet.doOpenURL("name=j7.uot");
        assertEquals("page one", applet.getText());
        applet.doOpenURL("name=j7b.uot");
        assertEquals("page one!", applet.getText());
    }

    @Test
    void j8ClosesAndAProtectedDocumentClosesWithoutSaving() throws Exception {
        YOZODTApplet applet = Page.applet();
        File c = saved("kept", new File(dir, "c.uot"));
        applet.doOpenLocal(c.getPath());
        applet.insertText("x");
        applet.enableProtect(true);
        // The empty task flushes the event thread, so protection is in place before close runs.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(applet.close() && noWorkbook());
        applet.doOpenLocal(c.getPath());
        // The protected document closed without saving, so the x never reached the file.
        assertEquals("kept", applet.getText());
        applet.insertText("y");
        assertTrue(applet.close() && noWorkbook());
        applet.doOpenLocal(c.getPath());
        // Without protection, close saved the y typed at the start, giving ykept.
        assertEquals("ykept", applet.getText());
        assertTrue(applet.closeDocument());
    }

    @Test
    void j19PicturesMakeAServerDocumentOnePictureAPage() throws Exception {
        YOZODTApplet applet = Page.applet();
        File pics = new File(Page.root, "j19");
        pics.mkdir();
        png(new File(pics, "a.png"), 20, 30);
        png(new File(pics, "b.png"), 40, 10);
        zip(new File(pics, "ab.zip"), pics, "a.png", "b.png");
        // Pictures are unpacked into this Temp folder, and both conversions must remove it when
        // they finish.
        File temp = new File(applet.getApp().getSystemPath(6), "Temp");
        String list = "<parameter name='1' value='a.png'/><parameter name='2' value='b.png'/></pictureinfo>";
        String at = "<pictureinfo picpath='" + Page.url + "/j19";
        // picpath names a server folder here, a zip below, and a single picture in the last call.
        applet.convertPic(at + "'>" + list, Page.url + "/save?name=j19a.uot", "j19a.uot");
        assertFalse(temp.exists());
        applet.convertPicToDoc(at + "/ab.zip'>" + list, Page.url + "/save?name=j19b.uot", "j19b.uot");
        assertFalse(temp.exists());
        applet.convertPicToDoc(at + "/b.png'/>", Page.url + "/save?name=j19c.uot", "j19c.uot");
        // Conversion leaves no workbook open.
        assertTrue(noWorkbook());
        for (String name : new String[] {"j19a", "j19b", "j19c"}) {
            applet.doOpenURL("name=" + name + ".uot");
            int pages = name.equals("j19c") ? 1 : 2;
            assertEquals(pages, applet.getPageCount());
            assertEquals(pages, applet.getShapeCount());
            assertEquals(pages - 1, Page.doc().list("shape").get(pages - 1).start); // on the last page
        }
    }

    @Test
    void j24IoUtilsReadMapAndPost() throws Exception {
        byte[] ten = "0123456789".getBytes();
        // A buffer of 4 still reads all ten bytes, in chunks of 4, 4 and 2.
        assertArrayEquals(ten, IOUtils.readStream(new ByteArrayInputStream(ten), 4));
        // A repeated parameter name keeps the later value, so 1 maps to b.png, and the picpath
        // attribute is stored in the same map.
        assertEquals(Map.of("picpath", "p", "1", "b.png", "2", "c.png"), IOUtils.parserXml(
                "<pictureinfo picpath='p'><parameter name='1' value='a.png'/><parameter name='1' value='b.png'/>"
                        + "<parameter name='2' value='c.png'/></pictureinfo>"));
        assertEquals(Map.of(), IOUtils.parserXml("<list/>"));
        // Malformed XML gives null instead of an exception.
        assertNull(IOUtils.parse(new ByteArrayInputStream("<a>".getBytes())));
        Files.writeString(new File(Page.root, "j24.txt").toPath(), "one\ntwo");
        // The response lines are joined without their line breaks, so one and two become onetwo.
        assertEquals("onetwo", IOUtils.postGetResponse(Page.url + "/open?name=j24.txt", "q=1"));
        // Only the last extension is removed, and a name without a dot stays as it is.
        assertEquals("a.b", IOUtils.getFileShortName("a.b.txt"));
        assertEquals("name", IOUtils.getFileShortName("name"));
    }

    @Test
    void missingFilesOpenNothingAndInsertNothing() throws Exception {
        YOZODTApplet applet = Page.applet();
        String missing = new File(dir, "missing.uot").getPath();
        // Each of these three opens of a missing file returns without an exception and opens
        // nothing.
        applet.doOpenLocal(missing);
        applet.doOpenURL("name=missing.uot");
        applet.openDocumentRemote2(Page.url + "/missing.uot", false);
        // addWorkbookByArry is the one open here that throws for a missing file.
        assertThrows(FileNotFoundException.class, () -> applet.addWorkbookByArry(missing));
        assertTrue(noWorkbook());
        applet.doOpenLocal(Page.resource("filejobs.uot", dir).getPath());
        applet.documentMerge(missing);
        assertFalse(applet.insertDocument("f1", missing));
        // A field name that does not exist in the document is refused just as a missing file is.
        assertFalse(applet.insertDocument("nofield", Page.resource("filejobs.uot", dir).getPath()));
        applet.insertDocment("name=missing.uot", "bm"); // the bookmark is left as it is
        assertEquals("head [] tail", applet.getText());
        File x = new File(dir, "x.uot");
        applet.saveAs(x.getPath());
        assertEquals(x.length(), applet.getFileSize(missing, "uot")); // the active document's size instead
        // A URL is not measured and gives -1.
        assertEquals(-1, applet.getFileSize(Page.url + "/x.uot", "uot"));
    }

    @Test
    void saveTypeFollowsTheExtensionAndTheServerAnswersZeroOrIsNotThere() throws Exception {
        YOZODTApplet applet = Page.applet();
        Page.text("typed");
        // Each token is an extension followed by its expected format digit: docx6 saves t.docx and
        // expects format="6".
        for (String t : "eio0 doc1 xls1 ppt1 pdf2 uof3 rtf4 txt5 docx6 xlsx6 pptx6 uot7 uos7 uop7 ofd8 zip0".split(" ")) {
            String ext = t.substring(0, t.length() - 1);
            // The name argument is upper-cased and still yields the same format digit.
            assertTrue(applet.saveURL(Page.url + "/save?name=t." + ext, "T." + ext.toUpperCase()), t);
            String saved = Files.readString(new File(Page.root, "t." + ext).toPath());
            assertTrue(saved.contains(" format=\"" + t.charAt(t.length() - 1) + "\""), t);
        }
        applet.insertText("!");
        assertFalse(applet.saveURL(Page.url + "/save?name=../out.uot", "out.uot")); // the server answers 0
        assertNull(applet.doSave(Page.url + "/save?name=../out.uot", 7));
        // Failed saves leave the document marked modified and unsaved.
        assertTrue(applet.IsModified() && !applet.isSave());
        int port;
        // The socket takes a free port and is closed at once, so nothing listens on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String gone = "http://127.0.0.1:" + port;
        assertFalse(applet.saveURL(gone + "/save?name=a.uot", "a.uot"));
        assertNull(applet.doSave(gone + "/save?name=a.uot", 7));
        // Unlike saveURL and doSave, uploadJPG reports the failure by throwing.
        assertThrows(IOException.class, () -> applet.uploadJPG(gone + "/save?name=a.jpg", 1));
        applet.openDocumentRemote2(gone + "/a.uot", false);
        // A failed remote open leaves the current document active with its text.
        assertEquals("typed!", applet.getText());
    }

    @Test
    void zipSubfoldersAreMadeAndAnEntryOutsideItsFolderIsRefused() throws Exception {
        YOZODTApplet applet = Page.applet();
        png(new File(dir, "a.png"), 2, 2);
        File sub = new File(dir, "sub.zip");
        // The folder e has no directory entry of its own, so unzipFile must create missing parent
        // folders.
        zip(sub, dir, "d/", "d/e/a.png");
        assertArrayEquals(Files.readAllBytes(new File(dir, "a.png").toPath()),
                Files.readAllBytes(new File(applet.unzipFile(sub), "d/e/a.png").toPath()));
        File zip = new File(dir, "out.zip");
        zip(zip, dir, "a.png", "../a.png");
        // An entry that would land outside the folder makes unzipFile return null, and no file is
        // written for it.
        assertNull(applet.unzipFile(zip));
        assertFalse(new File(applet.getApp().getSystemPath(6), "Temp/download/a.png").exists());
    }
}
