/* Office suite stand-in (not the real suite): the paragraphs a range touches ('\n' or '\f' ends one). */
package application.workbooks.workbook.documents.document;

import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.style.paragraph.ParagraphAttribute;

import java.util.ArrayList;
import java.util.List;

public class Paragraphs {
    final Document doc;
    final List<int[]> list = new ArrayList<int[]>();

    Paragraphs(Document doc, int from, int to) {
        this.doc = doc;
        String text = doc.text.toString();
        int start = Math.max(text.lastIndexOf('\n', from - 1), text.lastIndexOf('\f', from - 1)) + 1;
        while (true) {
            int end = start;
            while (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != '\f') {
                end++;
            }
            list.add(new int[] {start, end});
            if (end >= to || end == text.length()) {
                break;
            }
            start = end + 1;
        }
    }

    public int getCount() {
        return list.size();
    }

    public Paragraph getParagraph(int index) {
        return new Paragraph(doc, list.get(index)[0], list.get(index)[1]);
    }

    public void setParagraphAttribute(ParagraphAttribute para) {
        doc.applyAttrs("para", list.get(0)[0], list.get(list.size() - 1)[1], para);
    }

    /** Removes these paragraphs with their ends. */
    public void deleteParagraphs() {
        doc.delete(list.get(0)[0], list.get(list.size() - 1)[1] + 1);
    }
}
