package com.ibm.workplace.elearn.action.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.user.User;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Scanner;

import org.junit.Test;

/**
 * A learner launches an imported course of two lessons through course delivery, marks the first
 * complete, goes on to the second and marks it complete, and on leaving it the learner's enrollment
 * is completed, as the Learner role permits; a suspended course resumes at the lesson it was left at;
 * a second user launching in a session that the first used starts with a fresh activity tree state.
 */
public class DeliveryTest
{
    private static final String ENROLLMENT = "0000000000000001TEEN";
    private static final String SUSPENDED_ENROLLMENT = "0000000000000002TEEN";
    private static boolean courseLoaded;
    private static final String LESSON_ONE = "0000000000000a01MDTN";
    private static final String LESSON_TWO = "0000000000000b01MDTN";

    @Test
    public void launchGoesOnAndCompletes() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        enroll((User) alice.session.get("user"), ENROLLMENT);

        // the launch goes through the login round trip to the start of the course
        assertEquals("/delivery/loginForm.do", alice.get("/delivery/launch.do?enrollmentID=" + ENROLLMENT).forward);
        assertEquals("/delivery/launch.do", alice.get("/delivery/login.do").forward);
        assertEquals("/delivery/start.do", alice.get("/delivery/launch.do").forward);
        assertEquals("/jsp/delivery/delivery.jsp", alice.get("/delivery/start.do").forward);
        assertTrue(alice.get("/delivery/content.do").redirect.indexOf("lesson1%2Findex.html") > 0);
        alice.get("/delivery/setComplete.do?nodeID=" + LESSON_ONE);

        assertEquals("/jsp/delivery/activityTools.jsp", alice.get("/delivery/continue.do").forward);
        assertTrue(alice.get("/delivery/content.do").redirect.indexOf("lesson2%2Findex.html") > 0);

        assertEquals("/jsp/delivery/activityTools.jsp", alice.get("/delivery/setComplete.do?nodeID=" + LESSON_TWO).forward);
        Connection conn = TestServer.connection();
        PreparedStatement progress = conn.prepareStatement("SELECT COMPLETION_AMOUNT FROM PROGRESS WHERE METADATA_TREE_OID = ?");
        progress.setString(1, LESSON_TWO);
        ResultSet rs = progress.executeQuery();
        assertTrue(rs.next());
        assertEquals(1.0, rs.getDouble(1), 0.0);

        alice.get("/delivery/exit.do");
        PreparedStatement state = conn.prepareStatement("SELECT STATE FROM ENROLLMENT WHERE OID = ?");
        state.setString(1, ENROLLMENT);
        rs = state.executeQuery();
        assertTrue(rs.next());
        assertEquals(110, rs.getInt(1));
        conn.close();
    }

    @Test
    public void suspendedCourseResumesAtItsLesson() throws Exception
    {
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        enroll((User) bob.session.get("user"), SUSPENDED_ENROLLMENT);
        launch(bob);
        assertTrue(bob.get("/delivery/content.do").redirect.indexOf("lesson1%2Findex.html") > 0);
        bob.get("/delivery/continue.do");

        // from the end page the suspended course resumes at the second lesson, not only its frames
        assertEquals("/jsp/delivery/exit.jsp", bob.get("/delivery/suspendAll.do").forward);
        bob.get("/delivery/resumeAll.do?enrollmentID=" + SUSPENDED_ENROLLMENT);
        assertTrue(bob.get("/delivery/content.do").redirect.indexOf("lesson2%2Findex.html") > 0);

        // and so does a new launch in a later session
        bob.get("/delivery/suspendAll.do");
        TestServer.Client later = new TestServer.Client("bob");
        later.get("/login.do");
        launch(later);
        assertTrue(later.get("/delivery/content.do").redirect.indexOf("lesson2%2Findex.html") > 0);
    }

    @Test
    public void anotherUserLaunchingInTheSessionGetsAFreshActivityTreeState() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        alice.get("/delivery/launch.do?enrollmentID=0000000000000003TEEN");
        alice.get("/delivery/login.do");
        alice.get("/delivery/launch.do");
        alice.get("/delivery/start.do");
        Object aliceState = alice.session.get("activity_tree_state");
        assertNotNull(aliceState);

        // bob logs in through the launch round trip in the session alice used
        TestServer.Client bob = new TestServer.Client("bob");
        bob.session.putAll(alice.session);
        bob.get("/delivery/launch.do?enrollmentID=0000000000000003TEEN");
        bob.get("/delivery/login.do");
        assertEquals("/delivery/start.do", bob.get("/delivery/launch.do").forward);
        assertNotSame(aliceState, bob.session.get("activity_tree_state"));
    }

    /** The launch of the enrollment through the login round trip to the start of the course. */
    private static void launch(TestServer.Client learner) throws Exception
    {
        learner.get("/delivery/launch.do?enrollmentID=" + SUSPENDED_ENROLLMENT);
        learner.get("/delivery/login.do");
        learner.get("/delivery/launch.do");
        learner.get("/delivery/start.do");
    }

    /** The imported course and its offering (fire-course.sql, once), the learner enrolled in it. */
    private static synchronized void enroll(User user, String oid) throws Exception
    {
        Connection conn = TestServer.connection();
        Statement st = conn.createStatement();
        if (!courseLoaded)
        {
            courseLoaded = true;
            InputStream sql = DeliveryTest.class.getResourceAsStream("fire-course.sql");
            String[] statements = new Scanner(sql, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "").split(";\\s*\\n");
            for (int i = 0; i < statements.length; i++)
                if (statements[i].trim().length() > 0)
                    st.execute(statements[i].trim());
        }
        PreparedStatement enrollment = conn.prepareStatement("INSERT INTO ENROLLMENT (OID, CATALOGENTRY_OID, USER_OID, ENROLLDATE, STATE, ONLINESTATE, IS_FOR_CREDIT, SOURCE, ARCHIVE_STATE) VALUES (?, '0000000000000001RUCE', ?, CURRENT_TIMESTAMP, 2, 0, 1, 0, 0)");
        enrollment.setString(1, oid);
        enrollment.setString(2, user.getOid());
        enrollment.executeUpdate();
        conn.close();
    }
}
