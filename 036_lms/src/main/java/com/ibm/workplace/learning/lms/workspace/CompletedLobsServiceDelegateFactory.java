/*
 * Holds one shared factory instance for completed learning object delegates, and subclasses supply
 * create. The instance is built during class initialization, when this class's own Class object is
 * resolved through loadClass and cached.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class CompletedLobsServiceDelegateFactory extends BaseDelegateFactory {

    /**
     * The name passed to getInstance is always this class's own name; delegateFactoryClass has no
     * initializer, so the value cached here is kept.
     */
    public static CompletedLobsServiceDelegateFactory INSTANCE = (CompletedLobsServiceDelegateFactory) BaseDelegateFactory
            .getInstance( ( CompletedLobsServiceDelegateFactory.delegateFactoryClass != null ? CompletedLobsServiceDelegateFactory.delegateFactoryClass : (CompletedLobsServiceDelegateFactory.delegateFactoryClass = loadClass("com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegateFactory"))).getName());
    // Cached class object, resolved lazily on first use.
    static Class  delegateFactoryClass;

    public abstract Delegate create();

    /**
     * A missing class becomes a NoClassDefFoundError whose cause is the ClassNotFoundException,
     * and the outer catch rethrows that error, or any other throwable, unchanged.
     */
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                NoClassDefFoundError error = new NoClassDefFoundError();
                throw ((NoClassDefFoundError) error.initCause(e));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
