/*
 * Office suite stand-in (not the real suite): an open workbook of type 0 (spreadsheet), 1 (text) or
 * 2 (presentation), with its one document (and one worksheet for a spreadsheet), shown in an internal
 * frame. It is modified after any change until saved.
 */
package application.workbooks;

import application.Office;
import application.workbooks.workbook.CustomFileProperties;
import application.workbooks.workbook.Documents;
import application.workbooks.workbook.Shapes;
import application.workbooks.workbook.Worksheets;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.DocumentFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Workbook {
    public final Office office;
    public final int type;
    public String name;
    public String path;
    public Document document;
    public boolean modified;
    public JInternalFrame frame;
    public JScrollPane scroll;
    public JTextArea view;

    public Workbook(Office office, int type, String name, String path) {
        this.office = office;
        this.type = type;
        this.name = name;
        this.path = path;
        this.document = new Document(this);
    }

    public Documents getDocuments() {
        return new Documents(document);
    }

    public Worksheets getWorksheets() {
        return new Worksheets(type == 0 ? document : null);
    }

    public Shapes getActiveShapes() {
        return document.getShapes();
    }

    public CustomFileProperties getCustomFileProperties() {
        return new CustomFileProperties(document);
    }

    /** Writes the workbook to its file; a new one gets the save-as dialog. */
    public void save() {
        if (path == null) {
            saveAs(true);
        } else {
            saveAs(path);
        }
    }

    public void saveAs(boolean dialog) {
        Office.log("dialog: save " + name + " as");
    }

    public void saveAs(String path) {
        try {
            OutputStream out = new FileOutputStream(office.file(path));
            out.write(DocumentFile.write(document, type));
            out.close();
            this.path = path;
            modified = false;
            Office.log("saved " + path);
        } catch (IOException e) {
            Office.log("cannot save " + path + ": " + e.getMessage());
        }
    }

    public void close() {
        office.remove(this);
        Office.log("closed " + name + (modified ? " without saving" : ""));
    }

    public void close(boolean save) {
        if (save) {
            save();
        }
        close();
    }

    public boolean isSaved() {
        return !modified;
    }

    public void setSaved(boolean saved) {
        modified = !saved;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModifiedFlag(boolean modified) {
        this.modified = modified;
    }
}
