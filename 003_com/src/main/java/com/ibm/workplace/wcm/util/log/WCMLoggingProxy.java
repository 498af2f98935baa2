/*
 * The two-argument newInstance picks a logger, then the three-argument form builds a proxy
 * implementing only intf, defined through intf's class loader, whose handler invokes impl
 * reflectively. impl must implement intf, otherwise each reflective call fails with
 * IllegalArgumentException.
 */
package com.ibm.workplace.wcm.util.log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps an implementation in a dynamic proxy that logs method entry, exit and thrown exceptions at FINER level.
 */
public class WCMLoggingProxy
{
    public Logger getLogger(Class c)
    {
        return WCMLogger.getLogger(c);
    }

    public Object newInstance(Object impl, Class intf)
    {
        Class clazz;
        // For an impl that is itself a proxy, the logger is named after the interface rather than
        // the generated proxy class.
        if (Proxy.isProxyClass(impl.getClass()))
        {
            clazz = intf;
        }
        else
        {
            clazz = impl.getClass();
        }
        return newInstance(impl, intf, getLogger(clazz));
    }

    public Object newInstance(final Object impl, Class intf, java.util.logging.Logger logger)
    {
        final java.util.logging.Logger logger_f = logger;
        // Records name the interface as source class even when the logger is named after the
        // implementation.
        final String sourceClass = intf.getName();
        InvocationHandler h = new InvocationHandler()
        {
            public Object invoke(Object p, Method m, Object[] args) throws Throwable
            {

                // Read once per call so entry and exit logging stay paired even if the level
                // changes mid-call.
                boolean isLoggable = logger_f.isLoggable(Level.FINER);
                String methodName = m.getName();

                if (isLoggable)
                {
                    // args is null for methods without parameters
                    if (args != null && args.length >= 1)
                    {
                        logger_f.entering(sourceClass, methodName, args);
                    }
                    else
                    {
                        logger_f.entering(sourceClass, methodName);
                    }
                }

                Object result = null;
                try
                {
                    result = m.invoke(impl, args);
                }
                catch (Throwable t)
                {
                    // Unwraps the reflective wrapper so callers and the log see the method's own
                    // exception.
                    if (t instanceof InvocationTargetException && t.getCause() != null)
                    {
                        t = t.getCause();
                    }
                    if (isLoggable)
                    {
                        // Any failure, including a reflective one, is logged at FINER before it is
                        // rethrown.
                        logger_f.throwing(sourceClass, methodName, t);
                    }
                    throw t;
                }
                if (isLoggable)
                {
                    // A void method yields null here, which is logged as the result.
                    logger_f.exiting(sourceClass, methodName, result);
                }
                return result;
            }
        };
        return Proxy.newProxyInstance(intf.getClassLoader(), new Class[]
        { intf }, h);
    }
}
