package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.wps.services.PortalServicesListener;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workspace's searches and reads of several items, with the workflow states and the access
 * check that their callers ask for, on the started server.
 */
public class WCM_WorkspaceTest
{
    private static Workspace s_workspace;
    private static SiteArea s_site;

    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
        PortalServicesListener.start(WCM_WorkspaceTest.class.getClassLoader());
        s_workspace = WCM_API.getRepository().getWorkspace("wpsadmin", "wpsadmin");
        WcmLibraryService libraries = (WcmLibraryService) new InitialContext().lookup("portal:service/wcm/WcmLibraryService");
        DocumentLibrary library = libraries.createLibrary(s_workspace, Locale.ENGLISH);
        library.setTitle("Lib1");
        libraries.saveLibrary(s_workspace, library);
        s_workspace.setCurrentDocumentLibrary(s_workspace.getDocumentLibrary("Lib1"));
        AuthoringTemplate template = s_workspace.createAuthoringTemplate();
        template.setName("AT1");
        s_workspace.save(template);
        s_site = s_workspace.createSiteArea();
        s_site.setName("Site1");
        s_workspace.save(s_site);
        for (String name : new String[] { "Item1", "Item2" })
        {
            Content item = s_workspace.createContent(template.getId(), s_site.getId(), null, 1);
            item.setName(name);
            s_workspace.save(item);
        }
    }

    @AfterClass
    public static void stop()
    {
        PortalServicesListener.stop();
        ConnectStartTest.unbind();
    }

    private static List<String> names(Iterator<?> p_documents) throws Exception
    {
        List<String> names = new ArrayList<String>();
        while (p_documents.hasNext())
        {
            Object next = p_documents.next();
            names.add(next instanceof Document ? ((Document) next).getName() : ((DocumentId) next).getName());
        }
        return names;
    }

    /**
     * A content search with an options value finds the items of the workflow states it names:
     * the published items for 2 (published), none for 1 (drafts).
     */
    @Test
    public void aContentSearchFindsTheWorkflowStatesOfItsOptions() throws Exception
    {
        DocumentId[] site = { s_site.getId() };
        assertEquals(Arrays.asList("Item1", "Item2"), names(s_workspace.contentSearch(null, site, null, null, 2)));
        assertFalse(s_workspace.contentSearch(null, site, null, null, 1).hasNext());
        assertFalse(s_workspace.contentSearch(null, site, null, null, false, 1).hasNext());
    }

    /**
     * With the access check turned off, an author reads items of a library that is closed to him;
     * with it, he reads none of them.
     */
    @Test
    public void readsItemsWithoutTheAccessCheckWhenAskedTo() throws Exception
    {
        Workspace author = WCM_API.getRepository().getWorkspace("author", "author");
        List<DocumentId> found = new ArrayList<DocumentId>();
        for (Iterator<?> it = s_workspace.contentSearch(null, new DocumentId[] { s_site.getId() }, null, null); it.hasNext();)
        {
            found.add((DocumentId) it.next());
        }
        DocumentId[] ids = found.toArray(new DocumentId[found.size()]);
        assertEquals(Arrays.asList("Item1", "Item2"), names(author.getByIds(author.createDocumentIdIterator(ids), false, false)));
        assertFalse(author.getByIds(author.createDocumentIdIterator(ids), false, true).hasNext());
    }
}
