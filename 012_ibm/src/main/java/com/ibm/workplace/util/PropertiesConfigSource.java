package com.ibm.workplace.util;

import java.io.File;
import java.util.List;
import java.util.Properties;

/**
 * Provides an associative repository of Objects that may be 
 * accessed via String properties. This default implementation
 * provides access to String values stored in an in-memory 
 * Properties bundle instance. The Properties instance can be 
 * created empty, passed in via constructor or set via 
 * setProperties(). Once initialized the class provides a set of 
 * simple getters for either object or primitive values.
 */
public class PropertiesConfigSource implements ConfigSource {

    /**
     * _reader wraps the current _props instance, so every place that replaces _props must build a
     * new reader right after, or reads would still go to the old table.
     */
    private Properties       _props;
    private PropertiesReader _reader;

    //--------------------------------------------------------
    //                   Constructors
    //--------------------------------------------------------
    
    public PropertiesConfigSource () {       
        super ();
        _props = new Properties();
        _reader = new PropertiesReader(_props);
    }

    public PropertiesConfigSource (
            File configFilename) {
        super ();
        _props = loadProperties(configFilename);
        _reader = new PropertiesReader(_props);
    }
    
    public PropertiesConfigSource (
            Properties props) {
        super ();
        _props = props;
        _reader = new PropertiesReader(_props);
    }

    public void setProperties (
            Properties props) {
        // Assign _props first; the new reader must be given the new instance.
        _props = props;
        _reader = new PropertiesReader(_props);
    }

    //--------------------------------------------------------
    //                   API Implementation 
    //--------------------------------------------------------

    private boolean contains (String propertyName) {
        // getProperty also consults defaults of a chained Properties, the same lookup getString uses.
        return _props.getProperty( propertyName ) != null;
    }

    /*
     * Reads a Boolean property, or null if it is not set
     * (non-Javadoc)
     * @see com.ibm.workplace.util.ConfigSource#getBoolean(java.lang.String)
     */
    public Boolean getBoolean (String propertyName) {
        if (contains(propertyName)) {
            // Boolean.valueOf gives true only for "true" in any case, so a set value such as "yes"
            // or "1" reads as FALSE.
            if (_reader.getBoolean(propertyName, true))
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        }
        return null;
    }

    /*
     * Reads a boolean property or a defaulted value
     * (non-Javadoc)
     * @see com.ibm.workplace.util.ConfigSource#getBoolean(java.lang.String, boolean)
     */
    public boolean getBoolean (String propertyName, boolean defaultValue) {
        Boolean v = getBoolean( propertyName );
        if (v == null) {
            return defaultValue;
        }
        return v.booleanValue();
    }

    /*
     * Reads an Integer property
     * (non-Javadoc)
     * @see com.ibm.workplace.util.ConfigSource#getInt(java.lang.String)
     */
    public Integer getInt (String propertyName) {
        // Returns null both when the property is missing and when it does not parse, e.g. "12x".
        return _reader.getIntObj( propertyName );
    }

    /*
     * Reads an int property or a defaulted value
     * (non-Javadoc)
     * @see com.ibm.workplace.util.ConfigSource#getInt(java.lang.String, int)
     */
    public int getInt (String propertyName, int defaultValue) {
        // An unparsable value falls back to defaultValue just as a missing one does.
        return _reader.getInt( propertyName, defaultValue );
    }

    public Float getFloat (String propertyName) {
        return _reader.getFloatObj( propertyName );
    }

    public float getFloat (String propertyName, float defaultValue) {
        return _reader.getFloat( propertyName, defaultValue );
    }

    public Long getLong (String propertyName) {
        return _reader.getLongObj( propertyName );
    }

    public long getLong (String propertyName, long defaultValue) {
        return _reader.getLong( propertyName, defaultValue );
    }

    public String getString (String propertyName) {
        return _props.getProperty( propertyName );
    }
    
    public List getList (String propertyName) {
        return _reader.getList(propertyName);
    }
    
    public String getString (String propertyName, String defaultValue) {
        String v = _props.getProperty( propertyName );
        if (v == null) {
            return defaultValue;
        }
        return v;
    }
    
    public Object getObject (
            String propertyName) {
        return null;
    }
    public boolean hasChanged (
            String propertyName) {
        return false;
    }

    /*
     * Loading from a file is not implemented; always returns null
     */
    private Properties loadProperties (File configFilename) {
        return null;
    }
    
    public String toString () {
        return _props.toString();
    }
    
    public void setProperty(String name, String value) {
        // Writes straight into the shared table, so the reader sees it with no rebuild, and a
        // Properties passed in by a caller is changed as well.
        _props.put(name, value);
    }
}
