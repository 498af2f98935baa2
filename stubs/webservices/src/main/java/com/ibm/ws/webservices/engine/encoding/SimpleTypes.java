/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding):
 * the XML Schema simple types that are written as element text.
 */
package com.ibm.ws.webservices.engine.encoding;

import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SimpleTypes {

    private SimpleTypes() {
    }

    /**
     * True for the classes written as element text.
     */
    public static boolean isSimple(Class type) {
        if (type == null) {
            return false;
        }
        return type.isPrimitive() || type == String.class || type == Boolean.class || Number.class.isAssignableFrom(type)
                || type == Character.class || Calendar.class.isAssignableFrom(type) || Date.class.isAssignableFrom(type)
                || type == byte[].class;
    }

    /**
     * True for enumeration classes: a static fromString(String) and a getValue().
     */
    public static boolean isEnumeration(Class type) {
        try {
            Method from = type.getMethod("fromString", new Class[] {String.class});
            type.getMethod("getValue", new Class[0]);
            return java.lang.reflect.Modifier.isStatic(from.getModifiers());
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * The element text for a simple value.
     */
    public static String toXml(Object value) {
        if (value instanceof Calendar) {
            return format(((Calendar) value).getTime());
        }
        if (value instanceof Date) {
            return format((Date) value);
        }
        if (value instanceof byte[]) {
            return java.util.Base64.getEncoder().encodeToString((byte[]) value);
        }
        if (value != null && isEnumeration(value.getClass())) {
            try {
                return String.valueOf(value.getClass().getMethod("getValue", new Class[0]).invoke(value, new Object[0]));
            } catch (Exception e) {
                throw new IllegalArgumentException(e.toString());
            }
        }
        return String.valueOf(value);
    }

    /**
     * The value of the given class for an element text.
     */
    public static Object fromXml(String text, Class type) {
        if (type == null || type == String.class || type == Object.class) {
            return text;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(SimpleDeserializer.parseboolean(text));
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text.trim());
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(text.trim());
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(text.trim());
        }
        if (type == byte.class || type == Byte.class) {
            return Byte.valueOf(text.trim());
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(text.trim());
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(text.trim());
        }
        if (type == char.class || type == Character.class) {
            return Character.valueOf(text.charAt(0));
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text.trim());
        }
        if (type == BigInteger.class) {
            return new BigInteger(text.trim());
        }
        if (Calendar.class.isAssignableFrom(type)) {
            return SimpleDeserializer.parseDateTimeToCalendar(text);
        }
        if (Date.class.isAssignableFrom(type)) {
            return SimpleDeserializer.parseDateTimeToDate(text);
        }
        if (type == byte[].class) {
            return java.util.Base64.getDecoder().decode(text.trim());
        }
        if (isEnumeration(type)) {
            try {
                return type.getMethod("fromString", new Class[] {String.class}).invoke(null, new Object[] {text.trim()});
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new IllegalArgumentException("Not a value of " + type.getName() + ": " + text);
            } catch (Exception e) {
                throw new IllegalArgumentException(e.toString());
            }
        }
        throw new IllegalArgumentException("Not a simple type: " + type.getName());
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
