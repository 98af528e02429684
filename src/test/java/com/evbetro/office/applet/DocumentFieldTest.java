/*
 * Drives the document-field API on plain text documents. Fields are inserted at the cursor, filled
 * singly or in batches whose names and values are joined by @#_*@, then styled, hidden, renamed
 * and deleted. Each step is checked through the applet and also through the Document model
 * returned by Page. The second test covers refusals: a duplicate name, a read-only field, a
 * missing field, and read-only on an empty field, which returns true but only prints a message.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.documents.Document;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J12: official-document fields set, read back, styled, renamed and deleted from the page. */
class DocumentFieldTest {
    @AfterEach
    void close() throws Exception {
        Page.closeAll();
    }

    @Test
    void fieldsAreSetReadBackStyledAndDeleted() throws Exception {
        YOZODTApplet applet = Page.applet();
        Document doc = Page.text("标题：");
        assertTrue(applet.insertDocumentField("标题"));
        assertTrue(applet.IsExisitField("标题"));
        assertTrue(applet.setDocumentField("标题", "通知"));
        applet.insertText(" 密级：");
        assertTrue(applet.insertDocumentField("密级"));
        assertArrayEquals(new String[] {"标题", "密级"}, applet.getAllDocumentField());
        // Names and values are split on the same separator and paired by position, so 标题 gets 开会通知
        // and 密级 gets 秘密.
        assertTrue(applet.setDocumentMultiField("标题@#_*@密级", "开会通知@#_*@秘密", 0));
        assertEquals("开会通知", applet.getDocumentFieldValue("标题"));
        assertEquals("标题：开会通知 密级：秘密", applet.getText());
        // A batch set with mode 0 leaves 密级 read-only, which is why it must be enabled before the
        // later single set.
        assertTrue(doc.getDocumentField("密级").isOnlyRead());
        assertTrue(applet.setDocumentMultiField("标题@#_*@密级", "新通知@#_*@", 1)); // the last value empty
        assertEquals("新通知", applet.getDocumentFieldValue("标题"));
        assertEquals("", applet.getDocumentFieldValue("密级"));
        assertTrue(applet.setDocumentMultiField("标题@#_*@密级", "开会通知@#_*@秘密", 0));
        assertTrue(applet.enableDocumentField("密级", true));
        assertTrue(applet.setDocumentField("密级", "机密"));

        applet.showDocumentField("密级", false);
        assertEquals("true", doc.find("field", "密级").get("hidden"));
        applet.setDocumentFieldHidden("密级", false);
        assertEquals("false", doc.find("field", "密级").get("hidden"));

        applet.setDocumentFieldTextColor("标题", 255, 0, 0);
        // copypasteDocumentStyle copies the text color in one call, so 密级 becomes red like 标题.
        applet.copypasteDocumentStyle("标题", "密级");
        assertEquals("{foreground=#ff0000}", doc.getDocumentField("密级").getTextRange().getFontAttribute().toString());
        applet.setDocumentFieldTextColor("密级", 0, 0, 255);
        // The copied style is held between calls, so copyDocumentStyle must come before
        // pasteDocumentStyle. The blue set just before is then overwritten with red again.
        applet.copyDocumentStyle("标题");
        applet.pasteDocumentStyle("密级");
        assertEquals("{foreground=#ff0000}", doc.getDocumentField("密级").getTextRange().getFontAttribute().toString());

        assertTrue(applet.renameDocField("密级", "等级"));
        // DocumentFieldReName returns nothing, so the rename back is checked through IsExitField.
        applet.DocumentFieldReName("等级", "密级");
        assertTrue(applet.IsExitField("密级"));
        assertFalse(applet.IsExitField("等级"));
        // Offset 4 is the end of the four characters of 开会通知, and text typed there lands outside
        // the field: the field value stays the same while the document text gains ！.
        assertTrue(applet.cursorToDocumentField("标题", 4));
        applet.insertText("！");
        assertEquals("开会通知", applet.getDocumentFieldValue("标题"));
        // Deleting the field removes its value too, leaving only the plain label text 密级：.
        assertTrue(applet.deleteDocumentField("密级"));
        assertEquals("标题：开会通知！ 密级：", applet.getText());
    }

    @Test
    void readOnlyUsedNameMissingAndEmptyFieldsAreRefused() throws Exception {
        YOZODTApplet applet = Page.applet();
        Document doc = Page.text("甲");
        applet.insertDocumentField("甲");
        applet.setDocumentField("甲", "一");
        applet.insertDocumentField("乙");
        // A second field with a used name is refused.
        assertFalse(applet.insertDocumentField("乙"));

        applet.enableDocumentField("甲", false);
        assertFalse(applet.setDocumentField("甲", "二"));
        assertEquals("一", applet.getDocumentFieldValue("甲"));

        // Renaming onto a name already in use is refused, and the source field stays.
        assertFalse(applet.renameDocField("乙", "甲"));
        assertTrue(applet.IsExitField("乙"));

        // For a name that does not exist, the setters return false and the getter returns null
        // instead of an empty string.
        assertFalse(applet.setDocumentField("丙", "三"));
        assertNull(applet.getDocumentFieldValue("丙"));
        assertFalse(applet.deleteDocumentField("丙"));
        assertFalse(applet.renameDocField("丙", "丁"));
        assertFalse(applet.cursorToDocumentField("丙", 3));
        assertEquals("甲一", applet.getText());

        // The refusal is reported only on standard output, so output is captured as UTF-8 to read
        // the Chinese message.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            assertTrue(applet.enableDocumentField("乙", false));
        } finally {
            // Standard output is restored in finally, so a failing call cannot keep later output
            // captured.
            System.setOut(stdout);
        }
        assertTrue(out.toString("UTF-8").contains("[office] message: 公文域设置只读时，内容不能为空！"));
        // Although enableDocumentField returned true, the empty field stays writable, as the
        // successful set that follows shows.
        assertFalse(doc.getDocumentField("乙").isOnlyRead());
        assertTrue(applet.setDocumentField("乙", "二"));
    }
}
