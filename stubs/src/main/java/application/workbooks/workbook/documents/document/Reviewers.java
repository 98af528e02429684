/* Office suite stand-in (not the real suite): the authors of a document's revisions. */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.documents.Span;

import java.util.LinkedHashSet;
import java.util.Set;

public class Reviewers {
    final Document doc;

    public Reviewers(Document doc) {
        this.doc = doc;
    }

    Set<String> names() {
        Set<String> names = new LinkedHashSet<String>();
        for (Span s : doc.spans) {
            if (s.kind.equals("ins") || s.kind.equals("del")) {
                names.add(s.name);
            }
        }
        return names;
    }

    public Reviewer getReviewer(String name) {
        return names().contains(name) ? new Reviewer(doc, name) : null;
    }

    public Reviewer[] getAllReviewers() {
        Reviewer[] reviewers = new Reviewer[names().size()];
        int i = 0;
        for (String name : names()) {
            reviewers[i++] = new Reviewer(doc, name);
        }
        return reviewers;
    }
}
