/* Office suite stand-in (not the real suite): a spreadsheet's worksheet; its protection is kept in the file. */
package application.workbooks.workbook.worksheets;

import application.Office;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.print.Print;
import application.workbooks.workbook.print.PrintPreview;

public class Worksheet {
    final Document doc;

    public Worksheet(Document doc) {
        this.doc = doc;
    }

    public boolean isProtected() {
        return doc.isOn("sheetProtected");
    }

    public ProtectProperties getProtectProperties() {
        ProtectProperties properties = new ProtectProperties();
        for (String key : doc.props.keySet()) {
            if (key.startsWith("allow.")) {
                properties.values.put(key.substring(6), doc.props.get(key));
            }
        }
        return properties;
    }

    public void protect(String password, ProtectProperties properties) {
        for (String key : properties.values.keySet()) {
            doc.props.put("allow." + key, properties.values.get(key));
        }
        doc.props.put("sheetProtected", "true");
        doc.props.put("sheetPassword", password);
        Office.log("worksheet protected");
        doc.changed();
    }

    public void unprotect(String password) {
        if (password != null && password.equals(doc.props.get("sheetPassword"))) {
            doc.props.put("sheetProtected", "false");
            Office.log("worksheet unprotected");
            doc.changed();
        } else {
            Office.log("wrong password: worksheet stays protected");
        }
    }

    public Print getPrint() {
        return new Print(doc);
    }

    public PrintPreview getPrintPreview() {
        return new PrintPreview(doc);
    }
}
