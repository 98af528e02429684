/*
 * Office suite stand-in (not the real suite): the open workbooks. A workbook's type comes from its
 * extension: uos/xls/xlsx 0 (spreadsheet), uop/ppt/pptx 2 (presentation), else 1 (text).
 */
package application;

import application.workbooks.Workbook;
import application.workbooks.workbook.documents.DocumentFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Workbooks {
    final Office office;

    public Workbooks(Office office) {
        this.office = office;
    }

    public Workbook getActiveWorkbook() {
        return office.getActiveWorkbook();
    }

    /** Opens a local file or an http URL; null and a printed line when it cannot be read. */
    public Workbook openWorkbook(String pathOrUrl) {
        Workbook book;
        try {
            String name = pathOrUrl.replaceAll(".*[\\\\/=]", "");
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            int type = ext.matches("uos|xls|xlsx") ? 0 : ext.matches("uop|ppt|pptx") ? 2 : 1;
            book = new Workbook(office, type, name, pathOrUrl.startsWith("http") ? null : pathOrUrl);
            book.document = DocumentFile.read(book, readBytes(office, pathOrUrl));
        } catch (Exception e) {
            Office.log("cannot open " + pathOrUrl + ": " + e.getMessage());
            return null;
        }
        office.show(book);
        Office.log("opened " + pathOrUrl);
        office.fireOpened();
        return book;
    }

    public Workbook addWorkbook(int type) {
        String[] names = {"工作簿", "文档", "演示文稿"};
        Workbook book = new Workbook(office, type, names[type] + (office.books.size() + 1), null);
        office.show(book);
        return book;
    }

    /** The workbook in the stand-in's file format, which serves every type (the type kept as its format). */
    public byte[] getWorkbookAsByteArray(Workbook book, int type) {
        return DocumentFile.write(book.getDocuments().getActiveDocument(), book.type, type);
    }

    public static byte[] readBytes(Office office, String pathOrUrl) throws IOException {
        InputStream in = pathOrUrl.startsWith("http") ? new URL(pathOrUrl).openStream()
                : new FileInputStream(office.file(pathOrUrl));
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }
}
