/*
 * Office suite stand-in (not the real suite): printing a document is the host's: it prints what it would
 * print. The printer is the office.printer setting, else the system's default printer, else none.
 */
package application.workbooks.workbook.print;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class Print {
    public final Document doc;

    public Print(Document doc) {
        this.doc = doc;
    }

    public String getPrinterName() {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        return System.getProperty("office.printer", service == null ? null : service.getName());
    }

    public void print() {
        String printer = getPrinterName();
        Office.log("print " + describe(doc) + (printer == null ? ", no printer" : " on " + printer));
    }

    public void setPrintItem(int item) {
        doc.props.put("printItem", String.valueOf(item));
    }

    /** The document's name, pages, print item, revisions view and the pictures that print. */
    public static String describe(Document doc) {
        int printed = 0;
        for (Span s : doc.list("shape")) {
            if (s.is("print")) {
                printed++;
            }
        }
        return doc.book.name + ": " + doc.getPageCount() + " page(s), print item " + doc.props.get("printItem")
                + ", revisions view " + doc.props.get("revisionView") + ", pictures printed " + printed + " of "
                + doc.list("shape").size();
    }
}
