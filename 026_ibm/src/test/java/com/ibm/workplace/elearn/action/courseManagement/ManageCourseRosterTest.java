/*
 * An administrator loads course data from SQL, finds the offering through the course search, and
 * enrolls users from the roster through a search, select, continue and confirm sequence. The
 * enrolled users' display names are then read back from the roster's "students" page iterator. A
 * second enrollment of an already enrolled user must land on the errors page. The shared admin
 * client keeps the session across every post.
 */
package com.ibm.workplace.elearn.action.courseManagement;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The administrator picks an offering, enrolls two users in it from its roster and finds them on the
 * roster; enrolling one of them once more is refused.
 */
public class ManageCourseRosterTest
{
    /**
     * A single client, and so a single session, carries the offering chosen in the test across
     * each enroll call.
     */
    private final TestServer.Client admin = new TestServer.Client("admin");

    @Test
    public void usersEnrolledFromTheRosterAreOnItAndNotTwice() throws Exception
    {
        // Alice and bob each log in before the course data is loaded and before the user searches
        // run, which expect to find them.
        new TestServer.Client("alice").get("/login.do");
        new TestServer.Client("bob").get("/login.do");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        admin.postForm("/manageCourseSearchCourse.do", "userEvent", "search", "courseTitle", "java*");
        // The offering is picked by the OID that course.sql inserts, and the continue leads to the
        // roster page.
        TestServer.Result roster = admin.postForm("/manageCourseSearchCourse.do", "userEvent", "continue", "selectedResults", "9000000000000001OFFE");
        assertEquals(roster.toString(), "/initManageByCourseRoster.do", roster.forward);

        // The pattern "*er" matches both Archer and Baker, so both are enrolled in one
        // confirmation.
        TestServer.Result confirm = enroll("*er");
        assertEquals("courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.confirm.summary", confirm.attributes.get("nav"));
        TestServer.Result list = admin.get("/initManageByCourseRoster.do?nav=courseManagement.manageByCourse.enrollByCourseRoster");
        assertEquals("Alice Archer, Bob Baker", names((PageIterator) list.attributes.get("students")));

        // Archer is already on the roster, so this enrollment must end on the errors page instead
        // of the summary.
        confirm = enroll("Archer");
        assertEquals("courseManagement.manageByCourse.enrollByCourseRoster.enrollMore.errors", confirm.attributes.get("nav"));
    }

    /** Enrolls the users of the last name pattern from the roster's enroll more, confirmed. */
    private TestServer.Result enroll(String lastName) throws Exception
    {
        // Each call restarts from the roster's enroll action, so the calls can repeat within one
        // session.
        admin.postForm("/manageCourseRoster.do", "userEvent", "enroll");
        TestServer.Result found = admin.postForm("/manageCourseRosterEnrollMore.do", "userEvent", "search", "lastName", lastName, "firstName", "");
        PageIterator users = ((com.ibm.workplace.elearn.action.search.UserSearchForm) found.attributes.get("userSearchForm")).getPageIterator();
        RowSet rows = users.getPageByNumber(0);
        java.util.List oids = new java.util.ArrayList();
        while (rows.next())
            oids.add(rows.getString("OID"));
        Map fields = new HashMap();
        fields.put("userEvent", "continue");
        // The OIDs go in as a String array, so all the selected users are posted under a single
        // field.
        fields.put("selectedResults", oids.toArray(new String[0]));
        admin.post("/manageCourseRosterEnrollMore.do", fields);
        return admin.postForm("/manageCourseRosterEnrollMoreConfirm.do", "userEvent", "submit");
    }


    /**
     * Only the first page of students is read. The names are sorted before joining, so the result
     * does not depend on the row order the query returns.
     */
    private static String names(PageIterator students) throws Exception
    {
        RowSet rows = students.getPageByNumber(0);
        java.util.List names = new java.util.ArrayList();
        while (rows.next())
            names.add(rows.getString("DISPLAY_NAME"));
        java.util.Collections.sort(names);
        return String.join(", ", names);
    }
}
