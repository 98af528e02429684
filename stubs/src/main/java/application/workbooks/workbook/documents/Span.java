/*
 * Office suite stand-in (not the real suite): a named range over a document's text that moves with
 * every edit: a bookmark, field, table cell, picture anchor, hyperlink, numbering, font or paragraph
 * run, revision, comment, or an editable or protected range. Its settings are kept by name.
 */
package application.workbooks.workbook.documents;

import java.util.LinkedHashMap;
import java.util.Map;

public class Span {
    public final String kind;
    public String name;
    public int start;
    public int end;
    public final Map<String, String> props = new LinkedHashMap<String, String>();

    public Span(String kind, String name, int start, int end) {
        this.kind = kind;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public String get(String key) {
        return props.get(key);
    }

    public boolean is(String key) {
        return "true".equals(props.get(key));
    }

    public Span set(String key, Object value) {
        props.put(key, String.valueOf(value));
        return this;
    }

    public Span copy(int delta) {
        Span s = new Span(kind, name, start + delta, end + delta);
        s.props.putAll(props);
        return s;
    }
}
