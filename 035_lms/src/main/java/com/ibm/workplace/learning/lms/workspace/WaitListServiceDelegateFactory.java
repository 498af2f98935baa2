/*
 * Gives the factory its INSTANCE, obtained from BaseDelegateFactory.getInstance with this class's
 * own name when the class loads. Subclasses supply create, which hands back the wait list
 * Delegate.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class WaitListServiceDelegateFactory extends BaseDelegateFactory {

    /**
     * Caches the Class object so loadClass runs only when this field is still null.
     */
    static Class waitListServiceDelegateFactoryClass;

    /**
     * Instance of this delegate factory.
     */
    public static WaitListServiceDelegateFactory INSTANCE = (WaitListServiceDelegateFactory) getInstance((waitListServiceDelegateFactoryClass == null ? (waitListServiceDelegateFactoryClass = loadClass("com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegateFactory")) : waitListServiceDelegateFactoryClass).getName());

    public abstract Delegate create();

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that has the original as its
     * cause, then passes any Throwable on through rethrow.
     */
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError().initCause(ex);
            }
        } catch (Throwable throwable$) {
            throw rethrow(throwable$);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave this method without being
     * declared. The throw in front of the call is never reached, but it lets loadClass end without
     * a return.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
