package com.ibm.workplace.elearn.action.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.search.UserSearchForm;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Managing users opened first in a session (not through the users tab) searches the server's users,
 * and so it does again after a search of the directory for rostering, each screen opened by its link.
 */
public class ManageUsersSearchTest
{
    private static RowSet search(TestServer.Client admin, String path, String lastName) throws Exception
    {
        Map fields = new HashMap();
        fields.put("userEvent", "search");
        fields.put("lastName", lastName);
        RowSet rows = ((UserSearchForm) admin.post(path, fields).attributes.get("userSearchForm")).getPageIterator().getPageByNumber(0);
        rows.next();
        return rows;
    }

    @Test
    public void theServersUsersAfterTheDirectorysSearch() throws Exception
    {
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        TestServer.Result opened = admin.get("/searchUsersManageUsers.do?nav=users.manageUsers");
        assertEquals(opened.toString(), "/jsp/layout.jsp", opened.forward);

        admin.get("/searchLDAPUsers.do?nav=users.rosterUsers.search");
        assertEquals("bob", search(admin, "/searchLDAPUsers.do", "Baker").getString("ldap_id"));
        admin.get("/searchUsersManageUsers.do?nav=users.manageUsers");
        // a row of the server's users, keyed by its OID (the directory's rows have none)
        assertTrue(search(admin, "/searchUsersManageUsers.do", "Baker").getString("OID").endsWith("USER"));
    }
}
