/*
 * Hands out a JNDI Context built as a dynamic proxy: a lookup of any name returns one DataSource
 * proxy, whose getConnection calls go to a DerbySource for the database "codegen" that reports
 * itself as Apache Derby.
 */
package com.ibm.workplace.db.persist;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

/**
 * JNDI of the tests: every name is bound to a DataSource of the in-memory Derby database
 * "codegen".
 */
public class DerbyContextFactory implements InitialContextFactory
{
    public Context getInitialContext(Hashtable env)
    {
        // A new source per context, so each context's open-connection count starts at zero.
        final DerbySource source = new DerbySource("codegen", "Apache Derby");
        final Object ds = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { DataSource.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                {
                    // Both getConnection overloads match by name; a user and password, if given,
                    // are ignored.
                    if (m.getName().equals("getConnection"))
                        return source.getConnection();
                    throw new UnsupportedOperationException(m.getName());
                }
            });
        return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                {
                    if (m.getName().equals("lookup"))
                        return ds;
                    // close does nothing, so callers may close the context; any other Context call
                    // throws UnsupportedOperationException.
                    if (m.getName().equals("close"))
                        return null;
                    throw new UnsupportedOperationException(m.getName());
                }
            });
    }
}
