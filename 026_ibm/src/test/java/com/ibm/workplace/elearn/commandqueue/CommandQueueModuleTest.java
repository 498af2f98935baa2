/*
 * Builds a small learning server inside the test and runs one queued command through it. An
 * in-memory Derby database holds the tables the queue uses. It is reached through a persistence
 * module whose connections report the product name DBMS:Cloudscape. A JNDI factory provides a work
 * manager that runs each Work on its own daemon thread, and a scheduler that finds no tasks.
 * ServiceLocator is set up with this class as the user and permission services and with the real
 * command queue classes. setUpServer must run before any service is fetched, and because the
 * database name and settings are JVM-wide, it can run only once per JVM.
 */
package com.ibm.workplace.elearn.commandqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.workplace.db.persist.ConnectionSource;
import com.ibm.workplace.db.persist.PersistMgrFactory;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.permissions.PermissionManager;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.jdom.Element;
import org.junit.Test;

/**
 * A command added to the command queue module is stored in a system batch on an in-memory Derby
 * database (reported as Cloudscape), and after the commit the queue worker picks the batch, runs
 * the command, deletes it and marks the batch completed.
 */
public class CommandQueueModuleTest
{
    /**
     * create=true makes the first connection create the database; later connections in the same
     * JVM reach the same data.
     */
    private static final String DB_URL = "jdbc:derby:memory:cmdqmodule;create=true";

    /** Threads the work manager started for the queue worker. */
    private static final List sWorkers = Collections.synchronizedList(new ArrayList());

    /** The command the test queues: it records the text it carries when it runs. */
    public static class RecordingCommand extends BaseCommand
    {
        /**
         * Static so that the test thread can read what the worker stored; joining the worker
         * thread makes that write visible.
         */
        static String sRan;

        private String mText;

        RecordingCommand(String text)
        {
            mText = text;
        }

        public void execute()
        {
            sRan = mText;
        }
    }

