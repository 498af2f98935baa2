/*
 * Logs a realm user in and checks that the login answers with a redirect. It then checks that the
 * learner's home forwards to the layout page with announcements, schedule and recommended courses
 * set as request attributes.
 */
package com.ibm.workplace.elearn.action.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.workplace.elearn.TestServer;

import org.junit.Test;

/** A user of the realm logs in and lands on the learner's home, which shows its lists. */
public class WelcomeActionTest
{
    @Test
    public void loginLandsOnTheLearnersHome() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        TestServer.Result login = alice.get("/login.do");
        // The login answers with a redirect, not a forward, and the result's text is the failure
        // message.
        assertEquals(login.toString(), "/lms/firstPermitted.do", login.redirect);
        TestServer.Result home = alice.get("/welcome.do?nav=studenthome.welcome");
        assertEquals(home.toString(), "/jsp/layout.jsp", home.forward);
        assertNotNull(home.attributes.get("announcements"));
        assertNotNull(home.attributes.get("schedule"));
        assertNotNull(home.attributes.get("recommendedCourses"));
    }
}
