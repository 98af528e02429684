/*
 * Office suite stand-in (not the real suite): the settings an attribute object holds, only those that
 * were set, by name. The document keeps them on its ranges and in its file. One read from a range shows
 * the range's settings, and applying it changes only those set on it since.
 */
package application.workbooks.workbook.style;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Settings {
    public final Map<String, String> values = new LinkedHashMap<String, String>();
    /** The names of the settings read from a range and not set since. */
    public final Set<String> read = new HashSet<String>();

    protected void set(String name, Object value) {
        values.put(name, String.valueOf(value));
        read.remove(name);
    }

    /** Takes the settings read from a range. */
    public void read(Map<String, String> settings) {
        values.putAll(settings);
        read.addAll(settings.keySet());
    }

    protected float getFloat(String name, float otherwise) {
        String v = values.get(name);
        return v == null ? otherwise : Float.parseFloat(v);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
