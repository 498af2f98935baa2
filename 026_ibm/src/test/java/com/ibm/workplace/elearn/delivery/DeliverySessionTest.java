package com.ibm.workplace.elearn.delivery;

import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.user.User;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * A learner has a course open in two browser sessions: when the first session reloads its frames,
 * the lesson that the second left active is ended, and the first session goes on from its own lesson.
 */
public class DeliverySessionTest
{
    private static final String ENROLLMENT = "0000000000000056TEEN";

    @Test
    public void reloadAfterAnotherSessionKeepsTheCurrentLesson() throws Exception
    {
        TestServer.start();
        TestServer.sql("com/ibm/workplace/elearn/action/delivery/fire-course.sql");
        TestServer.Client first = new TestServer.Client("alice");
        first.get("/login.do");
        Connection conn = TestServer.connection();
        PreparedStatement enrollment = conn.prepareStatement("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE) VALUES (?, '0000000000000001RUCE', ?, CURRENT_TIMESTAMP, 2, 0, 1, 0, 0)");
        enrollment.setString(1, ENROLLMENT);
        enrollment.setString(2, ((User) first.session.get("user")).getOid());
        enrollment.executeUpdate();
        conn.close();
        launch(first);
        assertTrue(first.get("/delivery/content.do").redirect.indexOf("lesson1%2Findex.html") > 0);

        TestServer.Client second = new TestServer.Client("alice");
        second.get("/login.do");
        launch(second);
        assertTrue(second.get("/delivery/content.do").redirect.indexOf("lesson1%2Findex.html") > 0);

        // the first session's frames reload, and it goes on from its lesson to the next
        first.get("/delivery/start.do");
        first.get("/delivery/continue.do");
        assertTrue(first.get("/delivery/content.do").redirect.indexOf("lesson2%2Findex.html") > 0);
    }

    /** The launch of the enrollment through the login round trip to the start of the course. */
    private static void launch(TestServer.Client learner) throws Exception
    {
        learner.get("/delivery/launch.do?enrollmentID=" + ENROLLMENT);
        learner.get("/delivery/login.do");
        learner.get("/delivery/launch.do");
        learner.get("/delivery/start.do");
    }
}
