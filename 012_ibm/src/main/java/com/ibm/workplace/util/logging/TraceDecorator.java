/*
 * Wraps an object in a dynamic proxy that implements one interface and logs the entry and exit of
 * each call made through that interface. The handler finds the matching public method on the
 * wrapped object's runtime class, invokes it by reflection, and rethrows the real exception if the
 * call fails. The two flags choose which ends are traced, and both also depend on the logger's
 * isTraceEntryExitEnabled, checked again on each call.
 */
package com.ibm.workplace.util.logging;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TraceDecorator implements InvocationHandler
{
    private Object _object;
    private Class  _interface;
    private LogMgr _logger;
    private boolean _traceEntry;
    private boolean _traceExit;

    private TraceDecorator(Object obj, Class intf, LogMgr logger, boolean traceEntry, boolean traceExit)
    {
        _object    = obj;
        _interface = intf;
        _logger    = logger;
        _traceEntry = traceEntry;
        _traceExit  = traceExit;
    }

    private TraceDecorator(Object obj, Class intf, LogMgr logger)
    {
        this(obj, intf, logger, true, true);
    }

    public static Object create(Object obj, Class intf, LogMgr logger)
    {
        // The proxy is defined in the wrapped object's class loader, so intf must be an interface
        // visible from that loader, or newProxyInstance throws IllegalArgumentException; a null
        // obj throws NullPointerException here.
        ClassLoader loader = obj.getClass().getClassLoader();
        Class[] intfArray = { intf };
        TraceDecorator handler = new TraceDecorator(obj, intf, logger);
        return Proxy.newProxyInstance(loader, intfArray, handler);
    }

    public static Object create(Object obj, Class intf, LogMgr logger, boolean traceEntry, boolean traceExit)
    {
        ClassLoader loader = obj.getClass().getClassLoader();
        Class[] intfArray = { intf };
        TraceDecorator handler = new TraceDecorator(obj, intf, logger, traceEntry, traceExit);
        return Proxy.newProxyInstance(loader, intfArray, handler);
    }

    public Object invoke(Object proxy, Method method, Object[] args)  throws Throwable
    {
        Object result = null;

        if (_traceEntry  &&  _logger.isTraceEntryExitEnabled())
        {
            traceEntry(method, args);
        }

        // The lookup runs before the try, so if it throws NoSuchMethodException, no exit trace is
        // written for that call.
        Method meth = lookupMethod(method);

        try
        {
            result = meth.invoke(_object, args);
            return result;
        }
        catch (InvocationTargetException ite)
        {
            // Unwrapping makes the caller see the exception thrown by the wrapped method, not the
            // reflection wrapper.
            Throwable t = ite.getTargetException();
            throw t;
        }
        catch (Throwable t)
        {
            throw t;
        }
        finally
        {
            // Runs on both normal return and exception; after a failure, result is still null.
            if (_traceExit  &&  _logger.isTraceEntryExitEnabled())
            {
                traceExit(method, result);
            }
        }
    }

    protected Method lookupMethod(Method method) throws NoSuchMethodException
    {
        // The method is matched by name and parameter types on the runtime class; getMethod finds
        // public methods only, including inherited ones.
        return _object.getClass().getMethod(method.getName(), method.getParameterTypes());
    }

    protected void traceEntry(Method method, Object[] args)
    {
        // Only the interface name and method name are logged; the arguments are ignored.
        _logger.traceEntry(_interface.getName(), method.getName());
    }

    protected void traceExit(Method method, Object result)
    {
        // The return value is not logged, only the interface and method names.
        _logger.traceExit(_interface.getName(), method.getName());
    }
}
