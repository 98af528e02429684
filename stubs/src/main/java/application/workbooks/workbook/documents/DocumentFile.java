/*
 * Office suite stand-in (not the real suite): its one file format, used for every extension. An XML
 * file holding the document's settings (as attributes of <document>), its text, every range, the tables
 * with their cells, the custom file properties and the versions:
 *
 * <document type="1" docType="通知">                     (format="7": getWorkbookAsByteArray's type)
 *   <text>Hello\ffield</text>                          (\f a page break, \\ a backslash, \t \n \r)
 *   <span kind="field" name="yuan" start="7" end="12" readOnly="false"/>
 *   <table name="表格1"><row><cell start="0" end="1"/></row></table>
 *   <property name="密级" type="string" value="秘密"/>
 *   <version date="2020-01-01" author="a" comment="first"/>
 * </document>
 */
package application.workbooks.workbook.documents;

import application.workbooks.Workbook;
import application.workbooks.workbook.tables.Row;
import application.workbooks.workbook.tables.Table;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentFile {
    public static byte[] write(Document doc, int type) {
        return write(doc, type, -1);
    }

    /** format: the save type the bytes were asked in, kept as an attribute (none when -1). */
    public static byte[] write(Document doc, int type, int format) {
        try {
            org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = xml.createElement("document");
            xml.appendChild(root);
            root.setAttribute("type", String.valueOf(type));
            if (format >= 0) {
                root.setAttribute("format", String.valueOf(format));
            }
            put(root, doc.props);
            Element text = xml.createElement("text");
            text.setTextContent(escape(doc.text.toString()));
            root.appendChild(text);
            for (Span s : doc.spans) {
                if (!s.kind.equals("cell")) {
                    root.appendChild(span(xml, "span", s));
                }
            }
            for (Table t : doc.tables) {
                Element table = xml.createElement("table");
                table.setAttribute("name", t.name);
                put(table, t.props);
                for (Row r : t.rows) {
                    Element row = xml.createElement("row");
                    put(row, r.props);
                    for (Span c : r.cells) {
                        row.appendChild(span(xml, "cell", c));
                    }
                    table.appendChild(row);
                }
                root.appendChild(table);
            }
            for (String[] info : doc.infos) {
                Element e = xml.createElement("property");
                e.setAttribute("name", info[0]);
                e.setAttribute("type", info[1]);
                e.setAttribute("value", info[2]);
                root.appendChild(e);
            }
            for (String[] version : doc.versions) {
                Element e = xml.createElement("version");
                e.setAttribute("date", version[0]);
                e.setAttribute("author", version[1]);
                e.setAttribute("comment", version[2]);
                root.appendChild(e);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(xml), new StreamResult(out));
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a document for the workbook (null: one to insert elsewhere); throws when the bytes are not one. */
    public static Document read(Workbook book, byte[] bytes) {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("not a document: " + e.getMessage(), e);
        }
        if (!root.getTagName().equals("document")) {
            throw new IllegalArgumentException("not a document: <" + root.getTagName() + ">");
        }
        Document doc = new Document(book);
        get(root, doc.props, "type", "format");
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) {
                continue;
            }
            Element e = (Element) children.item(i);
            String tag = e.getTagName();
            if (tag.equals("text")) {
                doc.text.append(unescape(e.getTextContent()));
            } else if (tag.equals("span")) {
                doc.spans.add(span(e));
            } else if (tag.equals("table")) {
                Table table = new Table(doc, e.getAttribute("name"));
                get(e, table.props, "name");
                for (Node r = e.getFirstChild(); r != null; r = r.getNextSibling()) {
                    if (r instanceof Element) {
                        Row row = new Row(table);
                        get((Element) r, row.props);
                        for (Node c = r.getFirstChild(); c != null; c = c.getNextSibling()) {
                            if (c instanceof Element) {
                                Span cell = span((Element) c);
                                doc.spans.add(cell);
                                row.cells.add(cell);
                            }
                        }
                        table.rows.add(row);
                    }
                }
                doc.tables.add(table);
            } else if (tag.equals("property")) {
                doc.infos.add(new String[] {e.getAttribute("name"), e.getAttribute("type"), e.getAttribute("value")});
            } else if (tag.equals("version")) {
                doc.versions.add(new String[] {e.getAttribute("date"), e.getAttribute("author"), e.getAttribute("comment")});
            }
        }
        for (Span s : doc.spans) {
            if (s.get("seq") != null) {
                doc.seq = Math.max(doc.seq, Integer.parseInt(s.get("seq")));
            }
        }
        return doc;
    }

    static Element span(org.w3c.dom.Document xml, String tag, Span s) {
        Element e = xml.createElement(tag);
        if (!tag.equals("cell")) {
            e.setAttribute("kind", s.kind);
        }
        if (s.name != null) {
            e.setAttribute("name", s.name);
        }
        e.setAttribute("start", String.valueOf(s.start));
        e.setAttribute("end", String.valueOf(s.end));
        put(e, s.props);
        return e;
    }

    static Span span(Element e) {
        String kind = e.getTagName().equals("cell") ? "cell" : e.getAttribute("kind");
        Span s = new Span(kind, e.hasAttribute("name") ? e.getAttribute("name") : null,
                Integer.parseInt(e.getAttribute("start")), Integer.parseInt(e.getAttribute("end")));
        get(e, s.props, "kind", "name", "start", "end");
        return s;
    }

    static void put(Element e, Map<String, String> values) {
        for (Map.Entry<String, String> v : values.entrySet()) {
            if (v.getValue() != null) {
                e.setAttribute(v.getKey(), v.getValue());
            }
        }
    }

    static void get(Element e, Map<String, String> values, String... skip) {
        NamedNodeMap attributes = e.getAttributes();
        outer:
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            for (String s : skip) {
                if (s.equals(a.getNodeName())) {
                    continue outer;
                }
            }
            values.put(a.getNodeName(), a.getNodeValue());
        }
    }

    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\f", "\\f").replace("\r", "\\r");
    }

    static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char n = text.charAt(++i);
                out.append(n == 'f' ? '\f' : n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
