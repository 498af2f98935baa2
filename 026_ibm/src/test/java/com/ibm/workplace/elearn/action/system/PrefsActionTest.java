/*
 * Posts the preferences popup's fields for two users, with only the records-per-page value
 * differing. With a numeric value the popup closes, and bob's USR row, read over a direct
 * connection, holds the posted records per page, time zone and calendar state. With a non-numeric
 * value the request forwards back into the popup container on the prefs page, and the form's error
 * list has a "records" key.
 */
package com.ibm.workplace.elearn.action.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A user saves preferences from the popup, and a wrong number of records per page is refused. */
public class PrefsActionTest
{
    /**
     * Builds the popup's full set of fields, so each test changes only recordsPerPagePreference
     * while the other values stay fixed.
     */
    private static Map prefs(String recordsPerPage)
    {
        Map fields = new HashMap();
        fields.put("languagePreference", "en");
        fields.put("localePreference", "en_US");
        fields.put("timezonePreference", "EST");
        fields.put("recordsPerPagePreference", recordsPerPage);
        fields.put("tooltipsPreference", "true");
        fields.put("calendarStatePreference", "week");
        return fields;
    }

    @Test
    public void savedPreferencesCloseThePopupAndReachTheUsersRow() throws Exception
    {
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        TestServer.Result saved = bob.post("/prefs.do", prefs("25"));
        // saved.toString() serves as the failure message, so a wrong forward shows the whole
        // result.
        assertEquals(saved.toString(), "/jsp/closePopup.jsp", saved.forward);
        Connection conn = TestServer.connection();
        ResultSet rs = conn.createStatement().executeQuery(
            "SELECT RECORDS_PER_PAGE_PREFERENCE, TIMEZONE_PREFERENCE, CALENDAR_STATE_PREFERENCE FROM USR WHERE LDAP_ID = 'bob'");
        assertTrue(rs.next());
        // The posted string "25" comes back from RECORDS_PER_PAGE_PREFERENCE as the integer 25.
        assertEquals(25, rs.getInt(1));
        assertEquals("EST", rs.getString(2));
        assertEquals("week", rs.getString(3));
        conn.close();
    }

    @Test
    public void aWrongNumberOfRecordsStaysOnTheFormWithItsError() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        // "many" is not a number, which is the only difference from the accepted post.
        TestServer.Result refused = alice.post("/prefs.do", prefs("many"));
        // The refusal forwards back into the popup container showing the prefs page, not to the
        // page that closes the popup.
        assertEquals(refused.toString(), "/jsp/popupContainer.jsp?popupNav=system/prefs.jsp", refused.forward);
        PrefsForm form = (PrefsForm) refused.attributes.get("prefsForm");
        assertTrue(form.getErrorList().containsKey("records"));
    }
}
