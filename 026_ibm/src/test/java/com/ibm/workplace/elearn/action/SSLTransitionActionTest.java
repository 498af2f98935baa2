package com.ibm.workplace.elearn.action;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;

import org.junit.Test;

/**
 * The SSL transition forwards to the action or page of the application that its path names; a
 * request without a path, or with an address that is no path of the application, gets the error page.
 */
public class SSLTransitionActionTest
{
    @Test
    public void forwardsOnlyToAPathOfTheApplication() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        assertEquals("/welcome.do", alice.get("/SSLTransition.do?nav=studenthome.welcome&path=/welcome.do").forward);
        assertEquals("/jsp/error.jsp", alice.get("/SSLTransition.do").forward);
        assertEquals("/jsp/error.jsp", alice.get("/SSLTransition.do?path=http://127.0.0.1:8080/lms/welcome.do").forward);
    }
}
