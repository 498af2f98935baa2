package com.ibm.workplace.elearn.action.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard;

import org.junit.Test;

/**
 * A learner enrolls in an offering from the learner's catalog, as the Learner role permits (the
 * enrollment adds the learner's calendar and takes the learner off the wait list), and finds the course
 * among the enrolled courses of the learner's home.
 */
public class LearnerEnrollmentTest
{
    @Test
    public void learnersOwnEnrollmentShowsOnTheHome() throws Exception
    {
        new TestServer.Client("admin").get("/login.do");
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        TestServer.sql("com/ibm/workplace/elearn/action/courseManagement/course.sql");
        bob.get("/studentOfferings.do?userEvent=selection&expandID=9000000000000001CATA&type=1&subMode=courseDetails&selectedMasterID=9000000000000001CATA");
        TestServer.Result enrolled = bob.get("/studentOfferings.do?userEvent=enroll&expandID=9000000000000001OFFE");
        StudentOfferingsWizard wizard = (StudentOfferingsWizard) bob.session.get("wizard");
        assertTrue(enrolled.toString() + " " + wizard.getEnrollmentMessage(), wizard.getEnrollmentSuccess());

        TestServer.Result home = bob.get("/enrolled.do?nav=studenthome.enrolled");
        RowSet courses = ((PageIterator) home.attributes.get("enrolledCourses")).getPageByNumber(0);
        assertTrue(home.toString(), courses.next());
        assertEquals("9000000000000001OFFE", courses.getString("OFFERING_OID"));
    }
}
