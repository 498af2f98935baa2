/*
 * Starts the shared test server once before both tests, then checks the state that start left
 * behind. The first test reads static accessors: the failure flag, the database product type, a
 * service looked up by its full interface name, and one setting by its element@attribute path. The
 * second takes the settings manager's single scheduled task from the test server's scheduler. It
 * runs that task by hand through the task handler found in JNDI.
 */
package com.ibm.workplace.elearn.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Iterator;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's start as the settings loader runs it: the shipped settings.xml and mapping on a
 * Derby database made from the shipped schema, its data source found in JNDI at jdbc/lms.
 */
public class SettingsManagerStartTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
        TestServer.start();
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
        // This is the settings manager's task name. The iterator must yield exactly one status,
        // which must still be in the scheduled state.
        Iterator tasks = TestServer.SCHEDULER.findTaskStatusByName("LMSTask_TS_settings.SettingsManager");
        TaskStatus polling = (TaskStatus) tasks.next();
        assertEquals(TaskStatus.SCHEDULED, polling.getStatus());
        assertFalse(tasks.hasNext());
        ((TaskHandlerHome) new InitialContext().lookup("ejb/com/ibm/websphere/scheduler/TaskHandlerHome")).create().process(polling);
        // The same flag is checked again, so a failure recorded during the manual run fails the
        // test.
        assertFalse("settings failure", SettingsManager.settingsFailure());
    }
}
