package com.ibm.workplace.elearn.module;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The offerings migration task's run (hourly, on the scheduler's thread) meets an undeployed
 * catalog entry with content whose save again fails: the entry is saved once and the run ends,
 * leaving the entry undeployed.
 */
public class OfferingsMigrationTaskTest
{
    @Test(timeout = 60000)
    public void anEntryThatStaysUndeployedEndsTheRun() throws Exception
    {
        TestServer.start();
        Connection conn = TestServer.connection();
        conn.createStatement().executeUpdate("INSERT INTO CATALOGENTRY (OID, CODE, CODE_LOWER, LANG, SERVER_ID, STATUS, TYPE,"
            + " REGISTERED, DEPLOYMENT_STATUS, HAS_CONTENT) VALUES ('00000000000000M1CATA', 'MIG-1', 'mig-1', 'en', 'server1', 2, 1, 1, 0, 1)");
        PMSettings.getPersistenceModule().getDatabase().createContext();
        try
        {
            new OfferingsMigrationTask().runTask();
        }
        finally
        {
            PMSettings.getPersistenceModule().getDatabase().clearContext();
        }
        ResultSet rs = conn.createStatement().executeQuery("SELECT DEPLOYMENT_STATUS FROM CATALOGENTRY WHERE OID = '00000000000000M1CATA'");
        rs.next();
        assertEquals(0, rs.getInt(1));
        conn.close();
    }
}
