/*
 * Dispatches a visit reflectively: visit scans the methods declared on the concrete subclass for a
 * one-argument method that matches accepts, then invokes it on this object with the visitable.
 * matches requires a name starting with visit and a parameter type that accepts the visitable's
 * class, so handling a new type means adding such a method.
 */
package com.selmevio.pluto.control.visitor;

import com.ibm.workplace.wcm.util.log.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AbstractDispatchingVisitor implements Visitor {
    private static final String VISIT_PREFIX = "visit";

    public static final String CLASS_NAME = AbstractDispatchingVisitor.class.getName();

    public void visit(Visitable visitable) throws IllegalStateException {
        try {

            Class klass = visitable.getClass();
            // Only methods declared on the runtime class itself are seen, not inherited ones, and
            // their order is unspecified, so if two methods accept the same type either may be
            // chosen.
            Method[] methods = getClass().getDeclaredMethods();
            Method visitMethod = null;
            for (Method method : methods) {
                Class[] paramTypes = method.getParameterTypes();
                if (paramTypes.length != 1) {
                    continue;
                }

                if (matches(klass, method)) {
                    visitMethod = method;
                    break;
                }
            }

            // When no method matches, the call returns without doing anything.
            if (visitMethod != null && visitable != null) {
                if (Trace.doTrace(CLASS_NAME)) {
                    Trace.finest(CLASS_NAME, "Invoking method :" + visitMethod + " on " + this + " with parameters" + visitable);
                }

                visitMethod.invoke(this, new Object[]{visitable});
            }
        } catch (IllegalArgumentException ie)
        {
            Trace.error(CLASS_NAME, ie.getMessage(), ie);
            throw ie;
        }catch (IllegalAccessException e) {
            Trace.error(CLASS_NAME, e.getMessage(), e);
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the chosen visit method arrive wrapped here and leave wrapped
            // again in an IllegalStateException.
            Trace.error(CLASS_NAME, e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Expects at least one parameter; visitBase(Base) matches a Foo that extends Base through
     * isAssignableFrom.
     */
    public boolean matches(Class<?> klass, Method method) {
        boolean result = false;

        Class[] paramTypes = method.getParameterTypes();
        Class paramType = paramTypes[0];

        if (!method.getName().startsWith(VISIT_PREFIX)) {
            return result;
        }
        if (paramType == klass)
            result = true;
        else if (paramType.isAssignableFrom(klass)) {
            result = true;
        }
        return result;
    }

}
