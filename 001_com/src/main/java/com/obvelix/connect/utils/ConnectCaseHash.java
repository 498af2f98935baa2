package com.obvelix.connect.utils;

import com.selmevio.util.ResourceBundleUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p/>
 * ConnectCaseHash is a <tt>HashMap</tt> with helper methods to store primitive
 * values and to retrieve values converted to typed representations.
 */

public class ConnectCaseHash extends HashMap {
    private static final long serialVersionUID = 3408803108368168778L;

    /**
     * main constructor method
     */
    public ConnectCaseHash() {
    }

    /**
     * creates and initializes a new ConnectCaseHash with a given amount of slots
     * @param initialCapacity initial number of slots to add to the
     *                        <tt>HashMap</tt> data structures
     */
    public ConnectCaseHash(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * creates and initializes a new ConnectCaseHash with a given amount of slots and
     * load factor
     * @param initialCapacity initial number of slots to add to the
     *                        <tt>HashMap</tt> data structures
     * @param loadFactor      load factor value for the new object
     */
    public ConnectCaseHash(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    /**
     * creates and initializes a new ConnectCaseHash with a given map; keys are
     * stored as their string representation
     * @param inMap map object to be used to initialize the new object
     */
    public ConnectCaseHash(Map inMap) {
        // Keys are stored as their toString(). Distinct keys with equal text, such as Integer 5
        // and "5", collapse into one entry; the one iterated last wins. A null key in inMap throws
        // NullPointerException.
        Object[] keys = inMap.keySet().toArray();
        for (int y = 0; y < keys.length; y++) {
            super.put(keys[y].toString(), inMap.get(keys[y]));
        }
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, Object value) {
        // Returns the value just stored, not the previous mapping that HashMap.put returns.
        // Callers cannot use the result to detect replacement.
        try {
            super.put(key, value);
        }
        catch (NullPointerException NPE) {
            value = null;
        }
        return value;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    @Override
    public Object put(Object key, Object value) {
        try {
            super.put(key, value);
        }
        catch (NullPointerException NPE) {
            value = null;
        }
        return value;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, int value) {
        Object result;
        try {
            // The primitive is boxed before storing, so getInt reads it back through its Integer
            // branch without parsing.
            result = Integer.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, int value) {
        Object result;
        try {
            result = Integer.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, double value) {
        Object result;
        try {
            result = new Double(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, double value) {
        Object result;
        try {
            result = new Double(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, long value) {
        Object result;
        try {
            result = Long.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, long value) {
        Object result;
        try {
            result = Long.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, short value) {
        Object result;
        try {
            result = new Short(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;

    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, short value) {
        Object result;
        try {
            result = new Short(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, float value) {
        Object result;
        try {
            result = new Float(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, float value) {
        Object result;
        try {
            result = new Float(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(String key, boolean value) {
        Object result;
        try {
            result = Boolean.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Stores the value under the key.
     * @return the stored value, or null if the put failed
     */
    public Object put(Object key, boolean value) {
        Object result;
        try {
            result = Boolean.valueOf(value);
            put(key, result);
        }
        catch (NullPointerException NPE) {
            result = null;
        }
        return result;
    }

    /**
     * Retrieves an integer key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding integer representation
     */
    public int getInt(Object key) {
        // A missing, blank or unparsable value gives 0.
        return getInt(key, 0);
    }

    /**
     * Retrieves a double key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding double representation
     */
    public double getDouble(Object key) {
        double dbl;

        try {
            // Only a missing key gives 0. A non-numeric text such as "abc" throws
            // NumberFormatException to the caller, unlike getInt(key).
            dbl = Double.valueOf(get(key).toString().trim()).doubleValue();
        }
        catch (NullPointerException NPE) {
            dbl = 0;
        }

        return dbl;
    }

    /**
     * Retrieves a long key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding long representation
     */
    public long getLong(Object key) {
        long lng;

        try {
            // Long.valueOf does not accept a decimal point. A value stored with put(key, 3.0)
            // reads back as "3.0" and throws NumberFormatException.
            lng = Long.valueOf(get(key).toString().trim()).longValue();
        }
        catch (NullPointerException NPE) {
            lng = 0;
        }

        return lng;
    }

    /**
     * Retrieves a short key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding short representation
     */
    public short getShort(Object key) {
        short shrt;

        try {
            // Text outside -32768..32767, such as "40000", throws NumberFormatException.
            shrt = Short.valueOf(get(key).toString().trim()).shortValue();
        }
        catch (NullPointerException NPE) {
            shrt = 0;
        }

        return shrt;
    }

    /**
     * Retrieves a float key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding float representation
     */
    public float getFloat(Object key) {
        float flt;

        try {
            flt = Float.valueOf(get(key).toString().trim()).floatValue();
        }
        catch (NullPointerException NPE) {
            flt = 0f;
        }

        return flt;
    }

    /**
     * Retrieves a Date key representation
     * @param key <tt>Object</tt> key value to return
     * @return corresponding Date representation
     */
    public Date getDate(Object key) {
        Date targetDate;
        Object targetObject;
        String stringDate = null;

        try {
            targetObject = get(key);
            // A stored Date is returned as is. Text is parsed with DateFormat.getInstance(), the
            // SHORT date and time style of the default locale, so accepted input varies by locale.
            if (targetObject instanceof Date) {
                targetDate = (Date) targetObject;
            }
            else {
                stringDate = targetObject.toString().trim();
                targetDate = DateFormat.getInstance().parse(stringDate);
            }
        }
        catch (ParseException e) {
            // The exception carries the trimmed text that failed. A missing key goes to the
            // NullPointerException branch and gives null instead.
            throw new DateFormatException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                    "CANT_CONVERT_TO_DATE_1",
                    new Object[]{stringDate}),
                    stringDate);
        }
        catch (NullPointerException NPE) {
            targetDate = null;
        }

        return targetDate;
    }

    /**
     * Retrieves an integer key representation
     * @param key     <tt>Object</tt> key value to return
     * @param defVals integer default value to use if there is no value
     *                corresponding to <i>key</i>
     * @return corresponding integer representation, otherwise <i>defVals</i>
     */
    public int getInt(Object key, int defVals) {
        int defVal = defVals;

        try {
            Object value = get(key);

            if (null != value) {

                // A stored Integer is returned directly. Other values are trimmed first, so " 42 "
                // gives 42.
                if (value instanceof Integer) {
                    defVal = ((Integer) value).intValue();
                }
                else {
                    String str = value.toString().trim();

                    // Blank text keeps the default. Text such as "12.5" or "abc" also keeps it,
                    // through the NumberFormatException catch.
                    if (str.length() != 0) {
                        defVal = Integer.parseInt(str);
                    }
                }
            }
        }
        catch (NumberFormatException NFE) {

        }
        catch (NullPointerException NPE) {
        }

        return defVal;
    }

    /**
     * Retrieves a double key representation
     * @param key    <tt>Object</tt> key value to return
     * @param defVal double default value to use if there is no value
     *               corresponding to <i>key</i>
     * @return corresponding double representation, otherwise <i>defVal</i>
     */
    public double getDouble(Object key, double defVal) {
        double dbl;

        try {
            // Double.valueOf("") throws NumberFormatException, so blank text yields defVal, the
            // same as a missing key.
            dbl = Double.valueOf(get(key).toString().trim()).doubleValue();
        }
        catch (NumberFormatException NFE) {
            dbl = defVal;
        }
        catch (NullPointerException NPE) {
            dbl = defVal;
        }

        return dbl;
    }

    /**
     * Retrieves a long key representation
     * @param key    <tt>Object</tt> key value to return
     * @param defVal long default value to use if there is no value
     *               corresponding to <i>key</i>
     * @return corresponding long representation, otherwise <i>defVal</i>
     */
    public long getLong(Object key, long defVal) {
        long lng;

        try {
            // Long.valueOf rejects whitespace, so the trim is required. For example, " 7" would
            // otherwise fall back to defVal.
            lng = Long.valueOf(get(key).toString().trim()).longValue();
        }
        catch (NumberFormatException NFE) {
            lng = defVal;
        }
        catch (NullPointerException NPE) {
            lng = defVal;
        }

        return lng;
    }

    /**
     * Retrieves a short key representation
     * @param key    <tt>Object</tt> key value to return
     * @param defVal short default value to use if there is no value
     *               corresponding to <i>key</i>
     * @return corresponding short representation, otherwise <i>defVal</i>
     */
    public short getShort(Object key, short defVal) {
        short shrt;

        try {
            shrt = Short.valueOf(get(key).toString().trim()).shortValue();
        }
        catch (NumberFormatException NFE) {
            shrt = defVal;
        }
        catch (NullPointerException NPE) {
            shrt = defVal;
        }

        return shrt;
    }

    /**
     * Retrieves a float key representation
     * @param key    <tt>Object</tt> key value to return
     * @param defVal float default value to use if there is no value
     *               corresponding to <i>key</i>
     * @return corresponding float representation, otherwise <i>defVal</i>
     */
    public float getFloat(Object key, float defVal) {
        float flt;

        try {
            // Float.valueOf ignores surrounding whitespace itself, so the absent trim gives the
            // same result as the other getters.
            flt = Float.valueOf(get(key).toString()).floatValue();
        }
        catch (NumberFormatException NFE) {
            flt = defVal;
        }
        catch (NullPointerException NPE) {
            flt = defVal;
        }

        return flt;
    }

    /**
     * Retrieves a String key representation
     * @param key    <tt>Object</tt> key value to return
     * @param defVal String default value to use if there is no value
     *               corresponding to <i>key</i>
     * @return corresponding trimmed String representation, otherwise <i>defVal</i>
     */
    public String getString(Object key, String defVal) {
        String str = null;
        Object tman = get(key);

        if (null == tman) {
            str = defVal;
        }
        else {
            // Whitespace-only text counts as absent and returns defVal. Any other value is
            // returned trimmed.
            String trimmed = tman.toString().trim();

            if (trimmed.length() == 0) {
                str = defVal;
            }
            else {
                str = trimmed;
            }
        }
        return str;
    }

    public Date getDate(Object key, Date defVal) {
        Date dt = null;
        String stringDate = null;

        try {
            Object targetObject = get(key);

            // A missing key or unparsable text returns defVal. Unlike getDate(key), a parse
            // failure does not throw.
            if (targetObject != null) {
                if (targetObject instanceof Date) {
                    dt = (Date) targetObject;
                }
                else {
                    stringDate = targetObject.toString().trim();
                    dt = DateFormat.getInstance().parse(stringDate);
                }
            }
            else {
                dt = defVal;
            }
        }
        catch (ParseException e) {
            dt = defVal;
        }
        return dt;
    }

    public String getString(Object key) {

        String str = null;
        Object tman = get(key);

        if (null == tman) {
            str = null;
        }
        else {
            // Unlike getString(key, defVal), the text is returned untrimmed: "  a " comes back
            // with its spaces. Whitespace-only text still gives null.
            String trimmed = tman.toString();
            if (trimmed.trim().length() == 0) {
                str = null;
            }
            else {
                str = trimmed;
            }
        }
        return str;
    }

    public boolean getBoolean(Object key) {
        boolean bol = false;

        Object temp = get(key);

        if (temp != null) {
            // Only "true", ignoring case and surrounding spaces, counts. "yes" or "1" give false.
            bol = temp.toString().trim().equalsIgnoreCase("true");
        }

        return bol;
    }

    public boolean getBoolean(Object key, boolean defVal) {
        boolean bol = defVal;

        Object temp = get(key);

        if (temp != null) {
            // defVal applies only when the key is missing. Any present value other than "true"
            // gives false, even when defVal is true.
            bol = temp.toString().trim().equalsIgnoreCase("true");
        }

        return bol;
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public Object remove(Object key) {
        return super.remove(key);
    }

    @Override
    public String toString() {
        // max is size - 1, so an empty map skips the loop and yields "{}". Entries follow HashMap
        // iteration order, and ", " goes only between entries.
        int max = super.size() - 1;
        StringBuilder buf = new StringBuilder();
        Iterator indexer = entrySet().iterator();
        buf.append("{");
        for (int listIndex = 0; listIndex <= max; listIndex++) {
            Map.Entry row = (Map.Entry) indexer.next();
            buf.append(row.getKey());
            buf.append("=");
            buf.append(row.getValue());
            if (listIndex < max) {
                buf.append(", ");
            }
        }
        buf.append("}");
        return buf.toString();
    }
} // end public class ConnectCaseHash
