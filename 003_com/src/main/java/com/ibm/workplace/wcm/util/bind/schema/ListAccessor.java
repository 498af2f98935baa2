/*
 * Treats the parent object as a List: set appends the child and get returns the last element.
 * Either direction can be switched off, in which case get returns null and set drops the child.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.BindException;

import java.util.List;

public class ListAccessor extends Accessor
{
    private boolean m_setterEnabled = true;
    private boolean m_getterEnabled = true;

    /**
     * The parent must be a List. For [a, b] this returns b; an empty list or a disabled getter
     * gives null.
     */
    public Object get(Object parent) throws BindException
    {
        if(m_getterEnabled)
        {
            List list = (List) parent;
            if(list.size() == 0)
                return null;
            else
                return list.get(list.size() - 1);
        }
        else
            return null;
    }

    public void set(Object parent, Object child) throws BindException
    {
        // A disabled setter silently discards the child instead of appending it.
        if(m_setterEnabled)
            ((List) parent).add(child);
    }

    public void disableSetter()
    {
        m_setterEnabled = false;
    }

    public void enableSetter()
    {
        m_setterEnabled = true;
    }

    public void disableGetter()
    {
        m_getterEnabled = false;
    }

    public void enableGetter()
    {
        m_getterEnabled = true;
    }
}
