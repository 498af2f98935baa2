/*
 * Starts Connect against a JNDI environment built in memory and checks that every service starts
 * cleanly and that the preset content reaches the repository. bind puts a data source, a
 * transaction manager, a work manager, portal service homes, the scheduler and JMS objects into a
 * map with PersistenceManagerServiceTest.bind. It then names MapContextFactory as the initial
 * context factory, so Connect's lookups resolve to those objects. The test captures the service
 * manager's log while Connect.getInstance runs, then queries the repository. bind and unbind are
 * public and static because MailConnectorTest calls them too, and bind must run before
 * Connect.getInstance.
 */
package com.obvelix.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.model.PortalLocalizedContextHomeImpl;
import com.ibm.portal.model.VirtualPortalListHomeImpl;
import com.ibm.portal.search.SearchProviderHomeImpl;
import com.ibm.portal.state.service.PortalStateManagerServiceHomeImpl;
import com.ibm.portal.wcm.access.service.ManagedPagesServiceHomeImpl;
import com.ibm.wps.services.project.ProjectIdentificationServiceImpl;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceTest;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.ws.Transaction.JTASynchronizationRegistry;
import com.ibm.ws.asynchbeans.WorkManagerImpl;
import com.ibm.wps.um.PumaHomeImpl;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerBean;
import com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerHome;
import com.ibm.ws.scheduler.SchedulerImpl;
import com.ibm.ws.scheduler.SessionHome;

import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.jcr.query.QueryManager;

import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.geronimo.transaction.manager.GeronimoTransactionManager;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Connect starts as ConnectServlet starts it, on the stand-ins of the portal, the application server
 * and the content repository, the scheduler EJB and an embedded JMS broker, bound in JNDI as the
 * webapp's jetty-env.xml binds them, with the shipped users file.
 */
public class ConnectStartTest
{
    /**
     * Runs once before any test in the class. It has to finish before Connect starts, because
     * Connect looks up every name bound here.
     */
    @BeforeClass
    public static void bind() throws Exception
    {
        // The relative path is resolved against the current working directory, so the test must
        // run from the module root. getAbsolutePath fixes the path at that moment.
        System.setProperty("users.file", new File("src/main/webapp/WEB-INF/users.ldif").getAbsolutePath());
        // Creates an H2 data source under the name "connectstart". It is bound below as the
        // repository's JDBC source.
        JdbcDataSource dataSource = PersistenceManagerServiceTest.createDataSource("connectstart");
        // A single transaction manager serves as both the UserTransaction and the
        // TransactionSynchronizationRegistry. The synchronization registry wraps it and is bound
        // under both WebSphere names.
        GeronimoTransactionManager transactions = new GeronimoTransactionManager();
        JTASynchronizationRegistry synchronizations = new JTASynchronizationRegistry(transactions);
        PersistenceManagerServiceTest.bind("java:comp/env/jdbc/JCRDSRC", dataSource);
        PersistenceManagerServiceTest.bind("java:comp/UserTransaction", transactions);
        PersistenceManagerServiceTest.bind("java:comp/TransactionSynchronizationRegistry", transactions);
        PersistenceManagerServiceTest.bind("java:comp/websphere/ExtendedJTATransaction", synchronizations);
        PersistenceManagerServiceTest.bind("java:comp/websphere/UOWSynchronizationRegistry", synchronizations);
        PersistenceManagerServiceTest.bind("wm/wcmWorkManager", new WorkManagerImpl("wcmWorkManager"));
        PersistenceManagerServiceTest.bind("portal:service/usermanagement/Puma", new PumaHomeImpl());
        PersistenceManagerServiceTest.bind("portal:service/wcm/ManagedPagesServiceHome", new ManagedPagesServiceHomeImpl());
        PersistenceManagerServiceTest.bind("portal:service/state/PortalStateManager", new PortalStateManagerServiceHomeImpl());
        PersistenceManagerServiceTest.bind("portal:service/model/VirtualPortalList", new VirtualPortalListHomeImpl());
        PersistenceManagerServiceTest.bind("portal:service/project/ProjectIdentificationService",
            new ProjectIdentificationServiceImpl());
        PersistenceManagerServiceTest.bind("portal:service/model/PortalLocalizedContextHome", new PortalLocalizedContextHomeImpl());
        PersistenceManagerServiceTest.bind("portal:service/search/SearchAdapter", new SearchProviderHomeImpl());
        PersistenceManagerServiceTest.bind("sched/wcmScheduler", new SchedulerImpl());
        PersistenceManagerServiceTest.bind("ejb/com/ibm/workplace/wcm/util/scheduler/EJBScheduler",
            SessionHome.of(EJBSchedulerHome.class.getName(), EJBSchedulerBean.class.getName()));
        PersistenceManagerServiceTest.bind("ejb/com/ibm/workplace/wcm/util/scheduler/EJBSchedulerTaskHandler",
            SessionHome.of(TaskHandlerHome.class.getName(), EJBSchedulerBean.class.getName()));
        ActiveMQConnectionFactory jms = new ActiveMQConnectionFactory("vm://wcmtest?broker.persistent=false&broker.useJmx=false");
        PersistenceManagerServiceTest.bind("jms/IWKMessagingTopicConnectionFactory", jms);
        PersistenceManagerServiceTest.bind("jms/IWKQueueConnectionFactory", jms);
        PersistenceManagerServiceTest.bind("jms/IWKTopics/Items", new ActiveMQTopic("IWKTopics.Items"));
        PersistenceManagerServiceTest.bind("jms/IWKTopics/Syndication", new ActiveMQTopic("IWKTopics.Syndication"));
        PersistenceManagerServiceTest.bind("jms/IWKTopics/PreRender", new ActiveMQTopic("IWKTopics.PreRender"));
        PersistenceManagerServiceTest.bind("jms/IWKSyndicationQ", new ActiveMQQueue("IWKSyndicationQ"));
        PersistenceManagerServiceTest.bind("jms/IWKPrerenderQ", new ActiveMQQueue("IWKPrerenderQ"));
        // Set last. From here on, any new InitialContext in this JVM is built by MapContextFactory
        // and sees the bindings made above.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, PersistenceManagerServiceTest.MapContextFactory.class.getName());
    }

