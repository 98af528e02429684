/* Office suite stand-in (not the real suite): a document's fields, its doc type and its doc marker. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

public class DocumentFields {
    final Document doc;

    public DocumentFields(Document doc) {
        this.doc = doc;
    }

    /** A field over the range. */
    public void insertDocumentField(TextRange range, String name) {
        synchronized (doc) {
            doc.spans.add(new Span("field", name, (int) range.getStartOffset(), (int) range.getEndOffset()));
        }
        doc.changed();
    }

    public boolean existField(String name) {
        return doc.find("field", name) != null;
    }

    public String getDocType() {
        String type = doc.props.get("docType");
        return type == null ? "" : type;
    }

    public void setDocType(String type) {
        doc.props.put("docType", type);
        doc.changed();
    }

    public String getDocMarker() {
        return doc.props.get("docMarker");
    }

    public void setDocMarker(String marker) {
        doc.props.put("docMarker", marker);
        doc.changed();
    }
}
