/*
 * Starts the persistence manager service through WCMServiceManager on an in-memory H2 database and
 * tests storing, reading, replacing, listing and removing values by namespace and name. A
 * proxy-based JNDI context serves lookups from one static map and is installed as the initial
 * context factory through a system property. startService binds the data source in that map before
 * the service is requested. createDataSource loads the shipped DDL from the class path into the
 * database. stopService destroys the service manager and clears the factory property.
 */
package com.ibm.workplace.wcm.util.persistence.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The key/value persistence manager as the service registry starts it: its data source comes
 * from JNDI and its table from the shipped settings and DDL, on an in-memory H2 database.
 */
public class PersistenceManagerServiceTest
{
    /**
     * One map, keyed by full names, is shared by every context the factory makes, and stopService
     * does not clear it.
     */
    private static final Map<String, Object> s_bindings = new HashMap<String, Object>();

    /**
     * A JNDI context that answers lookups from s_bindings and binds into them, a name's parts
     * separated by "/" as subcontexts.
     */
    public static class MapContextFactory implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable environment)
        {
            return context("");
        }

        private static Context context(final String p_prefix)
        {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception
                    {
                        // The full name is the context's prefix joined to the first argument, or
                        // null for calls that take no arguments.
                        String name = (args != null && args.length > 0) ? p_prefix + args[0] : null;
                        if (method.getName().equals("lookup"))
                        {
                            Object bound = s_bindings.get(name);
                            if (bound != null)
                            {
                                return bound;
                            }
                            // With no exact match, a name that is the start of a bound key up to a
                            // slash counts as a subcontext: looking up java:comp/env while
                            // java:comp/env/jdbc/JCRDSRC is bound returns a context with the
                            // prefix java:comp/env/.
                            for (String key : s_bindings.keySet())
                            {
                                if (key.startsWith(name + "/"))
                                {
                                    return context(name + "/");
                                }
                            }
                            throw new NameNotFoundException(name);
                        }
                        if (method.getName().equals("createSubcontext"))
                        {
                            // Binds nothing, so a later lookup finds the new subcontext only once
                            // a name below it is bound.
                            return context(name + "/");
                        }
                        if (method.getName().equals("bind") || method.getName().equals("rebind"))
                        {
                            // bind and rebind both overwrite any earlier value under the name.
                            s_bindings.put(name, args[1]);
                            return null;
                        }
                        if (method.getName().equals("unbind"))
                        {
                            s_bindings.remove(name);
                            return null;
                        }
                        if (method.getName().equals("close"))
                        {
                            return null;
                        }
                        // Any other Context method fails with a naming exception.
                        throw new OperationNotSupportedException(method.getName());
                    }
                });
        }
    }

    /** Binds the object at the name for every context made from MapContextFactory. */
    public static void bind(String name, Object object)
    {
        // Writes straight into the shared map, so the object is visible at once to contexts
        // already made.
        s_bindings.put(name, object);
    }

    private static PersistenceManagerService s_service;

    /** An in-memory H2 database of the name, with the table of the shipped DDL. */
    public static JdbcDataSource createDataSource(String p_name) throws Exception
    {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes; without
        // it, the table made here would be gone once the connection is closed below.
        dataSource.setURL("jdbc:h2:mem:" + p_name + ";DB_CLOSE_DELAY=-1");
        InputStream in = PersistenceManagerServiceTest.class.getClassLoader()
            .getResourceAsStream("com/ibm/workplace/wcm/util/persistence/db/persistencemanager.ddl");
        // The \A delimiter makes the whole stream a single token, so next returns the full DDL
        // text.
        String ddl = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        Connection connection = dataSource.getConnection();
        try
        {
            Statement statement = connection.createStatement();
            // Each semicolon is taken as the end of a statement, and blank pieces, such as the one
            // after a final semicolon, are skipped.
            for (String sql : ddl.split(";"))
            {
                if (sql.trim().length() > 0)
                {
                    statement.execute(sql);
                }
            }
        }
        finally
        {
            connection.close();
        }
        return dataSource;
    }

    @BeforeClass
    public static void startService() throws Exception
    {
        JdbcDataSource dataSource = createDataSource("persistencemanager");
        s_bindings.put("java:comp/env/jdbc/JCRDSRC", dataSource);
        // The data source is bound and the factory installed before the service is requested,
        // because the service takes its data source from JNDI when it starts.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
        s_service = (PersistenceManagerService) WCMServiceManager.getService(PersistenceManagerService.class);
    }

    @AfterClass
    public static void stopService()
    {
        WCMServiceManager.destroy();
        // Clearing the property stops later tests in the same JVM from using this context factory.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void storesReadsReplacesAndRemovesValues() throws Exception
    {
        assertTrue(s_service.isAvailable());
        s_service.setObject("settings", "colour", "red");
        s_service.setObject("settings", "size", Integer.valueOf(3));
        s_service.setObject("other", "colour", "blue");

        assertEquals("red", s_service.getObject("settings", "colour"));
        assertEquals(Integer.valueOf(3), s_service.getObject("settings", "size"));
        assertEquals("blue", s_service.getObject("other", "colour"));

        // a second write of a key updates its row
        s_service.setObject("settings", "colour", "green");
        assertEquals("green", s_service.getObject("settings", "colour"));
        // Two entries, colour and size, show that the replacement did not add a row.
        assertEquals(2, s_service.getObjects("settings").size());

        // The pattern s.* matches size but not colour.
        assertEquals(new HashSet<String>(Arrays.asList("size")),
            s_service.listObjectNames("settings", Pattern.compile("s.*")));
        assertTrue(s_service.listNamespaces().containsAll(Arrays.asList("settings", "other")));

        s_service.removeObject("settings", "colour");
        assertNull(s_service.getObject("settings", "colour"));
        assertEquals("blue", s_service.getObject("other", "colour"));

        s_service.removeObjects("settings");
        assertTrue(s_service.getObjects("settings").isEmpty());
    }

    @Test
    public void unregisteredServiceIsUnavailable()
    {
        try
        {
            // Runnable has no registered service, so the manager throws.
            WCMServiceManager.getService(Runnable.class);
            fail("an unregistered service was returned");
        }
        catch (WCMServiceUnavailableException expected)
        {
        }
    }
}
