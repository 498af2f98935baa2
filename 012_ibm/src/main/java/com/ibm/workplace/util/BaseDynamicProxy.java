package com.ibm.workplace.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base invocation handler of the dynamic proxies. The calls of equals,
 * hashCode and toString are answered by the proxy itself; every other call
 * goes to invokeImpl, and an exception thrown by a reflected call reaches the
 * caller unwrapped.
 */
public abstract class BaseDynamicProxy implements InvocationHandler
{
    protected BaseDynamicProxy()
    {
    }

    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getDeclaringClass() == Object.class)
        {
            String name = method.getName();
            if (name.equals("equals"))
                return Boolean.valueOf(proxy == args[0]);
            if (name.equals("hashCode"))
                return new Integer(System.identityHashCode(proxy));
            if (name.equals("toString"))
                return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
        try
        {
            return invokeImpl(proxy, method, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getTargetException();
        }
    }

    public abstract Object invokeImpl(Object proxy, Method method, Object[] args) throws Throwable;
}
