/*
 * Picks the second user in the user search popup opened from the create-instructor page and takes
 * the phone number from the forward URL the popup returns. An internal instructor is then saved
 * with that number, which must come back unchanged both from the wizard and from the INSTRUCTOR
 * row for that user.
 */
package com.ibm.workplace.elearn.action.resource;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * An internal instructor made from a user chosen in the user search popup keeps the phone number that
 * the popup gives the form, the user's number in the directory.
 */
public class InstructorPhoneTest
{
    @Test
    public void anInternalInstructorKeepsTheUsersPhone() throws Exception
    {
        // The second user logs in first so that his USR row exists for the search and the SELECT
        // below.
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        Connection conn = TestServer.connection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery("SELECT OID FROM USR WHERE LDAP_ID = 'bob'");
            rs.next();
            String bob = rs.getString(1);
            admin.get("/instructorCreatePrepopulate.do?nav=resources.createInstructor");
            admin.get("/searchUser.do?destination=setInstructorUser");
            admin.postForm("/searchUser.do", "destination", "setInstructorUser", "userEvent", "search", "lastName", "Baker");
            String popup = admin.postForm("/searchUser.do", "destination", "setInstructorUser", "userEvent", "continue",
                "selectedResults", bob).forward;
            // The regex replaces the whole forward with group 1, the text after "phoneNumber=" up
            // to the next & or the end. URLDecoder then turns %2B into + and + into a space, so
            // "%2B1+555+0102" becomes "+1 555 0102". Without a phoneNumber parameter, the regex
            // does not match and the whole forward is decoded.
            String phone = URLDecoder.decode(popup.replaceAll(".*[?&]phoneNumber=([^&]*).*", "$1"), "UTF-8");
            assertEquals("+1 555 0102", phone);

            TestServer.Result saved = admin.postForm("/instructor.do", "userEvent", "save", "userOid", bob, "firstName", "Bob",
                "lastName", "Baker", "instructorEmail", "bob@example.com", "instructorPhone", phone);
            assertEquals("resources.createInstructor.confirm", saved.attributes.get("nav"));
            assertEquals(phone, ((ManageInstructorWizard) admin.session.get("wizard")).getInstructor().getInstructorPhone());
            // The saved row is looked up by the user's oid, concatenated into the query, and its
            // INSTRUCTOR_PHONE must equal the number the popup gave.
            rs = conn.createStatement().executeQuery("SELECT INSTRUCTOR_PHONE FROM INSTRUCTOR WHERE USER_OID = '" + bob + "'");
            rs.next();
            assertEquals(phone, rs.getString(1));
        }
        finally
        {
            conn.close();
        }
    }
}
