/*
 * Sets up a live session from two SQL scripts and points the instructor rows at a second user. The
 * administrator then gives that user a role through the user management screens. That user, logged
 * in afresh, opens the session from his home and posts new start and end times. The test passes
 * only if the save leaves no application exception, the popup closes, and both calendar elements
 * of the session hold the new times, computed in the user's own time zone.
 */
package com.ibm.workplace.elearn.action.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * An instructor who is no administrator (the Instructor role given on the users' roles screen) opens his
 * live session from the Live sessions tab of his home and saves it with other times.
 */
public class LiveSessionEditTest
{
    @Test
    public void instructorSavesHisLiveSessionWithOtherTimes() throws Exception
    {
        // This user logs in first, so his USR row exists for the UPDATE and SELECT that read it
        // below.
        new TestServer.Client("bob").get("/login.do");
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        TestServer.sql("com/ibm/workplace/elearn/action/home/live-session.sql");
        Connection conn = TestServer.connection();
        try
        {
            // The UPDATE has no WHERE clause, so it sets every INSTRUCTOR row to this user's oid.
            conn.createStatement().execute("UPDATE INSTRUCTOR SET USER_OID = (SELECT OID FROM USR WHERE LDAP_ID = 'bob')");
            ResultSet rs = conn.createStatement().executeQuery("SELECT OID FROM USR WHERE LDAP_ID = 'bob'");
            rs.next();
            admin.postForm("/searchUsersManageUsers.do", "nav", "users.manageUsers", "userEvent", "continue", "selectedResults", rs.getString(1));
            // The role is added by its oid to the user chosen on the previous screen, and the new
            // client below logs in only after that.
            admin.postForm("/manageUsersAddRoles.do", "nav", "users.manageUsers.roles", "userEvent", "add", "selectedRoleOids", "0000000000000200ROLE");

            // bob, logged in again with the role, opens the session from his Live sessions tab and saves 2:00 PM to 3:30 PM
            TestServer.Client bob = new TestServer.Client("bob");
            bob.get("/login.do");
            bob.get("/initLiveSessions.do?nav=studenthome.liveSessions");
            assertEquals("/jsp/home/liveSessions.jsp", bob.get("/liveSessions.do?session=9000000000000001LVCS").forward);
            TestServer.Result saved = bob.postForm("/editLiveSession.do", "userEvent", "save",
                "startYear", "2030", "startMonth", "1", "startDay", "10", "startHour", "2", "startMin", "00", "startAMPM", "PM",
                "endYear", "2030", "endMonth", "1", "endDay", "10", "endHour", "3", "endMin", "30", "endAMPM", "PM");
            // a refusal names the user and the module method refused
            Object refused = saved.attributes.get("applicationException");
            // When the attribute is a MethodCheckException, its arguments become the failure
            // message; any other value is shown through String.valueOf.
            assertNull(refused instanceof MethodCheckException ? Arrays.asList(((MethodCheckException) refused).getArgs()).toString() : String.valueOf(refused), refused);
            assertEquals("/jsp/closePopup.jsp", saved.forward);

            // The expected start is built in the user's time-zone preference. clear() zeroes the
            // fields that set() does not touch, so seconds and milliseconds are 0, and 2 PM gives
            // hour 14, minute 0.
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone(((User) bob.session.get("user")).getTimezonePreference()));
            start.clear();
            start.set(2030, Calendar.JANUARY, 10, 14, 0);
            rs = conn.createStatement().executeQuery("SELECT SCHEDULABLE_TYPE, START_TIME, END_TIME FROM CALENDAR_ELEMENT"
                + " WHERE SCHEDULABLE_EVENT_REF_OID = '9000000000000001LVCS' ORDER BY SCHEDULABLE_TYPE");
            // Two rows are read in SCHEDULABLE_TYPE order, and each type's string is the message
            // of its assertions. Each row must start at 14:00 and end 90 minutes later, because
            // 3:30 PM minus 2:00 PM is 90 minutes, which is 5,400,000 ms.
            for (int i = 0; i < 2; i++)
            {
                rs.next();
                assertEquals(rs.getString(1), start.getTimeInMillis(), rs.getTimestamp(2).getTime());
                assertEquals(rs.getString(1), start.getTimeInMillis() + 90 * 60000L, rs.getTimestamp(3).getTime());
            }
        }
        finally
        {
            // The connection is closed in the finally block, so a failed assertion does not leave
            // it open.
            conn.close();
        }
    }
}
