/*
 * Reads and writes one property on a parent object by invoking a reflective getter and setter. Any
 * failure, including an exception thrown by the invoked method, is rethrown as BindException.
 * Subclasses that store values another way use the empty constructor and override get and set.
 */
package com.ibm.workplace.wcm.util.bind.schema;

import com.ibm.workplace.wcm.util.bind.BindException;

import java.lang.reflect.Method;

public class Accessor
{
    private Method getter;
    private Method setter;

    // for subclasses that don't use getter and setter methods
    protected Accessor()
    {
    }

    public Accessor(Method getter, Method setter)
    {
        // Lets non-public getters and setters be invoked; both arguments must be non-null or this
        // throws NullPointerException.
        if (!getter.isAccessible())
            getter.setAccessible(true);

        if (!setter.isAccessible())
            setter.setAccessible(true);

        this.getter = getter;
        this.setter = setter;
    }

    public Object get(Object parent) throws BindException
    {
        try
        {
            Method getter = getGetter();
            return getter.invoke(parent);
        }
        catch (Exception e)
        {
            throw new BindException(e);
        }
    }

    public void set(Object parent, Object child) throws BindException
    {
        try
        {
            Method setter = getSetter();
            setter.invoke(parent, child);
        }
        catch (Exception e)
        {
            throw new BindException(e);
        }
    }

    private Method getGetter()
    {
        return getter;
    }

    private Method getSetter()
    {
        return setter;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("Accessor{");
        sb.append("type=").append(getter.getDeclaringClass().getSimpleName());
        sb.append(", getter=").append(getter.getName());
        sb.append(", setter=").append(setter.getName());
        sb.append('}');
        return sb.toString();
    }
}
