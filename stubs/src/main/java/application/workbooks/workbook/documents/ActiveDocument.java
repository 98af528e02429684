/* Office suite stand-in (not the real suite): static access to the active document. */
package application.workbooks.workbook.documents;

import application.Office;

public class ActiveDocument {
    /** Removes every comment of the active document. */
    public static void deleteAllComments() {
        Document doc = Office.get().getActiveWorkbook().getDocuments().getActiveDocument();
        int n;
        synchronized (doc) {
            n = doc.list("comment").size();
            doc.spans.removeAll(doc.list("comment"));
        }
        doc.changed();
        Office.log(n + " comment(s) deleted");
    }
}
