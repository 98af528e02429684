/*
 * Checks that each document kind can be made both by type name and by product number, and that
 * both calls leave the same product active. The products array pairs xls, ppt and doc with 0, 2
 * and 1.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J3: new documents of each kind. */
class CreateTest {
    @Test
    void createsSpreadsheetPresentationAndTextDocuments() throws Exception {
        YOZODTApplet applet = Page.applet();
        String[] types = {"xls", "ppt", "doc"};
        int[] products = {0, 2, 1};
        for (int i = 0; i < 3; i++) {
            assertTrue(applet.createDocument(types[i]));
            assertEquals(products[i], applet.getApp().getActiveProductType());
            applet.createNewDocument(products[i]);
            assertEquals(products[i], applet.getApp().getActiveProductType());
        }
        Page.closeAll();
    }
}
