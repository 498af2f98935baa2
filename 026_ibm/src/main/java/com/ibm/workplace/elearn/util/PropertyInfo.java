/*
 * Reads per-property metadata that a class exposes as public fields, named from the property name
 * plus a _LEN or _REQ suffix. Lookups go through reflection, and any failure yields a default
 * instead of an exception.
 */
package com.ibm.workplace.elearn.util;

import java.util.Locale;

/**
 * A helper class to extract metadata from the struts properties.
 * 
 */
public class PropertyInfo {

    private PropertyInfo() {
    }

    /**
     * Returns uppercase property name. Uses en/US locale.
     */
    private static String getPropertyName(String prop) {
        // A fixed en-US locale keeps uppercasing the same whatever the default locale is, so
        // "title" becomes "TITLE".
        return prop.toUpperCase(new Locale("en", "US"));
    }

    public static int getPropertyWidth(Class clazz, String prop) {
        int ret = -1;
        // For prop "title" this reads TITLE_LEN; a missing, non-public or non-int field leaves -1.
        String fieldName = getPropertyName(prop) + "_LEN";
        try {
            ret = clazz.getField(fieldName).getInt(null);
        }
        catch (Exception ex) {
            // fall thru, returning -1
        }
        return ret;
    }

    public static boolean getPropertyRequired(Class clazz, String prop) {
        boolean ret = false;
        String fieldName = getPropertyName(prop) + "_REQ";
        try {
            ret = clazz.getField(fieldName).getBoolean(null);
        }
        catch (Exception ex) {
            // fall thru, returning false
        }
        return ret;
    }

    public static boolean getPropertyRequired(Class clazz, Object obj,
            String prop) {
        boolean ret = false;
        String fieldName = getPropertyName(prop) + "_REQ";
        try {
            // Passing obj lets an instance field be read; with the two-argument form only a static
            // field yields a value.
            ret = clazz.getField(fieldName).getBoolean(obj);
        }
        catch (Exception ex) {
            // fall thru, returning false
        }
        return ret;
    }

    public static int getPropertyWidth(Object obj, String prop) {
        return getPropertyWidth(obj.getClass(), prop);
    }

    public static boolean getPropertyRequired(Object obj, String prop) {
        return getPropertyRequired(obj.getClass(), prop);
    }
}
