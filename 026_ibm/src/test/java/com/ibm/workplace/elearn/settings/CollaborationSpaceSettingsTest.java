/*
 * Starts the test server once for the class, so the collaboration-space settings are loaded before
 * any test. Each call to getIntegrationService gets a ServerBean with the same id and account and
 * a different base URL. The test checks the returned service's class by its fully qualified name
 * and checks that the account's user name becomes its default owner. It also checks that a URL
 * with another scheme is refused with the narrower ServiceNotAvailableException.
 */
package com.ibm.workplace.elearn.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceServiceException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService;
import com.ibm.workplace.elearn.serverlocator.ServerBean;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collaboration spaces of the started server: the integration class that settings.xml names
 * is made for a team-space server and bound to its account; a server without an HTTP address has
 * no integration service.
 */
public class CollaborationSpaceSettingsTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        TestServer.start();
    }

    /**
     * Only the URL varies between calls, so a refusal can come only from the URL. The two URLs
     * differ only in scheme.
     */
    private static ServerBean server(String url)
    {
        ServerBean bean = new ServerBean();
        bean.setServerId("teamspaces");
        bean.setBaseUrl(url);
        bean.setUsername("admin");
        bean.setPassword("admin-pw");
        return bean;
    }

    @Test
    public void integrationServiceOfTheSettingsIsBoundToTheServer() throws Exception
    {
        CollaborationSpaceIntegrationService service =
            CollaborationSpaceSettings.getIntegrationService(server("http://127.0.0.1:8780/teamspace"));
        assertEquals("com.ibm.workplace.elearn.collaborationspaces.service.QuickrIntegrationService", service.getClass().getName());
        // The default owner is taken from the user name given in the ServerBean.
        assertEquals("admin", service.getDefaultOwner());
        try
        {
            CollaborationSpaceSettings.getIntegrationService(server("ftp://127.0.0.1/teamspace"));
            fail("a server without an HTTP address was taken");
        }
        catch (CollaborationSpaceServiceException e)
        {
            // The catch takes the general exception, so a different subtype fails on this
            // assertion instead of escaping as an error.
            assertTrue(e instanceof ServiceNotAvailableException);
        }
    }
}
