/*
 * Office suite stand-in (not the real suite): unit conversions (units: 0 pixel, 1 point, 2 millimetre,
 * 3 centimetre, 4 inch; 96 pixels or 72 points to the inch) and downloads into the temp folder.
 */
package application.util;

import application.Office;
import application.Workbooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Utilities {
    static final float[] POINTS_PER_UNIT = {0.75f, 1f, 72f / 25.4f, 72f / 2.54f, 72f};

    public static float point2pixel(float points) {
        return points / 0.75f;
    }

    public static float changeToPixels(int unit, int value) {
        return point2pixel(otherToPoint(value, unit));
    }

    public static float centimeterToPoint(float cm) {
        return otherToPoint(cm, 3);
    }

    public static float pixelToPoint(float pixels) {
        return pixels * 0.75f;
    }

    public static float otherToPoint(float value, int unit) {
        return value * POINTS_PER_UNIT[unit];
    }

    /** Saves what the URL answers into the temp folder; the saved file's path, or null. */
    public String download(String url) {
        Office office = Office.get();
        File dir = new File(office.getSystemPath(6), "Temp");
        File file = new File(dir, url.replaceAll("[?#].*", "").replaceAll(".*/", ""));
        try {
            byte[] bytes = Workbooks.readBytes(office, url);
            OutputStream out = new FileOutputStream(file);
            out.write(bytes);
            out.close();
            Office.log("downloaded " + url);
            return file.getPath();
        } catch (IOException e) {
            Office.log("cannot download " + url + ": " + e.getMessage());
            return null;
        }
    }
}
