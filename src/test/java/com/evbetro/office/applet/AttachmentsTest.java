/*
 * Exercises the attachment workflow on the attachment.uot template. addAttachment appends a table,
 * a page and three fields suffixed with the attachment number, insertDoc and setListNumber fill
 * that table, and deleteAttachment must remove one numbered set while keeping later sets and the
 * body fields. Each test opens its own copy through open and closes all documents at its end.
 */
package com.evbetro.office.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;
import application.workbooks.workbook.tables.Cell;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * J17: attachments on a template with fields 正文 and 附注. The page renames the table's field 附件说明 to
 * 附件说明_n before deleteAttachment, which looks for a field "name_n" in the attachment table.
 */
class AttachmentsTest {
    /**
     * Each call reopens the template from Page.home, so earlier edits never leak into a test.
     */
    static YOZODTApplet open() throws Exception {
        YOZODTApplet a = Page.applet();
        a.doOpenLocal(Page.resource("attachment.uot", Page.home).getPath());
        return a;
    }

    @Test
    void tableFieldsAndLinkComeAndGo() throws Exception {
        YOZODTApplet a = open();
        assertTrue(a.addAttachment());
        assertEquals(1, a.getTablesCount());
        // The new fields follow the template's three fields, each ending in _1.
        assertEquals(List.of("正文", "附件说明", "附注", "附件顺序号_1", "附件_标题_1", "附件_正文_1"),
                Arrays.asList(a.getAllDocumentField()));
        assertEquals("顺序号", a.getDocumentFieldValue("附件顺序号_1"));
        a.insertDoc("说明.doc", Page.url + "/说明.doc");
        Document doc = Page.doc();
        Cell cell = doc.getTables().getTable("附件表格").getCell(1, 2);
        assertEquals("附件说明 \n说明.doc\t", cell.getRange().getText());
        Span link = doc.list("link").get(0);
        assertEquals("说明.doc", doc.text.substring(link.start, link.end));
        assertEquals(Page.url + "/说明.doc", link.get("address"));
        a.setListNumber(cell.getRange().getStartOffset());
        assertEquals(2, doc.list("list").size());

        assertTrue(a.addAttachment());
        assertEquals(3, a.getPageCount());
        // Nine names exist now: the three template fields plus three per attachment, so index 8 is
        // the last _2 field.
        assertEquals("附件_正文_2", a.getAllDocumentField()[8]);
        a.renameDocField("附件说明", "附件说明_1");
        a.deleteAttachment("附件说明_1");
        assertEquals(List.of("正文", "附注", "附件顺序号_2", "附件_标题_2", "附件_正文_2"), Arrays.asList(a.getAllDocumentField()));
        // The cell fetched before the deletion still reads the linked name, but the field text
        // before it is gone.
        assertEquals("说明.doc\t", cell.getRange().getText());
        assertEquals(2, a.getPageCount());
        Page.closeAll();
    }

    @Test
    void deleteAttachmentRemovesWhatAddAttachmentPutIn() throws Exception {
        YOZODTApplet a = open();
        a.addAttachment();
        a.renameDocField("附件说明", "附件说明_1");
        a.deleteAttachment("附件说明_1");
        assertEquals(0, a.getTablesCount());
        assertEquals(List.of("正文", "附注"), Arrays.asList(a.getAllDocumentField()));
        // The body text comes back exactly as the template had it, with no leftover table.
        assertEquals("正文内容\n\n\n（附注）\n\n\n", a.getText());
        Page.closeAll();
    }
}
