/*
 * Runs InvitationsView against an invitations service that always lists the active invitations I1
 * and I2 and either records or refuses deactivations. showInvitations names Invites as the
 * delegate class, puts I1 in the request parameter hiddenOfferingOidInput, registers the
 * InviteHandler bean and creates the view, which must load both invitations into the handler. Each
 * test then calls removeInvitationAction and checks what was deactivated and what the handler
 * still lists.
 */
package com.ibm.learning.invitations;

import static org.junit.Assert.assertEquals;

import com.ibm.learning.test.model.InviteDataBean;
import com.ibm.learning.test.model.InviteHandler;
import com.ibm.workplace.learning.lms.data.invites.InvitationResult;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.invites.InvitedUser;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.Mocks;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;

/**
 * The invitations portlet lists the learner's active invitations from the invitations service,
 * and removes one by deactivating it there first.
 */
public class InvitationsViewTest {

    /** The invitations service, as the delegate configuration names it. */
    public static class Invites implements InvitesServiceDelegate {
        /**
         * Static fields persist between tests, so showInvitations clears the list and resets
         * failing before each one.
         */
        static List deactivated = new ArrayList();
        static boolean failing;

        public InvitationResult[] createInvitationsToCourseFromCurrentUser(String[] a, String b, String c, boolean d) {
            return null;
        }

        public InvitationResult[] createInvitationsToCoursesFromCurrentUser(String a, String[] b, String[] c, boolean d) {
            return null;
        }

        /**
         * Returns a new array holding I1 and I2 on every call.
         */
        public InviteData[] getInvitationsActiveForCurrentUser() {
            return new InviteData[] { invitation("I1"), invitation("I2") };
        }

        public InviteData[] getInvitationsActiveFromCurrentUser(String a) {
            return null;
        }

        public InvitedUser[] getInviteesForCourseActiveFromCurrentUser(String a) {
            return null;
        }

        public InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(String a) {
            return null;
        }

        /**
         * When failing, it throws before recording anything, so a refused removal leaves
         * deactivated empty.
         */
        public void deactivateInvitationsForInvitee(String[] oids) throws LmsServiceException {
            if (failing) {
                throw new LmsServiceException("err_deactivate");
            }
            deactivated.addAll(Arrays.asList(oids));
        }

        public void deactivateInvitationsForInviter(String[] oids) {
        }
    }

    private static InviteData invitation(String oid) {
        InviteData data = new InviteData();
        data.setInvitationOid(oid);
        return data;
    }

    private InvitationsView view;

    private InviteHandler handler;

    @Before
    public void showInvitations() {
        System.setProperty(InvitesServiceDelegateFactory.class.getName() + ".delegate", Invites.class.getName());
        Invites.deactivated.clear();
        Invites.failing = false;
        User user = new User();
        user.setAttribute("ibm-timeZone", "UTC");
        user.setAttribute("preferredLanguage", "en");
        Map parameters = new HashMap();
        // The oid to remove. The same map goes to both the request and the Faces setup, so the
        // action finds it either way.
        parameters.put("hiddenOfferingOidInput", "I1");
        HttpServletRequest request = Mocks.request(Mocks.session(), parameters);
        request.setAttribute("com.ibm.portal.puma.request-user", user);
        Map beans = new HashMap();
        Mocks.faces(request, parameters, beans);
        handler = new InviteHandler();
        beans.put("inviteHandler", handler);
        view = new InvitationsView();
        // A precondition for both tests: creating the view fills the handler with the two
        // invitations.
        assertEquals(2, view.getInviteHandler().getCourses().size());
    }

    @Test
    public void aRemovedInvitationIsDeactivatedAndLeavesTheList() {
        view.removeInvitationAction();
        // Exactly one oid, I1, must reach the service, however many calls carry it.
        assertEquals(Arrays.asList(new String[] { "I1" }), Invites.deactivated);
        List left = handler.getCourses();
        assertEquals(1, left.size());
        assertEquals("I2", ((InviteDataBean) left.get(0)).getInviteOid());
    }

    @Test
    public void anInvitationTheServiceKeepsStaysListed() {
        Invites.failing = true;
        // The service throws here, and the test passes only if the action returns normally and
        // both entries stay listed.
        view.removeInvitationAction();
        assertEquals(2, handler.getCourses().size());
    }
}
