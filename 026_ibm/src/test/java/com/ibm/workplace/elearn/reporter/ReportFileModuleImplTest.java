package com.ibm.workplace.elearn.reporter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.io.File;

import org.junit.Test;

/**
 * The report files' cleanup task (daily, on the scheduler's thread) runs shortly after a user has
 * made a report file: the file and its entry stay for the user to fetch.
 */
public class ReportFileModuleImplTest
{
    @Test(timeout = 60000)
    public void cleanupKeepsAReportMadeAMomentAgo() throws Exception
    {
        TestServer.start();
        ReportFileModuleImpl module = (ReportFileModuleImpl) ServiceLocator.getService(ReportFileModule.SERVICE_NAME);
        File file = File.createTempFile("report", ".csv");
        file.deleteOnExit();
        PMSettings.getPersistenceModule().getDatabase().createContext();
        try
        {
            ReportFileEntry entry = module.createReportFileEntry(file.getAbsolutePath(), "0000000000000001USER", "text/plain");
            Thread.sleep(500);
            module.runTask();
            assertTrue(file.exists());
            assertNotNull(module.findReportFileEntryByKey(entry.getOid()));
        }
        finally
        {
            PMSettings.getPersistenceModule().getDatabase().clearContext();
        }
    }
}
