/*
 * Covers numbered field sequences such as 主送机关_1, _2 and _3 on the gw.uot template.
 * setDocumentMultiField_bak grows or rebuilds the sequence to match the names given, and
 * insertFwjg grows or shrinks the signer rows in the 表格2 and 落款 tables along with their numbered
 * fields. Every test reopens the template, and the @AfterEach closes it again.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.documents.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J13: numbered field sequences (主送机关_n) and signer rows, on a template with one signer. */
class FieldSequenceTest {
    /**
     * The separator that joins several names or values into one argument.
     */
    static final String SEP = "@#_*@";

    @AfterEach
    void close() throws Exception {
        Page.closeAll();
    }

    static YOZODTApplet template() throws Exception {
        Page.applet().doOpenLocal(Page.resource("gw.uot", Page.home).getPath());
        return Page.applet();
    }

    /**
     * For example, signers(2) gives 签发人签名章_1 and 签发人签名章_2.
     */
    static String[] signers(int n) {
        String[] ids = new String[n];
        for (int i = 0; i < n; i++) {
            ids[i] = "签发人签名章_" + (i + 1);
        }
        return ids;
    }

    @Test
    void threeNamesGiveThreeFieldsAndThreeSignersThreeRows() throws Exception {
        YOZODTApplet applet = template();
        assertTrue(applet.setDocumentMultiField_bak("主送机关_1" + SEP + "主送机关_2" + SEP + "主送机关_3",
                "甲市" + SEP + "乙县" + SEP + "丙区", false));
        // The three values show in the text joined by 、 and followed by ：.
        assertTrue(applet.getText().startsWith("甲市、乙县、丙区：\n正文\n"));
        assertEquals("乙县", applet.getDocumentFieldValue("主送机关_2"));
        assertTrue(Page.doc().getDocumentField("主送机关_3").isOnlyRead());

        applet.insertFwjg(signers(3));
        Document doc = Page.doc();
        // With three signers, each table gains one row per signer beyond the template's single
        // one: 表格2 goes from 1 to 3 rows and 落款 from 3 to 5.
        assertEquals(3, doc.getTables().getTable("表格2").getRowCount());
        assertEquals(5, doc.getTables().getTable("落款").getRowCount());
        assertEquals("签发章", applet.getDocumentFieldValue("签发人签名章_3"));
        assertTrue(applet.getText().contains("职务\t章\t\n签发人职务    \t签发章\t\n签发人职务    \t签发章\t\n日期"));
        // Signer rows bring their own numbered 发文机关名称 fields as well.
        assertTrue(applet.IsExitField("发文机关名称_3"));
    }

    @Test
    void fewerNamesThanFieldsRebuildTheSequenceAndDropSignerRows() throws Exception {
        YOZODTApplet applet = template();
        applet.setDocumentMultiField_bak("主送机关_1" + SEP + "主送机关_2" + SEP + "主送机关_3", "甲" + SEP + "乙" + SEP + "丙", true);
        // Passing two names where three fields exist removes 主送机关_3 instead of leaving it empty.
        applet.setDocumentMultiField_bak("主送机关_1" + SEP + "主送机关_2", "丁" + SEP + "戊", true);
        assertTrue(applet.getText().startsWith("丁、戊：\n正文\n"));
        assertArrayEquals(new String[] {"主送机关_1", "主送机关_2"},
                java.util.Arrays.copyOf(applet.getAllDocumentField(), 2));
        assertFalse(applet.IsExitField("主送机关_3"));

        applet.insertFwjg(signers(3));
        // Going back to one signer removes the added rows and their _2 fields, giving the
        // template's row counts again.
        applet.insertFwjg(signers(1));
        Document doc = Page.doc();
        assertEquals(1, doc.getTables().getTable("表格2").getRowCount());
        assertEquals(3, doc.getTables().getTable("落款").getRowCount());
        assertFalse(applet.IsExitField("签发人签名章_2"));
        assertFalse(applet.IsExitField("发文机关名称_2"));
    }
}
