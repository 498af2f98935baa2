package com.ibm.workplace.wcm.concurrent;

import com.ibm.workplace.wcm.util.log.Trace;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Implements an initialiser of type T by looking up its IoC reference in JNDI.
 * 
 *
 * @param <T> The type to be created.
 */
public class JNDIDoubleCheckedLockingInitialiser<T>
        extends DoubleCheckedLockingInitialiser<T> {
    private String m_jndiName;
    private Class<T> m_expectedType;

    /**
     * @param jndiName The name of the type that is stored in IoC.
     * @param expectedType This sets up a checked cast.
     */
    public JNDIDoubleCheckedLockingInitialiser(String jndiName, Class<T> expectedType) {
        m_jndiName = jndiName;
        m_expectedType = expectedType;
    }

    /**
     * Final, so every subclass resolves the instance through the JNDI lookup.
     */
    @Override
    protected final T init() {
        Context ctx = null;
        T clazz = null;
        try {
            ctx = new InitialContext();
            // The name is parsed as a composite name, with '/' separating components.
            final CompositeName cName = new CompositeName(m_jndiName);
            // A bound object of another type makes cast() throw ClassCastException, which is not
            // caught here.
            clazz = m_expectedType.cast(ctx.lookup(cName));
        } catch (NamingException e) {
            // A failed lookup is logged and null is returned, so get() retries on its next call.
            Trace.error(JNDIDoubleCheckedLockingInitialiser.class,
                    "Failed to initialise " + m_expectedType, e);
        } finally {
            // The context is closed on every path. A close failure is only traced at finer level.
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException e) {
                    Trace.finer(JNDIDoubleCheckedLockingInitialiser.class,
                            "Failed to close Context", e);
                }
            }
        }
        return clazz;
    }
}
