package com.ibm.workplace.elearn.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.status.StatusManager;
import com.ibm.ws.asynchbeans.WorkManagerImpl;
import com.ibm.ws.scheduler.SchedulerImpl;
import com.ibm.ws.scheduler.SessionHome;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's start as the settings loader runs it: the shipped settings.xml and mapping on a
 * Derby database made from the shipped schema, its data source found in JNDI at jdbc/lms.
 */
public class SettingsManagerStartTest
{
    private static final String URL = "jdbc:derby:memory:lmsstart;create=true";

    /** The data source of the database: each connection a new one to it. */
    private static final DataSource sDataSource = (DataSource) Proxy.newProxyInstance(
        SettingsManagerStartTest.class.getClassLoader(), new Class[] { DataSource.class }, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
            {
                if (m.getName().equals("getConnection"))
                    return DriverManager.getConnection(URL);
                throw new UnsupportedOperationException(m.getName());
            }
        });

    private static final SchedulerImpl sScheduler = new SchedulerImpl();
    private static final WorkManagerImpl sWorkManager = new WorkManagerImpl();

    /** JNDI of the test: the data source at java:comp/env/jdbc/lms, the scheduler with its homes and the work manager. */
    public static class Jndi implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable env)
        {
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
                new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
                    {
                        if (m.getName().equals("lookup"))
                        {
                            if (String.valueOf(args[0]).equals("java:comp/env/jdbc/lms"))
                                return sDataSource;
                            if (String.valueOf(args[0]).equals("sched/LearningScheduler"))
                                return sScheduler;
                            if (String.valueOf(args[0]).equals("ejb/com/ibm/websphere/scheduler/TaskHandlerHome"))
                                return SessionHome.of(TaskHandlerHome.class.getName(), TaskHandlerBean.class.getName());
                            if (String.valueOf(args[0]).equals("wm/LearningSchedWorkManager"))
                                return sWorkManager;
                            if (String.valueOf(args[0]).equals("ejb/com/ibm/websphere/scheduler/NotificationSinkHome"))
                                return SessionHome.of(NotificationSinkHome.class.getName(), null);
                            throw new NameNotFoundException(String.valueOf(args[0]));
                        }
                        if (m.getName().equals("close"))
                            return null;
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
        }
    }

    @BeforeClass
    public static void startServer() throws Exception
    {
        Connection conn = sDataSource.getConnection();
        Statement st = conn.createStatement();
        String[] files = { "src/main/webapp/WEB-INF/data/schema.sql", "src/main/webapp/WEB-INF/data/seed.sql" };
        for (int i = 0; i < files.length; i++)
        {
            String sql = new String(Files.readAllBytes(new File(files[i]).toPath()), StandardCharsets.UTF_8);
            String[] statements = sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n");
            for (int j = 0; j < statements.length; j++)
                if (statements[j].trim().length() > 0)
                    st.execute(statements[j].trim());
        }
        conn.close();
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        SettingsManager.getInstance(null, "settings.xml");
    }

    @Test
    public void startsOnDerbyWithEveryComponentAndService() throws Exception
    {
        assertFalse("settings failure", SettingsManager.settingsFailure());
        PersistenceModule pm = PMSettings.getPersistenceModule();
        assertEquals(Database.TYPE_CLOUDSCAPE, pm.getDatabase().getProductType());
        assertNotNull(ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule"));
        assertEquals("en", SettingsManager.getInstance().getSetting("preferences@language"));
    }

    @Test
    public void timedTasksRunThroughTheTaskHandler() throws Exception
    {
        Iterator tasks = sScheduler.findTaskStatusByName("LMSTask_TS_settings.SettingsManager");
        TaskStatus polling = (TaskStatus) tasks.next();
        assertEquals(TaskStatus.SCHEDULED, polling.getStatus());
        assertFalse(tasks.hasNext());
        ((TaskHandlerHome) new InitialContext().lookup("ejb/com/ibm/websphere/scheduler/TaskHandlerHome")).create().process(polling);
        assertFalse("settings failure", SettingsManager.settingsFailure());
    }
}
