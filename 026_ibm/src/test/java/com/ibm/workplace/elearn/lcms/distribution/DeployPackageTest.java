package com.ibm.workplace.elearn.lcms.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.module.CatalogEntryEvent;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.LocalTransaction;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * A catalog entry of an imported master, made with the server's own package folder as its content
 * server, is deployed there through the content manager's notifier and the command queue, and the
 * folder gets the content servers' launch page.
 */
public class DeployPackageTest
{
    private static final String ENTRY = "0000000000000001RUCE";

    @Test
    public void entryIsDeployedWithTheLaunchPage() throws Exception
    {
        // the JSSE provider that the server's jetty-env.xml installs, for the content locations' transfers
        Security.addProvider(new IBMJSSEProvider());
        TestServer.start();
        TestServer.sql("com/ibm/workplace/elearn/action/delivery/fire-course.sql");
        File packages = Files.createTempDirectory("packages").toFile();
        new File(packages, "pkg16479779626459657746").mkdir();
        ((MasterPackageModule) ServiceLocator.getService(MasterPackageModule.SERVICE_NAME)).setRootPackageDirectory(packages.getPath());

        PMSettings.getPersistenceModule().getDatabase().createContext();
        LocalTransaction.begin();
        ((CMServiceNotifier) ServiceLocator.getService(CMServiceNotifier.SERVICE_NAME)).onCatalogEntryEvent(new CatalogEntryEvent(1, ENTRY, true, true, true), 0);
        LocalTransaction.commit();
        PMSettings.getPersistenceModule().getDatabase().clearContext();

        Connection conn = TestServer.connection();
        PreparedStatement status = conn.prepareStatement("SELECT DEPLOYMENT_STATUS FROM CATALOGENTRY WHERE OID = ?");
        status.setString(1, ENTRY);
        int deployed = 0;
        for (int i = 0; i < 100 && deployed != 2; i++)
        {
            Thread.sleep(100);
            ResultSet rs = status.executeQuery();
            rs.next();
            deployed = rs.getInt(1);
        }
        assertEquals(2, deployed);
        assertTrue(new File(packages, "apiProxy.html").exists());
        conn.close();
    }
}
