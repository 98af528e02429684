/*
 * Checks picture insertion through the applet: a small PNG drawn by png is inserted from a local
 * path and from the document server, the shape count is followed through inserts and deletes, and
 * docToPic renders page 1 to an image file. Both tests take the shared applet from Page, start a
 * text document with Page.text and end with Page.closeAll, so the next test starts with no open
 * workbook.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** J18: pictures from files and from the document server; docToPic draws page 1. */
class PicturesTest {
    /**
     * Draws a 40x30 RGB image with a filled 20x10 rectangle at (5,5), writes it as PNG into file
     * and returns the same file, so callers can chain getPath or read its bytes.
     */
    static File png(File file) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(5, 5, 20, 10);
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    void shapeCountFollowsAndDocToPicDrawsPageOne() throws Exception {
        YOZODTApplet a = Page.applet();
        Page.text("picture page");
        String file = png(new File(Page.home, "p.png")).getPath();
        // Three insert calls give 3 shapes; deletePicture and deleteShape(0) remove one each,
        // which leaves 1.
        assertEquals(0, a.getShapeCount());
        assertTrue(a.insertPicture(file));
        assertTrue(a.insertPicture(file, 10, 10, 20, 20));
        a.addPicture(file);
        assertEquals(3, a.getShapeCount());
        a.deletePicture();
        a.deleteShape(0);
        assertEquals(1, a.getShapeCount());
        File page = new File(Page.home, "page1.png");
        a.docToPic("png", page.getPath());
        BufferedImage image = ImageIO.read(page);
        assertEquals(793, image.getWidth());
        assertEquals(1122, image.getHeight());
        Page.closeAll();
    }

    @Test
    void httpPictureIsDownloadedFromTheServer() throws Exception {
        YOZODTApplet a = Page.applet();
        Page.text("");
        // The PNG is written into Page.root, the folder the document server serves, so the URL
        // below finds it; its bytes are kept to compare with the downloaded copy.
        byte[] bytes = Files.readAllBytes(png(new File(Page.root, "net.png")).toPath());
        assertTrue(a.insertPicture(Page.url + "/net.png", 10, 40, 20, 20));
        assertEquals(1, a.getShapeCount());
        // The inserted shape's first picture-info entry must be the same local path that download
        // returns for the URL, ending in Temp/test.png.
        String path = Page.doc().getShapes().getShape(0).getPictureInfo()[0];
        assertEquals(a.download(Page.url + "/net.png"), path);
        assertTrue(path.endsWith("/Temp/test.png"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        Page.closeAll();
    }
}
