/*
 * Posts two help desk submissions as a logged-in learner and checks the form that each request
 * leaves among its attributes. The empty message gets no confirmation and an error keyed
 * "submission", while the non-empty one is confirmed.
 */
package com.ibm.workplace.elearn.action.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;

import org.junit.Test;

/** A learner's message to the help desk is sent; an empty one is refused. */
public class HelpDeskActionTest
{
    @Test
    public void messageIsSentAndAnEmptyOneRefused() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        alice.get("/helpDesk.do");
        HelpDeskForm empty = submit(alice, "");
        assertFalse(empty.getConfirmation());
        assertTrue(empty.getErrorList().containsKey("submission"));

        HelpDeskForm sent = submit(alice, "The launch page stays empty.");
        assertTrue(sent.getConfirmation());
    }

    /**
     * Every submission, refused or sent, must forward back to the help desk page, and the form is
     * read from the attributes under "helpDeskForm".
     */
    private static HelpDeskForm submit(TestServer.Client client, String message) throws Exception
    {
        TestServer.Result result = client.postForm("/helpDesk.do", "userEvent", "submit", "submission", message);
        assertEquals(result.toString(), "/jsp/helpdesk/helpDesk.jsp", result.forward);
        return (HelpDeskForm) result.attributes.get("helpDeskForm");
    }
}
