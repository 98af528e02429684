package com.evbetro.office.applet;

import application.workbooks.workbook.documents.Document;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import standin.AppletPage;
import standin.DocumentServer;

/**
 * Test helper: the applet as the page stand-in joins it (parameters through an AppletStub, init, start,
 * the page's afterLaunchOffice), its servlets on a document server stand-in serving a temp folder.
 */
final class Page {
    /**
     * Set once per JVM by the static initializer and shared by every test class that uses Page.
     */
    static final File home;
    static final File root;
    static final String url;
    private static YOZODTApplet applet;

    static {
        try {
            home = Files.createTempDirectory("office").toFile();
            // Set before any applet is loaded, because every path to an applet goes through this
            // class and so runs this block first.
            System.setProperty("office.home", home.getPath());
            root = Files.createTempDirectory("server").toFile();
            // Port 0 lets the system pick a free port. The URL then carries the port actually
            // bound.
            url = "http://127.0.0.1:" + DocumentServer.start(0, root).getAddress().getPort();
        } catch (Exception e) {
            // If this fails, Page is unusable, and every later use of the class throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The page's applet, loaded when there is none. */
    static YOZODTApplet applet() throws Exception {
        // One applet is shared by all tests until leave() clears it. Tests must close their
        // workbooks so the next one starts empty.
        return applet != null ? applet : open();
    }

    /** Loads a new applet into the page, with the page's other parameters. */
    static YOZODTApplet open(String... more) throws Exception {
        // The server URLs always come first. Extra "name=value" parameters such as
        // "protectpassword=page-pw" follow them.
        Stream<String> page = Stream.of("codebase=" + url + "/", "openservleturl=" + url + "/open",
                "saveservleturl=" + url + "/save");
        applet = (YOZODTApplet) AppletPage.open(Stream.concat(page, Stream.of(more)).toArray(String[]::new));
        return applet;
    }

    /** The browser leaves the page: stop and destroy. */
    static void leave() {
        // This needs a loaded applet; with none it throws NullPointerException.
        applet.stop();
        applet.destroy();
        // Cleared so the next applet() loads a fresh applet.
        applet = null;
    }

    /** The active document. */
    static Document doc() throws Exception {
        return applet().getApp().getWorkbooks().getActiveWorkbook().getDocuments().getActiveDocument();
    }

    /** A new text document holding text, the caret at its end. */
    static Document text(String text) throws Exception {
        // Every call makes a new document; earlier ones stay open until closeAll().
        applet().createDocument("doc");
        applet().insertText(text);
        return doc();
    }

    /** A copy of a test resource in a temp folder (or, with a server name, in the server's folder). */
    static File resource(String name, File folder) throws Exception {
        File file = new File(folder, name);
        // The resource must exist on the test classpath, or getResourceAsStream gives null and the
        // copy throws. An earlier copy of the same name is overwritten.
        Files.copy(Page.class.getResourceAsStream("/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Closes every open workbook without saving. */
    static void closeAll() throws Exception {
        // This ends only when closing leaves no active workbook. Each close(false) drops changes.
        while (applet().getApp().getWorkbooks().getActiveWorkbook() != null) {
            applet().getApp().getWorkbooks().getActiveWorkbook().close(false);
        }
    }
}
