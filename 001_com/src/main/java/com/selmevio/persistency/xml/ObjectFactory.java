package com.selmevio.persistency.xml;

import com.selmevio.util.PersistencyConstructorArgument;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates empty instances of the classes the XML converter rebuilds: through the class's
 * persistency constructor (the one taking a PersistencyConstructorArgument) where it has one,
 * else through its default constructor, whatever their access.
 */
public final class ObjectFactory
{
    private ObjectFactory()
    {
    }

    public static Object createObject(Class p_class)
        throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        Constructor constructor;
        Object[] args;
        try
        {
            constructor = p_class.getDeclaredConstructor(new Class[] { PersistencyConstructorArgument.class });
            args = new Object[] { new PersistencyConstructorArgument() };
        }
        catch (NoSuchMethodException e)
        {
            constructor = p_class.getDeclaredConstructor(new Class[0]);
            args = new Object[0];
        }
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }
}
