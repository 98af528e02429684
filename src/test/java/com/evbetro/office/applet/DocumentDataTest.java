/*
 * Reads and writes document metadata through the applet on the gw.uot template: the type code, the
 * document id, a custom property and the version list. It also checks the whole table that maps
 * type names to two-digit codes. The @AfterEach closes every document after each test.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.ActiveWorkbook;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J14: a document's type, id, custom properties and versions, and the plugin's version. */
class DocumentDataTest {
    @AfterEach
    void close() throws Exception {
        Page.closeAll();
    }

    @Test
    void templateGivesItsTypePropertyAndLosesItsVersions() throws Exception {
        YOZODTApplet applet = FieldSequenceTest.template();
        assertEquals("08", applet.getDocumentType());
        assertTrue(applet.setDocumentId("京政发〔2020〕1号"));
        assertEquals("京政发〔2020〕1号", applet.getDocumentId());
        assertEquals("秘密", applet.getCustomFileProperties(applet.getApp().getWorkbooks().getActiveWorkbook(), "密级"));
        // The template arrives with two versions, and deleteVersion clears both, not only one.
        assertEquals(2, ActiveWorkbook.getVersions().getVersionsCount());
        applet.deleteVersion();
        assertEquals(0, ActiveWorkbook.getVersions().getVersionsCount());
        assertEquals("永中接口版本_2015年12月31日", applet.getPluginVersion());
    }

    @Test
    void everyTypeGivesItsCode() throws Exception {
        YOZODTApplet applet = Page.applet();
        // An empty text document is enough for setDocumentType to work on.
        Page.text("");
        // 命令(令) maps to 03 with both ASCII and full-width parentheses, and an unknown name or an
        // empty string falls back to 00.
        String[][] codes = {{"决议", "01"}, {"决定", "02"}, {"命令(令)", "03"}, {"命令（令）", "03"}, {"公报", "04"},
            {"公告", "05"}, {"通告", "06"}, {"意见", "07"}, {"通知", "08"}, {"通报", "09"}, {"报告", "10"}, {"请示", "11"},
            {"批复", "12"}, {"议案", "13"}, {"函", "14"}, {"纪要", "15"}, {"其他", "16"}, {"杂文", "00"}, {"", "00"}};
        for (String[] c : codes) {
            assertTrue(applet.setDocumentType(c[0]));
            assertEquals(c[1], applet.getDocumentType(), c[0]);
        }
    }
}
