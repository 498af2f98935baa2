/*
 * Wraps a Properties object and turns its string values into typed results. Each two-argument
 * getter reads getProperty, parses the text, and returns the caller's default when the key is
 * absent or parsing throws. The one-argument forms pass 0, 0L, 0.0 or null as that default, while
 * the Obj variants return null instead. toString and parse work on the same text shape: toString
 * writes name=value entries joined by commas, and parse reads such text back into the same
 * Properties.
 */
package com.ibm.workplace.util;

import com.ibm.workplace.util.io.EscapeWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Provides targeted accessors for specific data items found in an instance 
 * of a supplied Properties object.
 */
public class PropertiesReader {

    /**
     * The constructor stores this reference without copying, so entries added by parse appear in
     * the caller's Properties, and changes made elsewhere are seen by every getter.
     */
    Properties _props;

    public PropertiesReader (
            Properties props) {
        super();

        _props = props;
    }

    public Properties getProperties () {
        return _props;
    }
    /**
     * @return def if not found
     */
    public String getString (
            String prop,
            String def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            return s;
        }
        return def;
    }
    
    public int getInt (
            String prop,
            int def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                // A value that does not parse, such as "12abc" or "3000000000" (outside int
                // range), falls into the empty catch and returns def.
                return Integer.parseInt(s);
            } catch (Exception e) {}
        }
        return def;
    }
        
    public long getLong (
            String prop,
            long def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                return Long.parseLong(s);
            } catch (Exception e) {}
        }
        return def;
    }
    public long getHex (
            String prop,
            long def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                // Radix 16 turns "ff" into 255 and "1A" into 26; a "0x" prefix is not a hex digit,
                // so "0x1A" throws and yields def.
                return Long.parseLong(s, 16);
            } catch (Exception e) {}
        }
        return def;
    }
    
    public Date getDate (
            String prop,
            Date def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                // Uses the default-style date format of the default locale, so text written in
                // another pattern or locale fails to parse and yields def.
                DateFormat df = DateFormat.getDateInstance();
                return df.parse(s);
            } catch (Exception e) {}
        }
        return def;
    }
    
    public boolean getBoolean (
            String prop,
            boolean def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                // Boolean.valueOf does not throw; any text other than "true" in any case gives
                // false, so a present but misspelled value yields false, not def.
                Boolean b = Boolean.valueOf(s);
                return b.booleanValue();
            } catch (Exception e) {}
        }
        return def;
    }
    public double getDouble (
            String prop,
            double def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                Double d = Double.valueOf(s);
                return d.doubleValue();
            } catch (Exception e) {
            }
        }
        
        return def;
    }

    public float getFloat (
            String prop,
            float def) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                Float f = Float.valueOf(s);
                return f.floatValue();
            } catch (Exception e) {} 
        }
        return def;
    }

    public String getString (
            String prop) {
        return _props.getProperty( prop );
    }
    public int getInt (
            String prop) {
        // A missing key and an unparsable value both give 0 here, so callers cannot tell them
        // apart; getIntObj returns null in both cases instead.
        return getInt( prop, 0 );
    }
    public long getLong (
            String prop) {
        return getLong( prop, 0L );
    }
    public long getHex (
            String prop) {
        return getHex( prop, 0L );
    }
    public Date getDate (
            String prop) {
        return getDate( prop, (Date) null );
    }
    public double getDouble (
            String prop) {
        return getDouble( prop, 0.0 );
    }
    public float getFloat (
            String prop) {
        return getFloat( prop, 0.0F );
    }
    
    public List getList (
            String prop) {
        // The raw string goes to CsvUtil unchanged and is null when the property is missing.
        return CsvUtil.toList(getString(prop));
    }

    public Integer getIntObj (
            String prop) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                // Parses in base 10 like getInt, but returns null rather than a default when the
                // key is absent or the text is not a valid int.
                return new Integer( s );
            } catch (Exception e) {
            }
        }
        return null;
    }
        
    public Long getLongObj (
            String prop) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                return new Long( s );
            } catch (Exception e) {
            }
        }
        return null;
    }
    
    public Double getDoubleObj (
            String prop) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                return new Double( s );
            } catch (Exception e) {
            }
        }
        return null;
    }

    public Float getFloatObj (
            String prop) {
        String s = _props.getProperty( prop );
        if (s != null) {
            try {
                return new Float( s );
            } catch (Exception e) {
            }
        }
        return null;
    }

    private String escapeCommas(String s) {
        StringWriter sw = new StringWriter();
        EscapeWriter ew = new EscapeWriter(sw);
        // Marks the comma as needing escape, so commas inside a value are not written as bare
        // entry separators in toString output.
        ew.setNeedsEscape(",");
        try {
            ew.write(s);
            ew.flush();
            ew.close();
        }
        catch (IOException io) {
            // A StringWriter does not fail on write, so this branch is reached only if
            // EscapeWriter itself throws.
            Assert.abort("Bad input to escapeCommas");
        }
        return sw.toString();
    }
    
    public String toString () {
        StringBuffer sb = new StringBuffer(1024);
        Enumeration e = _props.propertyNames();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            if (s.indexOf(',') != -1) continue;  // skip names with , in them
            String v = _props.getProperty( s );
            
            sb.append(s);
            sb.append("=");
            sb.append(escapeCommas(v));
            // The comma goes only between entries, so two properties a=1 and b=2 give "a=1,b=2" in
            // the order the enumeration returns them.
            if (e.hasMoreElements()) {
                sb.append(',');
            }
        }
        return sb.toString();
    }
    
    private String readName(Reader r) throws IOException {
        StringBuffer sb = new StringBuffer(36);
        int i;
        while (true) {
            i = r.read();
            // End of input before any '=' returns null, which stops parse; trailing text without
            // an '=' is dropped.
            if (i < 0) return null;
            // The name keeps every character before the first '=', spaces included, and is not
            // unescaped.
            if (i == '=') return sb.toString();
            sb.append((char) i);
        }
    }
    
    private String readValue(Reader r) throws IOException {
        StringBuffer sb = new StringBuffer(64);        
        boolean isEscaped = false;
        while (true) {
            int i = r.read();
            if (i < 0) break;
            if (i == ',' && !isEscaped) break;
            // A backslash makes the next character literal, so "x\,y" gives the value "x,y" and
            // "\\" gives one backslash; a lone backslash at the end is dropped.
            if (i == '\\' && !isEscaped) {
                isEscaped = true;
                continue;
            }
            isEscaped = false;
            sb.append((char) i);
        }
        return sb.toString();
        
    }
    
    /**
     * For "a=1,b=2" this puts a as "1" and b as "2". A repeated name keeps its last value,
     * existing entries are never cleared, and an empty string adds nothing.
     */
    public void parse(String s) {
        try {
            StringReader sr = new StringReader(s);

            while (true) {
                String name = readName(sr);
                if (name == null) break;
                String val = readValue(sr);
                _props.put(name, val);
            }
        }
        catch (IOException io) {}
    }

}
