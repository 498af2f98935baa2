/*
 * Drives the result-editing popup end to end through the test server. The course data is loaded,
 * an enrollment row is added for the learner, and the course's offering is chosen through the
 * results-by-course search. Two saves are then posted to the popup for that enrollment. The first
 * has a raw score that is not a number, and it must return to the edit page with an error keyed
 * "raw_score". The second must close the popup, after which the results-by-course view must list
 * the learner with the normalized score.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;

import java.sql.Connection;

import org.junit.Test;

/**
 * The administrator records a learner's result in the popup of the course's results: a score that is
 * no number is refused, a valid one is kept and shows in the results by course.
 */
public class ResultsEditResultsTest
{
    /**
     * One administrator client serves every request in the test, so its session keeps the results
     * selection made by the search between the steps.
     */
    private final TestServer.Client admin = new TestServer.Client("admin");

    @Test
    public void resultRecordedShowsByCourse() throws Exception
    {
        // The learner logs in before the enrollment insert, which takes USER_OID from the USR row
        // with that LDAP id and inserts nothing when no such row exists.
        new TestServer.Client("alice").get("/login.do");
        admin.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        Connection conn = TestServer.connection();
        conn.createStatement().execute("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, OFFERING_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE)"
            + " SELECT '9000000000000001ENRL', '9000000000000001CATA', '9000000000000001OFFE', OID, CURRENT_TIMESTAMP, 100, 0, 1, 0, 0 FROM USR WHERE LDAP_ID = 'alice'");
        conn.close();
        admin.postForm("/resultsByCourseSearch.do", "userEvent", "search", "courseTitle", "java*");
        // Continuing with the offering oid as the selected result picks the offering whose results
        // the view at the end is expected to list.
        admin.postForm("/resultsByCourseSearch.do", "userEvent", "continue", "selectedResults", "9000000000000001OFFE");

        admin.get("/resultsEditResults.do?enrollmentOid=9000000000000001ENRL&editLevel=course");
        TestServer.Result refused = admin.postForm("/resultsEditResults.do", "userEvent", "saveResults", "enrollmentOid", "9000000000000001ENRL",
            "completionAmount", "1", "rawScore", "abc", "minScore", "0", "maxScore", "100", "satisfied", "1");
        // A refused score forwards back to the edit page rather than closing the popup; the
        // result's text is the failure message.
        assertEquals(refused.toString(), "/jsp/courseManagement/resultsEditResults.jsp", refused.forward);
        assertTrue(((ResultsEditResultsForm) refused.attributes.get("resultsEditResultsForm")).getErrorList().containsKey("raw_score"));

        // The popup is opened again for the same enrollment at course level before the valid save,
        // as it was before the refused one.
        admin.get("/resultsEditResults.do?enrollmentOid=9000000000000001ENRL&editLevel=course");
        TestServer.Result saved = admin.postForm("/resultsEditResults.do", "userEvent", "saveResults", "enrollmentOid", "9000000000000001ENRL",
            "completionAmount", "1", "rawScore", "87", "minScore", "0", "maxScore", "100", "satisfied", "1");
        assertEquals(saved.toString(), "/jsp/closePopup.jsp", saved.forward);

        TestServer.Result byCourse = admin.get("/resultsByCourseViewResults.do?nav=courseManagement.resultsByCourse.viewResults");
        RowSet rows = ((PageIterator) byCourse.attributes.get("courseResults")).getPageByNumber(0);
        assertTrue(rows.next());
        assertEquals("Alice Archer", rows.getString("DISPLAY_NAME"));
        // With a raw score of 87 on a 0 to 100 range, the expected normalized score is 87 divided
        // by 100, which is 0.87; the 1e-9 delta allows for floating-point rounding.
        assertEquals(0.87, ((Number) rows.getObject("NORMALIZED_SCORE")).doubleValue(), 1e-9);
    }

}