    /** The test's naming service: the application server's work manager and scheduler. */
    public static class Naming implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable env)
        {
            final Object workManager = stub(WorkManager.class, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    if (m.getName().equals("startWork"))
                    {
                        // Each Work gets a new daemon thread, so a worker that is still running
                        // cannot keep the JVM alive.
                        Thread t = new Thread((Work) args[0]);
                        t.setDaemon(true);
                        // The list is synchronized because threads are added by whichever thread
                        // calls startWork and are read by the test thread.
                        sWorkers.add(t);
                        t.start();
                    }
                    // No work item is returned to the caller.
                    return null;
                }
            });
            final Object scheduler = stub(Scheduler.class, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    // An empty iterator means no scheduled task of that name exists.
                    return m.getName().equals("findTaskStatusByName") ? Collections.EMPTY_LIST.iterator() : null;
                }
            });
            return (Context) stub(Context.class, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args) throws Exception
                {
                    // Only the two names resolve. Any other lookup fails as an unbound name would,
                    // and calls other than lookup return null.
                    if (m.getName().equals("lookup") && "wm/LearningSchedWorkManager".equals(args[0]))
                        return workManager;
                    if (m.getName().equals("lookup") && "sched/LearningScheduler".equals(args[0]))
                        return scheduler;
                    if (m.getName().equals("lookup"))
                        throw new NameNotFoundException(String.valueOf(args[0]));
                    return null;
                }
            });
        }
    }

    /** Sets the persistence module the learning server's services read. */
    private static class Settings extends PMSettings
    {
        /**
         * Reaches PMSettings.setPersistenceModule through a subclass so that the test can install
         * its own module.
         */
        static void use(PersistenceModule pm)
        {
            setPersistenceModule(pm);
        }
    }

    /**
     * Returns a proxy of the one given interface, loaded by this test's class loader.
     */
    private static Object stub(Class type, InvocationHandler handler)
    {
        return Proxy.newProxyInstance(CommandQueueModuleTest.class.getClassLoader(), new Class[] { type }, handler);
    }

    /**
     * The user, permission and method-checker services the server registers: the system user owns
     * system batches and has no e-mail address, so no notification is sent.
     */
    public static Object getInstance()
    {
        // One proxy serves all three interfaces. getSystemUser gives a user with the oid SYSUSER,
        // getSystemUserOid gives that oid, and every other call returns null.
        final User system = new User();
        system.setOid("SYSUSER");
        return Proxy.newProxyInstance(CommandQueueModuleTest.class.getClassLoader(),
            new Class[] { UserModule.class, UserPermissionsModule.class, PermissionManager.class }, new InvocationHandler()
            {
                public Object invoke(Object proxy, Method m, Object[] args)
                {
                    if (m.getName().equals("getSystemUser"))
                        return system;
                    return m.getName().equals("getSystemUserOid") ? system.getOid() : null;
                }
            });
    }

    /**
     * Builds a ServiceLocator entry element with the service's type, name and implementing class
     * as attributes.
     */
    private static Element service(String type, String name, String classname)
    {
        Element service = new Element(ServiceLocator.SERVICE);
        service.setAttribute("type", type);
        service.setAttribute("name", name);
        service.setAttribute("classname", classname);
        return service;
    }

    private static void setUpServer() throws Exception
    {
        Connection conn = DriverManager.getConnection(DB_URL);
        Statement st = conn.createStatement();
        // The single OIDSEED row starts its counters at zero.
        st.execute("CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)");
        st.execute("INSERT INTO OIDSEED VALUES (0, 0, 0)");
        st.execute("CREATE TABLE COMMAND_BATCH (OID VARCHAR(32) NOT NULL PRIMARY KEY, BATCH_NAME VARCHAR(250),"
            + " BATCH_INDEX BIGINT, USER_OID VARCHAR(32), COMMAND_COUNT BIGINT, BATCH_PRIORITY INTEGER,"
            + " BATCH_DEPENDENCY VARCHAR(32), BATCH_STATUS INTEGER, SEND_NOTIFICATION DECIMAL(1,0), EMAIL_LIST VARCHAR(250),"
            + " LOCALE VARCHAR(32), CREATE_DATE TIMESTAMP, START_DATE TIMESTAMP, END_DATE TIMESTAMP)");
        st.execute("CREATE TABLE COMMAND_QUEUE (OID VARCHAR(32) NOT NULL PRIMARY KEY, COMMAND_TYPE VARCHAR(250),"
            + " UPDATE_INDEX BIGINT, CREATE_DATE TIMESTAMP, LAST_RETRY_DATE TIMESTAMP, SERIALIZED_OBJ VARCHAR(4000),"
            + " BATCH_OID VARCHAR(32), SEQUENCE_NUMBER BIGINT, COMMAND_STATUS INTEGER, NOTIFICATION_MSG VARCHAR(4000))");
        // SCHED_LEASE starts empty.
        st.execute("CREATE TABLE SCHED_LEASE (LEASENAME VARCHAR(64) NOT NULL PRIMARY KEY, LEASEOWNER VARCHAR(250),"
            + " LEASE_EXPIRE_TIME BIGINT, DISABLED VARCHAR(5))");
        conn.close();

        Properties props = new Properties();
        props.put("db.persist.cfg-file", "com/ibm/workplace/elearn/commandqueue/commandqueue-test.xml");
        // Each getConnection opens a new Derby connection behind a proxy that forwards every call.
        // The metadata it returns is wrapped again, so only getDatabaseProductName is changed.
        props.put("db.persist.connectionsourse", new ConnectionSource()
        {
            public Connection getConnection() throws SQLException
            {
                final Connection conn = DriverManager.getConnection(DB_URL);
                return (Connection) stub(Connection.class, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                    {
                        // The real call runs first, so getMetaData hands its true result to the
                        // wrapper.
                        final Object r = call(conn, m, args);
                        return !m.getName().equals("getMetaData") ? r : stub(DatabaseMetaData.class, new InvocationHandler()
                        {
                            public Object invoke(Object p, Method mm, Object[] a) throws Throwable
                            {
                                return mm.getName().equals("getDatabaseProductName") ? "DBMS:Cloudscape" : call(r, mm, a);
                            }
                        });
                    }
                });
            }
        });
        // The module is installed before ServiceLocator starts the services below.
        Settings.use(PersistMgrFactory.getPersistenceModule(props));

        // As a system property, this factory serves every new InitialContext in the JVM, in any
        // thread.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        Element services = new Element("services");
        // The three singleton entries name this class as their implementation.
        services.addContent(service(ServiceLocator.SINGLETON_SVC, "com.ibm.workplace.elearn.permissions.PermissionManager",
            CommandQueueModuleTest.class.getName()));
        services.addContent(service(ServiceLocator.SINGLETON_SVC, "com.ibm.workplace.elearn.user.UserModule",
            CommandQueueModuleTest.class.getName()));
        services.addContent(service(ServiceLocator.SINGLETON_SVC, UserPermissionsModule.SERVICE_NAME,
            CommandQueueModuleTest.class.getName()));
        services.addContent(service(ServiceLocator.MODULE_SVC, CommandQueueMgr.SERVICE_NAME, CommandQueueMgrImpl.class.getName()));
        services.addContent(service(ServiceLocator.MODULE_SVC, CommandQueueModule.SERVICE_NAME,
            CommandQueueModuleImpl.class.getName()));
        new ServiceLocator().init(services);
    }

    /**
     * Unwraps InvocationTargetException so that callers of the proxies see the original
     * SQLException or other error. Without this, a checked exception the interface does not
     * declare would reach them as an UndeclaredThrowableException.
     */
    private static Object call(Object target, Method m, Object[] args) throws Throwable
    {
        try
        {
            return m.invoke(target, args);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            throw e.getTargetException();
        }
    }

    @Test
    public void queuedCommandRunsInItsSystemBatch() throws Exception
    {
        setUpServer();
        PersistenceModule pm = PMSettings.getPersistenceModule();
        CommandQueueModule queue = (CommandQueueModule) ServiceLocator.getService(CommandQueueModule.SERVICE_NAME);

        // A database context is opened around the local transaction and cleared after the commit.
        pm.getDatabase().createContext();
        LocalTransaction.begin();
        // The command is queued inside the transaction, and the worker is expected to start once
        // the transaction commits.
        queue.addCommandToQueue(new RecordingCommand("sent"));
        LocalTransaction.commit();
        pm.getDatabase().clearContext();

        assertFalse("no queue worker started", sWorkers.isEmpty());
        for (int i = 0; i < sWorkers.size(); i++)
            ((Thread) sWorkers.get(i)).join(10000);
        assertEquals("sent", RecordingCommand.sRan);

        Connection conn = DriverManager.getConnection(DB_URL);
        ResultSet rs = conn.createStatement().executeQuery("SELECT BATCH_NAME, BATCH_STATUS, USER_OID FROM COMMAND_BATCH");
        rs.next();
        // The batch name is the system batch prefix followed by the command's class name.
        assertEquals(CommandBatchBean.SYSTEM_BATCH_PREFIX + RecordingCommand.class.getName(), rs.getString(1));
        assertEquals(CommandBatchBean.BATCH_COMPLETED, rs.getInt(2));
        assertEquals("SYSUSER", rs.getString(3));
        // Exactly one batch was created.
        assertFalse(rs.next());
        rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM COMMAND_QUEUE");
        rs.next();
        // The command row is deleted once the command has run.
        assertEquals(0, rs.getInt(1));
        conn.close();
    }
}
