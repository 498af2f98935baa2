/*
 * Checks which tab InitEnrolledLearningAction stores in the session under
 * enrolledLearningActiveTab for a given set of granted permission names. The Permissions service
 * answers hasPermission(String) from the static granted set, or throws when failing is set.
 * activeTab() replaces that set, runs the action on a fresh session with a mapping that holds only
 * the enrolledLearningSuccess forward, and returns the stored tab.
 */
package com.ibm.workplace.learning.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.data.permission.PermissionSet;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegateFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Before;
import org.junit.Test;

/**
 * The enrolled learning view opens on the first tab the learner's permissions allow: courses,
 * then curricula, then certificates.
 */
public class InitEnrolledLearningActionTest {

    /** The permissions service, as the delegate configuration names it. */
    public static class Permissions implements PermissionsServiceDelegate {
        /**
         * Replaced on every activeTab call, so earlier grants never leak into a later case.
         */
        static Set granted = new HashSet();
        /**
         * Static, so configure resets it to false before each test.
         */
        static boolean failing;

        public Permission[] findUserPermissions(String userId) {
            return null;
        }

        public Permission[] findUserPermissions() {
            return null;
        }

        public boolean hasPermission(String permName) throws LmsServiceException {
            if (failing) {
                throw new LmsServiceException("err_permissions");
            }
            return granted.contains(permName);
        }

        public boolean hasPermission(String[] permNames) {
            return false;
        }

        public PermissionSet getPermissionSet() {
            return null;
        }
    }

    @Before
    public void configure() {
        System.setProperty(PermissionsServiceDelegateFactory.class.getName() + ".delegate", Permissions.class.getName());
        Permissions.failing = false;
    }

    private String activeTab(String[] permissions) throws Exception {
        Permissions.granted = new HashSet(Arrays.asList(permissions));
        HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());
        ActionMapping mapping = new ActionMapping();
        // This is the mapping's only forward. Every case, including no grants and a failing
        // service, must still end at /enrolledLearning.
        mapping.addForwardConfig(new ActionForward("enrolledLearningSuccess", "/enrolledLearning", false));
        ActionForward forward = new InitEnrolledLearningAction().execute(mapping, null, request, null);
        assertEquals("/enrolledLearning", forward.getPath());
        return (String) request.getSession().getAttribute("enrolledLearningActiveTab");
    }

    @Test
    public void theFirstPermittedTabIsActive() throws Exception {
        // Courses win even when listed after certificates, since only membership in the set
        // counts. Likewise {Home_Certificates, Home_Curriculums} yields enrolledCurriculums, and
        // Home_Certificates alone yields enrolledCertificates.
        assertEquals("enrolledLearning.default", activeTab(new String[] { "Home_Certificates", "Home_Enrolled_Courses" }));
        assertEquals("enrolledCurriculums", activeTab(new String[] { "Home_Certificates", "Home_Curriculums" }));
        assertEquals("enrolledCertificates", activeTab(new String[] { "Home_Certificates" }));
        // With nothing granted no tab is stored, and the forward still succeeds.
        assertNull(activeTab(new String[0]));
    }

    @Test
    public void aFailingPermissionsServiceGrantsNoTab() throws Exception {
        Permissions.failing = true;
        // Home_Enrolled_Courses is granted, but the exception from hasPermission must leave no tab
        // stored rather than make the action fail.
        assertNull(activeTab(new String[] { "Home_Enrolled_Courses" }));
    }
}
