/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.encoding.ser):
 * the parsers of XML Schema simple values that the generated deserializers call.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class SimpleDeserializer {

    private SimpleDeserializer() {
    }

    public static boolean parseboolean(String value) {
        String v = value == null ? "" : value.trim();
        if ("true".equals(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equals(v) || "0".equals(v)) {
            return false;
        }
        throw new IllegalArgumentException("Not an xsd:boolean: " + value);
    }

    public static int parseint(String value) {
        return Integer.parseInt(value.trim());
    }

    public static Integer parseInteger(String value) {
        return Integer.valueOf(value.trim());
    }

    public static long parselong(String value) {
        return Long.parseLong(value.trim());
    }

    public static short parseshort(String value) {
        return Short.parseShort(value.trim());
    }

    public static Byte parseByte(String value) {
        return Byte.valueOf(value.trim());
    }

    public static float parsefloat(String value) {
        return Float.parseFloat(value.trim());
    }

    public static double parsedouble(String value) {
        return Double.parseDouble(value.trim());
    }

    public static Double parseDouble(String value) {
        return Double.valueOf(value.trim());
    }

    /**
     * Parse an xsd:dateTime (fraction and zone optional; no zone means UTC).
     */
    public static Calendar parseDateTimeToCalendar(String value) {
        String v = value.trim();
        TimeZone zone = TimeZone.getTimeZone("UTC");
        if (v.endsWith("Z")) {
            v = v.substring(0, v.length() - 1);
        } else if (v.length() > 19 && (v.charAt(v.length() - 6) == '+' || v.charAt(v.length() - 6) == '-')
                && v.charAt(v.length() - 3) == ':') {
            zone = TimeZone.getTimeZone("GMT" + v.substring(v.length() - 6));
            v = v.substring(0, v.length() - 6);
        }
        int millis = 0;
        int dot = v.indexOf('.');
        if (dot > 0) {
            String fraction = (v.substring(dot + 1) + "000").substring(0, 3);
            millis = Integer.parseInt(fraction);
            v = v.substring(0, dot);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(zone);
        format.setLenient(false);
        try {
            Date date = format.parse(v);
            Calendar calendar = new GregorianCalendar(zone);
            calendar.setTime(new Date(date.getTime() + millis));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not an xsd:dateTime: " + value);
        }
    }

    public static Date parseDateTimeToDate(String value) {
        return parseDateTimeToCalendar(value).getTime();
    }
}
