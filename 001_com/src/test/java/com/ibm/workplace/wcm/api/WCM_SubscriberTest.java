/*
 * Starts the server environment and adds an enabled subscriber, with a syndicator, to the system
 * library through the content service. It then wraps the stored item as a WCM_Subscriber through
 * the wpsadmin workspace, switches it off, and reads it again through a new wrapper to check the
 * stored state. Class setup binds first, then calls Connect.getInstance, then starts the portal
 * services. Teardown stops the services before it unbinds.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.syndication.data.Syndicator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A subscriber switched off and on through the API, on the started server.
 */
public class WCM_SubscriberTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(WCM_SubscriberTest.class.getClassLoader());
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    /**
     * A subscriber that has not subscribed yet is switched off, and stays off when read again.
     */
    @Test
    public void disablesASubscriberThatHasNoSubscriptionYet() throws Exception
    {
        WCM_Workspace workspace = (WCM_Workspace) WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        // The subscriber belongs to the current principal, and its syndicator points at port 1 of
        // the local host, so the test needs no remote server.
        PlutoSubscriber created = ItemFactory.createSubscriber(
            ((UserManagementService) WCMServiceManager.getService(UserManagementService.class)).getCurrentPrincipalInfo());
        created.setName("Sub1");
        created.setEnabled(true);
        created.setSyndicator(new Syndicator("S1", "s1", "http://127.0.0.1:1/wps/wcm"));
        ContentService contents = (ContentService) WCMServiceManager.getService(ContentService.class);
        contents.add(AccessContext.SYSTEM_ACCESS, created, SystemLibraryUtils.getSystemLibrary());
        // The id exists only after add. It is the key for both later gets.
        String id = created.extractReference().getID();

        WCM_Subscriber subscriber = (WCM_Subscriber) workspace.createLegacyControllableWrapper(
            contents.get(AccessContext.SYSTEM_ACCESS, id), WCM_DocumentType.WCM_Subscriber);
        assertTrue(subscriber.isEnabled());
        subscriber.setEnabled(false, workspace);

        // A second wrapper, built from a fresh get, shows that setEnabled(false, workspace) stored
        // the change and did not only alter the first wrapper.
        WCM_Subscriber read = (WCM_Subscriber) workspace.createLegacyControllableWrapper(
            contents.get(AccessContext.SYSTEM_ACCESS, id), WCM_DocumentType.WCM_Subscriber);
        assertFalse(read.isEnabled());
    }
}
