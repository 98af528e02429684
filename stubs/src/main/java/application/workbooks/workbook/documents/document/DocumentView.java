/* Office suite stand-in (not the real suite): how a document is shown in its view. */
package application.workbooks.workbook.documents.document;

import application.Office;
import application.workbooks.workbook.documents.Document;

import java.awt.Dimension;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

public class DocumentView {
    final Document doc;

    public DocumentView(Document doc) {
        this.doc = doc;
    }

    void set(String name, Object value) {
        doc.props.put(name, String.valueOf(value));
        Office.log("view " + name + " = " + value);
    }

    public void setCustomPopupMenuEnable(boolean enable) {
        set("customPopupMenu", enable);
    }

    public void setCustomPopupMenu(final JPopupMenu menu) {
        if (doc.isOn("customPopupMenu")) {
            Office.ui(new Runnable() {
                public void run() {
                    doc.book.view.setComponentPopupMenu(menu);
                }
            });
            set("popupMenuItems", menu.getComponentCount());
        }
    }

    public void showButtonInVerticalScollBar(boolean show) {
        set("vScrollButtons", show);
    }

    public void setVScrollBarWidth(int width) {
        size(width, true);
        set("vScrollBarWidth", width);
    }

    public void showButtonInHorizontalScollBar(boolean show) {
        set("hScrollButtons", show);
    }

    public void setHScrollBarHeight(int height) {
        size(height, false);
        set("hScrollBarHeight", height);
    }

    /** Sizes the scroll bar on the event thread, after the workbook's frame and scroll pane are made. */
    void size(final int size, final boolean width) {
        Office.ui(new Runnable() {
            public void run() {
                JScrollBar bar = width ? doc.book.scroll.getVerticalScrollBar() : doc.book.scroll.getHorizontalScrollBar();
                Dimension d = bar.getPreferredSize();
                bar.setPreferredSize(width ? new Dimension(size, d.height) : new Dimension(d.width, size));
                doc.book.scroll.revalidate();
            }
        });
    }

    public void setRevisionsMode(int mode) {
        set("revisionsMode", mode);
    }

    public Reviewers getReviewers() {
        return new Reviewers(doc);
    }

    public void showHeaderFooter(boolean show) {
        set("headerFooter", show);
    }

    public void setZoom(final int zoom) {
        Office.ui(new Runnable() {
            public void run() {
                doc.book.view.setFont(doc.book.view.getFont().deriveFont(12f * zoom / 100));
            }
        });
        set("zoom", zoom);
    }
}
