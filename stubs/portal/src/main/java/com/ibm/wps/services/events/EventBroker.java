/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.events;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class EventBroker {
    private static final List<EventListener> s_listeners = new ArrayList<EventListener>();

    public static void addListener(EventListener listener) {
        synchronized (s_listeners) {
            s_listeners.add(listener);
        }
    }

    /**
     * Returns an object of the listener type that hands each call on to every registered listener
     * of that type, or null when none is registered.
     */
    public static Object getTrigger(final Class listenerType) {
        final List<EventListener> targets = new ArrayList<EventListener>();
        synchronized (s_listeners) {
            for (EventListener listener : s_listeners) {
                if (listenerType.isInstance(listener)) {
                    targets.add(listener);
                }
            }
        }
        if (targets.isEmpty()) {
            return null;
        }
        return Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[] { listenerType },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        try {
                            for (EventListener target : targets) {
                                method.invoke(target, args);
                            }
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        return null;
                    }
                });
    }
}
