/*
 * Runs a PrivilegedUserExceptionAction as a user found by name and checks that this user is
 * current only while runAsUser executes. The environment bound by ConnectStartTest must be in
 * place before the user lookup and the service access, and it is unbound after the class.
 */
package com.ibm.workplace.wcm.services.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.wps.um.PumaHomeImpl;
import com.obvelix.connect.ConnectStartTest;
import com.obvelix.connect.wmmcomms.UserManagementService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Running an action as a user of the shipped users file.
 */
public class PrivilegedUserExceptionActionTest
{
    @BeforeClass
    public static void bind() throws Exception
    {
        ConnectStartTest.bind();
    }

    @AfterClass
    public static void unbind()
    {
        ConnectStartTest.unbind();
    }

    @Test
    public void runOnAThreadWithNoUserLogsOutAndLeavesNoUser() throws Exception
    {
        final User author = PumaHomeImpl.findUser("author");
        final UserManagementService users = WCMServiceManager.getService(UserManagementService.class);
        assertNull(users.getCurrentUser());

        // getContext supplies the user to run as, and runAsUser reports the user that the user
        // management service sees during the run, which run then returns.
        User ranAs = new PrivilegedUserExceptionAction<User>()
        {
            public User getContext()
            {
                return author;
            }

            public User runAsUser()
            {
                return users.getCurrentUser();
            }
        }.run();

        assertEquals(author, ranAs);
        assertNull(users.getCurrentUser());
        // After run, no user is current and the workspace manager holds no login.
        assertFalse(ServiceLayerManager.getWorkspaceManager().isLoggedIn());
    }
}
