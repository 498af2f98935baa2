package com.ibm.workplace.elearn.action.search;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The user search popup of a page whose wizard keeps a user search finds the users by a part of
 * their names or by their user ID and none for an empty field; continuing with a user closes it, submitting the page
 * that opened it.
 */
public class UserSearchActionTest
{
    @Test
    public void findsUsersByNamePartAndClosesOnContinue() throws Exception
    {
        new TestServer.Client("alice").get("/login.do");
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        // the wizard of the page that opens the popup
        admin.session.put("wizard", new UserSearchWizardImpl());
        admin.get("/userSearch.do?formName=offeringDetailsForm");

        RowSet found = search(admin, "lastName", "*er").getPageIterator().getPageByNumber(0);
        String bob = null;
        int count = 0;
        while (found.next())
        {
            count++;
            if (found.getString("LDAP_ID").equals("bob"))
                bob = found.getString("OID");
        }
        assertEquals(2, count);
        assertEquals(null, search(admin, "lastName", "").getPageIterator());
        RowSet byUserId = search(admin, "userId", "bob").getPageIterator().getPageByNumber(0);
        assertEquals(true, byUserId.next());
        assertEquals(bob, byUserId.getString("OID"));
        assertEquals(false, byUserId.next());

        Map fields = new HashMap();
        fields.put("userEvent", "continue");
        fields.put("selectedResults", bob);
        TestServer.Result chosen = admin.post("/userSearch.do", fields);
        assertEquals(chosen.toString(), "/jsp/closePopupWithSubmit.jsp", chosen.forward);
        assertEquals("offeringDetailsForm", chosen.attributes.get("formName"));
    }

    private static UserSearchForm search(TestServer.Client admin, String field, String value) throws Exception
    {
        Map fields = new HashMap();
        fields.put("userEvent", "search");
        fields.put(field, value);
        return (UserSearchForm) admin.post("/userSearch.do", fields).attributes.get("userSearchForm");
    }
}
