package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.EnumClass;

/**
 * Severity enumeration class, instances of which can be used to
 * set the current level of detail in a Log.
 * Not applicable to all LogMgr implementations as they may
 * already employ their own configuration controls.
 */
public class Severity extends com.ibm.workplace.util.Enum
{
    /**
     * Must stay above the constants below. Static fields initialise in source order, so each
     * Severity constructor needs this EnumClass to exist already.
     */
    private static final EnumClass _enumClass = new EnumClass("Severity");

    // no outside instances
    private Severity(String name)
    {
        super(_enumClass, name);
    }
    
    // accessors
    public static Severity get(int ordinal)
    {
        return (Severity) _enumClass.get(ordinal);
    }

    public static Severity get(String name)
    {
        return (Severity) _enumClass.get(name);
    }

    // Enumeration attributes
    public static final Severity TRACE = new Severity("TRACE");
    public static final Severity TRACE_EVENT = new Severity("TRACE_EVENT");
    public static final Severity TRACE_ENTRY_EXIT = new Severity("TRACE_ENTRY_EXIT");
    public static final Severity TRACE_DEBUG = new Severity("TRACE_DEBUG");    
    public static final Severity DEBUG = new Severity("DEBUG");    
    public static final Severity INFO = new Severity("INFO");
    public static final Severity WARN = new Severity("WARN");
    public static final Severity ERROR = new Severity("ERROR");
    public static final Severity FATAL = new Severity("FATAL");
 

}
