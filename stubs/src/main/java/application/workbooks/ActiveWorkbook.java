/* Office suite stand-in (not the real suite): static access to the active workbook. */
package application.workbooks;

import application.Office;
import application.workbooks.workbook.Versions;

public class ActiveWorkbook {
    public static Versions getVersions() {
        return new Versions(Office.get().getActiveWorkbook().getDocuments().getActiveDocument());
    }
}
