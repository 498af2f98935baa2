package com.ibm.workplace.elearn.util;

import java.util.Locale;

public class PropertyWidth {

    private PropertyWidth() {
    }

    /**
     * Generic method to retrieve field widths.
     * 
     * @param clazz
     *            the class in which the field exists
     * @param propName
     *            the property name
     * @return the field width if any, -1 if not found
     * @throws NoSuchFieldException
     *             if <code>clazz</code> does not have <code>propName</code>
     * @throws SecurityException
     *             if <code>clazz</code>'s fields are not public or accessible
     */
    public static int getPropertyWidth(Class clazz, String propName)
            throws NoSuchFieldException, SecurityException {
        int ret = -1;
        String fieldName = propName.toUpperCase(new Locale("en", "US"))
                + "_LEN";
        try {
            ret = clazz.getField(fieldName).getInt(null);
        }
        catch (Exception ex) {
            // fall thru, returning -1
        }
        return ret;
    }

    /**
     * Generic method to retrieve field widths.
     * 
     * @param obj
     *            an object, which class will be used and to which property
     *            values will be applied
     * @param propName
     *            the property name
     * @return the field width if any, -1 if not found
     * @throws NoSuchFieldException
     *             if <code>clazz</code> does not have <code>propName</code>
     * @throws SecurityException
     *             if <code>clazz</code>'s fields are not public or accessible
     */
    public static int getPropertyWidth(Object obj, String propName)
            throws NoSuchFieldException, SecurityException {
        return getPropertyWidth(obj.getClass(), propName);
    }
}
