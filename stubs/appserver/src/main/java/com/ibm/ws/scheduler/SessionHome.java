/* Stand-in for the application server's EJB container, as far as the scheduler needs it: the home of a
   stateless session bean, whose create() makes an instance of the bean class (loaded by the web
   application's class loader) and hands back the bean's remote interface, each call going to the
   method of the bean of the same name and parameters. With no bean class, create() is refused. */
package com.ibm.ws.scheduler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.CreateException;

public final class SessionHome {
    private SessionHome() {
    }

    /** The home of the given home interface for the bean class, or for none if beanClass is null. */
    public static Object of(String homeInterface, final String beanClass) throws ClassNotFoundException {
        final ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> home = Class.forName(homeInterface, false, loader);
        return Proxy.newProxyInstance(loader, new Class<?>[] {home}, (proxy, method, args) -> {
            if (method.getName().equals("create") && beanClass != null) {
                final Object bean = Class.forName(beanClass, true, loader).getDeclaredConstructor().newInstance();
                return Proxy.newProxyInstance(loader, new Class<?>[] {method.getReturnType()}, (p, m, a) -> call(bean, m, a));
            }
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (method.getName().equals("toString")) {
                return homeInterface + " of " + beanClass;
            }
            throw new CreateException(method.getName() + " is not supported by the home of " + beanClass);
        });
    }

    private static Object call(Object bean, Method m, Object[] args) throws Throwable {
        try {
            return bean.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
