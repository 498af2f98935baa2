/*
 * Builds a library holding one content item on a started server, runs RefreshAllItemsTask over it
 * step by step, and checks that the item's stored last modified date is unchanged. Class setup
 * binds the environment, starts Connect and then the portal services. Teardown stops them in
 * reverse order.
 */
package com.ibm.workplace.wcm.services.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.api.AuthoringTemplate;
import com.ibm.workplace.wcm.api.Content;
import com.ibm.workplace.wcm.api.DocumentLibrary;
import com.ibm.workplace.wcm.api.SiteArea;
import com.ibm.workplace.wcm.api.WCM_API;
import com.ibm.workplace.wcm.api.WcmLibraryService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.util.Calendar;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Refreshing every item of a library on the started server.
 */
public class RefreshAllItemsTaskTest
{
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(RefreshAllItemsTaskTest.class.getClassLoader());
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    /** The last modified date that the repository holds for the item. */
    private static Calendar lastModified(Content p_item) throws Exception
    {
        // Reads the date straight from the repository node whose UUID is the item's id, not from
        // the item object.
        return ServiceLayerManager.getWorkspaceManager().getWorkspace().getNodeByUuid(p_item.getId().getId())
            .getProperty("jcr:lastModified").getDate();
    }

    @Test
    public void refreshingWithThePreservedDateKeepsTheLastModifiedDateOfTheItems() throws Exception
    {
        Workspace workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(workspace, Locale.ENGLISH);
        library.setTitle("Lib1");
        libraries.saveLibrary(workspace, library);
        // The library is looked up again by its title so that the items created next are stored in
        // it.
        workspace.setCurrentDocumentLibrary(workspace.getDocumentLibrary("Lib1"));
        AuthoringTemplate template = workspace.createAuthoringTemplate();
        template.setName("AT1");
        workspace.save(template);
        SiteArea site = workspace.createSiteArea();
        site.setName("Site1");
        workspace.save(site);
        Content item = workspace.createContent(template.getId(), site.getId(), null, 1);
        item.setName("Item1");
        workspace.save(item);
        Calendar saved = lastModified(item);
        // The pause means that a date rewritten by the refresh would be later than the saved one.
        Thread.sleep(20);

        RefreshAllItemsTask task = new RefreshAllItemsTask(WCMServiceManager.getService(LibraryService.class).getLibrary("Lib1"), true);
        int calls = 0;
        // doTaskWork is called until it returns 2, and the counter caps the loop: the assertion
        // fails when a hundredth call in a row returns some other value.
        while (task.doTaskWork() != 2)
        {
            assertTrue("the refresh did not end", ++calls < 100);
        }

        assertTrue(task.getTotalItemCount() > 0);
        assertEquals(0, task.getFailedItemCount());
        // Milliseconds are compared, so the check holds to the exact stored instant.
        assertEquals(saved.getTimeInMillis(), lastModified(item).getTimeInMillis());
    }
}
