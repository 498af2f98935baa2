package com.ibm.workplace.elearn.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named attributes of the current thread, such as the user a request runs for. Each thread sees
 * only its own values.
 */
public class AttribMgr
{
    private static ThreadLocal _attributes = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return new HashMap();
        }
    };

    private AttribMgr()
    {
    }

    /**
     * A null value removes the attribute.
     */
    public static void set(String name, Object value)
    {
        Map attributes = (Map) _attributes.get();
        if (value == null)
        {
            attributes.remove(name);
        }
        else
        {
            attributes.put(name, value);
        }
    }

    /**
     * @return the value set on this thread, or null
     */
    public static Object get(String name)
    {
        return ((Map) _attributes.get()).get(name);
    }
}
