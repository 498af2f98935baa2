package com.ibm.workplace.util.async;

import java.lang.reflect.Proxy;

/**
 * Builds proxies that implement both the target interface and IAsyncProxy, so callers can cast to
 * IAsyncProxy to reach the last future.
 */
public class AsyncProxyFactory {
    public static AsyncProxyFactory INSTANCE = new AsyncProxyFactory();

    protected AsyncProxyFactory() {
        super();
    }

    /**
     * Creates an asynchronous proxy for the target object. By default the
     * resulting proxy will print stack traces for errors encountered by async
     * thread.
     * 
     * @param targetInterface
     * @param targetObject
     * @return proxied object
     */
    public Object create(Class targetInterface, Object targetObject) {
        return create(targetInterface, targetObject, true);
    }

    /**
     * Creates an asynchronous proxy for the target object.
     * 
     * @param targetInterface
     * @param targetObject
     * @param writeErrors true if target thread will print stack traces for
     *        errors, false otherwise.
     * @return proxied object
     */
    public Object create(Class targetInterface, Object targetObject, boolean writeErrors) {

        // targetInterface must be an interface, since Proxy rejects classes. Its class loader must
        // also see IAsyncProxy. Each proxy gets its own handler but shares the one worker thread.
        return Proxy.newProxyInstance(targetInterface.getClassLoader(), new Class[] { targetInterface, iAsyncProxyClass == null ? (iAsyncProxyClass = loadClass("com.ibm.workplace.util.async.IAsyncProxy")) : iAsyncProxyClass }, new AsyncProxy(targetInterface, targetObject, writeErrors));
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Filled on the first create call.
     */
    static Class iAsyncProxyClass;
}
