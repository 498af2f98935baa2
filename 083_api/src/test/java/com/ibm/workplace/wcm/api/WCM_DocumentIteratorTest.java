/*
 * Checks that a document iterator built from a list of ids skips batches that yield no document.
 * The class-level setup runs once: it binds naming, starts the Connect instance and the portal
 * services, opens a workspace and makes a newly saved library current. The single test then
 * creates its items in that shared static workspace.
 */
package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The documents of a list of ids, fetched a batch at a time on the started server.
 */
public class WCM_DocumentIteratorTest
{
    private static WCM_Workspace s_workspace;

    @BeforeClass
    public static void start() throws Exception
    {
        // Naming is bound first, because the library service is looked up through InitialContext
        // further down; stop unbinds it last.
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(WCM_DocumentIteratorTest.class.getClassLoader());
        s_workspace = (WCM_Workspace) WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(s_workspace, Locale.ENGLISH);
        library.setTitle("Lib1");
        libraries.saveLibrary(s_workspace, library);
        s_workspace.setCurrentDocumentLibrary(s_workspace.getDocumentLibrary("Lib1"));
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    private static SiteArea createSiteArea(String p_name) throws Exception
    {
        SiteArea site = s_workspace.createSiteArea();
        site.setName(p_name);
        s_workspace.save(site);
        return site;
    }

    /**
     * Ids of deleted items fill the first batches (350 ids each) and yield nothing; the live
     * item after them is still returned.
     */
    @Test
    public void returnsTheDocumentsAfterBatchesOfDeletedItems() throws Exception
    {
        // The item is saved and then deleted, so its id is well formed but resolves to no
        // document.
        DocumentId deleted = createSiteArea("Gone").getId();
        s_workspace.delete(deleted);
        List<DocumentId> ids = new ArrayList<DocumentId>();
        // 700 copies make exactly two full batches of 350, so the live id lands alone in a third
        // batch.
        for (int i = 0; i < 700; i++)
        {
            ids.add(deleted);
        }
        ids.add(createSiteArea("Kept").getId());

        DocumentIterator documents = s_workspace.getByIds(new WCM_DocumentIdIterator<DocumentId>(ids, s_workspace), false);

        assertEquals("Kept", documents.next().getName());
        assertFalse(documents.hasNext());
    }
}