    @AfterClass
    public static void unbind()
    {
        // Tears down the service manager that Connect started, then clears both system properties
        // that bind set. The JNDI bindings themselves are not removed here.
        WCMServiceManager.destroy();
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        System.clearProperty("users.file");
    }

    @Test
    public void startsEveryServiceAndThePresetContent() throws Exception
    {
        // Filled by the handler below with every record that reaches the service manager's logger
        // while Connect starts.
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Logger serviceLog = Logger.getLogger(WCMServiceManager.class.getName());
        Handler handler = new Handler()
        {
            public void publish(LogRecord p_record)
            {
                records.add(p_record);
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        };
        // FINE lets records at FINE and above pass the logger, so the "Started service" messages
        // are captured. The level is not restored afterwards.
        serviceLog.setLevel(Level.FINE);
        serviceLog.addHandler(handler);
        try
        {
            // Starts Connect. The finally block detaches the handler even when the start throws,
            // so later tests do not keep appending to this list.
            Connect.getInstance();
        }
        finally
        {
            serviceLog.removeHandler(handler);
        }
        // The start must leave Connect active, not just return without an exception.
        assertTrue(Connect.isActive());
        int started = 0;
        for (LogRecord record : records)
        {
            // A record at WARNING or above fails the test, and its message becomes the failure
            // text.
            assertTrue(record.getMessage(), record.getLevel().intValue() < Level.WARNING.intValue());
            // Counts records whose message begins with "Started service".
            started += record.getMessage().startsWith("Started service") ? 1 : 0;
        }
        // Exactly 45 such messages are expected. Adding or removing a started service means
        // changing this number.
        assertEquals(45, started);

        // the system library, with its workflow, and the projects library are in the repository
        Repository repository = RepositoryFactory.getRepository();
        // Logs in with the repository's system credentials, so the queries below are not limited
        // by a user's access.
        Workspace workspace = repository.login(repository.createSystemCredentials()).getWorkspace();
        QueryManager queries = workspace.getQueryManager();
        // Exactly two document libraries lie directly under contentRoot.
        assertEquals(2, queries.createQuery("/jcr:root/contentRoot/element(*, icm:documentLibrary)", 1).execute().getSize());
        // Exactly one of those libraries has the title 'WebContent Projects'.
        assertEquals(1, queries.createQuery("/jcr:root/contentRoot/element(*, icm:documentLibrary)"
            + "[@icm:title = 'WebContent Projects']", 1).execute().getSize());
        // At least one workflow node exists anywhere in the workspace.
        assertTrue(queries.createQuery("//element(*, ibmcontentwcm:workflow)", 1).execute().getSize() > 0);
    }
}
