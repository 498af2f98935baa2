/*
 * Opens a new JDBC connection on each getConnection and wraps it in a proxy. The proxy counts open
 * connections in mOpen and swaps the product name in the connection's metadata. execute runs setup
 * SQL on its own connection, outside that count.
 */
package com.ibm.workplace.db.persist;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Connections of the tests to an in-memory Derby database, Cloudscape's successor, whose
 * metadata reports the given product name.
 */
class DerbySource extends ConnectionSource
{
    private String mUrl;
    private String mProduct;
    /** Connections handed out and not yet closed. */
    int mOpen;

    DerbySource(String dbName, String product)
    {
        // create=true makes Derby create the database on the first connection; within one JVM the
        // same name reaches the same in-memory database, tables and rows included.
        mUrl = "jdbc:derby:memory:" + dbName + ";create=true";
        mProduct = product;
    }

    public Connection getConnection() throws SQLException
    {
        final Connection conn = DriverManager.getConnection(mUrl);
        mOpen++;
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                {
                    // isClosed is checked before the close is passed on, so only the first close
                    // of a connection lowers mOpen and a second close changes nothing.
                    if (m.getName().equals("close") && !conn.isClosed())
                        mOpen--;
                    Object r = call(conn, m, args);
                    if (m.getName().equals("getMetaData"))
                        r = withProduct((DatabaseMetaData) r);
                    return r;
                }
            });
    }

    private DatabaseMetaData withProduct(final DatabaseMetaData md)
    {
        return (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { DatabaseMetaData.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                {
                    // Only the product name is replaced; with a null product this returns null.
                    if (m.getName().equals("getDatabaseProductName"))
                        return mProduct;
                    return call(md, m, args);
                }
            });
    }

    /**
     * Rethrows the exception the target threw; an InvocationTargetException leaving a proxy's
     * invoke would reach callers as UndeclaredThrowableException instead of the SQLException.
     */
    private static Object call(Object target, Method m, Object[] args) throws Throwable
    {
        try
        {
            return m.invoke(target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getTargetException();
        }
    }

    void execute(String[] sql) throws SQLException
    {
        Connection conn = DriverManager.getConnection(mUrl);
        try
        {
            Statement stmt = conn.createStatement();
            for (int i = 0; i < sql.length; i++)
                stmt.executeUpdate(sql[i]);
            stmt.close();
        }
        finally
        {
            // The connection is closed even if a statement fails, and the first failing statement
            // stops the ones after it.
            conn.close();
        }
    }
}
