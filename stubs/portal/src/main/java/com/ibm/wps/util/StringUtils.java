/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.util;

import java.util.Iterator;
import java.util.Map;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

public class StringUtils {
    public static String printListModel(ListModel list) throws ModelException {
        StringBuffer out = new StringBuffer("[");
        for (Iterator i = list.iterator(); i.hasNext();) {
            out.append(i.next());
            if (i.hasNext()) {
                out.append(", ");
            }
        }
        return out.append(']').toString();
    }

    /** The map as text; array values are printed element by element. */
    public static String printMap(Map map) {
        if (map == null) {
            return "null";
        }
        StringBuffer out = new StringBuffer("{");
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            out.append(entry.getKey()).append('=');
            Object value = entry.getValue();
            out.append(value instanceof Object[] ? printArray((Object[]) value) : String.valueOf(value));
            if (i.hasNext()) {
                out.append(", ");
            }
        }
        return out.append('}').toString();
    }

    public static String printArray(Object[] array) {
        if (array == null) {
            return "null";
        }
        StringBuffer out = new StringBuffer("[");
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                out.append(", ");
            }
            out.append(array[i]);
        }
        return out.append(']').toString();
    }

    /** True for a string that is neither null nor empty. */
    public static boolean isStringNonEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /** The collection as text, element by element. */
    public static String printCollection(java.util.Collection collection) {
        if (collection == null) {
            return "null";
        }
        return printArray(collection.toArray());
    }
}
