/*
 * Fixed set of logging severity levels, each a singleton registered in one shared EnumClass
 * registry. Callers compare the constants by identity, and the get methods return whichever
 * registered instance the registry holds for an index or a name.
 */
package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.EnumClass;

public class Severity extends com.ibm.workplace.util.Enum
{
    private Severity(String label)
    {
        super(_enumClass, label);
    }

    public static Severity get(int index)
    {
        // The registry's result is cast, so anything it returns that is not a Severity throws
        // ClassCastException.
        return (Severity)_enumClass.get(index);
    }

    public static Severity get(String name)
    {
        return (Severity)_enumClass.get(name);
    }

    /**
     * This must stay above the constants, because static fields initialize in textual order, and
     * each constructor passes _enumClass to super; placed below them, it would still be null when
     * they are built.
     */
    private static final EnumClass _enumClass = new EnumClass("Severity"); //$NON-NLS-1$

    public static final Severity TRACE             = new Severity("TRACE");             //$NON-NLS-1$
    public static final Severity TRACE_EVENT       = new Severity("TRACE_EVENT");       //$NON-NLS-1$
    public static final Severity TRACE_ENTRY_EXIT  = new Severity("TRACE_ENTRY_EXIT");  //$NON-NLS-1$
    public static final Severity TRACE_DEBUG       = new Severity("TRACE_DEBUG");       //$NON-NLS-1$
    public static final Severity DEBUG             = new Severity("DEBUG");             //$NON-NLS-1$
    public static final Severity INFO              = new Severity("INFO");              //$NON-NLS-1$
    public static final Severity WARN              = new Severity("WARN");              //$NON-NLS-1$
    public static final Severity ERROR             = new Severity("ERROR");             //$NON-NLS-1$
    public static final Severity FATAL             = new Severity("FATAL");             //$NON-NLS-1$
}
