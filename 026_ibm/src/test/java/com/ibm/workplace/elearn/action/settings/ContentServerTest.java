/*
 * Logs in as the administrator, opens the content servers list and posts its add event, which
 * forwards to the update page. On that page, a save with an empty server name stays there with
 * form errors and the update page's nav. A save with a name redirects back to the list instead of
 * forwarding. A fresh get of the list must then include a content server named Packages.
 */
package com.ibm.workplace.elearn.action.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.ContentServerHelper;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * An administrator adds a content server on the settings' content page: the page refuses it without
 * a name, and once saved goes back to the list of content servers, which shows it.
 */
public class ContentServerTest
{
    @Test
    public void aSavedContentServerShowsInTheList() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        admin.get("/content.do?nav=settings.Content");
        // The add event answers with a forward to the update action rather than a page, and the
        // next line opens that action itself.
        assertEquals("/contentUpdate.do", admin.postForm("/content.do", "userEvent", "add").forward);
        admin.get("/contentUpdate.do");

        TestServer.Result refused = admin.postForm("/contentUpdate.do", "userEvent", "save", "serverName", "",
            "serverURL", "http://127.0.0.1:8080/lms/packages");
        assertEquals("settings.Content.ContentUpdate", refused.attributes.get("nav"));
        assertTrue(((SettingsContentUpdateForm) refused.attributes.get("settingsContentUpdateForm")).hasErrors());

        TestServer.Result saved = admin.postForm("/contentUpdate.do", "userEvent", "save", "serverName", "Packages",
            "serverDesc", "this server's packages", "serverURL", "http://127.0.0.1:8080/lms/packages");
        // A null forward together with a redirect means the save ended the request by redirecting
        // to the list, with the /lms context path in front.
        assertNull(saved.forward);
        assertEquals("/lms/content.do", saved.redirect);

        TestServer.Result list = admin.get("/content.do");
        assertEquals("settings.Content", list.attributes.get("nav"));
        boolean found = false;
        // The loop looks through every listed server by name, so other content servers in the list
        // do not affect the result.
        for (Iterator it = ((List) list.attributes.get("contentServers")).iterator(); it.hasNext();)
            found |= "Packages".equals(((ContentServerHelper) it.next()).getContentServerBean().getName());
        assertTrue(found);
    }
}
