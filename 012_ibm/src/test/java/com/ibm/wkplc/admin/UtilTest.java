/*
 * Checks Util.isRoleAdmin against an authorization table built from anonymous implementations of
 * the WebSphere role-based authorization types, so no server configuration is read. The helper
 * assignment yields one role assignment with a role name and its users. The test fills a table
 * with a monitor role, an administrator role and a null entry, then asks about a member of each
 * role, an unknown user and a missing table.
 */
package com.ibm.wkplc.admin;

import com.ibm.websphere.models.config.rolebasedauthz.AuthorizationTableExt;
import com.ibm.websphere.models.config.rolebasedauthz.RoleAssignmentExt;
import com.ibm.websphere.models.config.rolebasedauthz.SecurityRoleExt;
import com.ibm.websphere.models.config.rolebasedauthz.UserExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Whether a user holds the administrator role of an authorization table.
 */
public class UtilTest
{
    /**
     * Builds a role assignment whose role name and user list come from the arguments; the
     * anonymous classes capture role and users, so both must be final.
     */
    private static RoleAssignmentExt assignment(final String role, final String[] users)
    {
        return new RoleAssignmentExt()
        {
            public SecurityRoleExt getRole()
            {
                return new SecurityRoleExt()
                {
                    public String getRoleName()
                    {
                        return role;
                    }
                };
            }

            public List getUsers()
            {
                // A new list of new user objects is built on every call, one per name, in array
                // order.
                List list = new ArrayList();
                for (int i = 0; i < users.length; i++)
                {
                    // Copied into a final local because the anonymous user can only capture final
                    // variables, and i changes on each pass.
                    final String name = users[i];
                    list.add(new UserExt()
                    {
                        public String getName()
                        {
                            return name;
                        }
                    });
                }
                return list;
            }
        };
    }

    @Test
    public void onlyUsersOfTheAdministratorRoleAreAdmins()
    {
        // The trailing null entry makes isRoleAdmin pass over an absent authorization; carol holds
        // only the monitor role, and alice only the administrator role.
        final List authorizations = Arrays.asList(new Object[] {
            assignment("monitor", new String[] { "carol", "dave" }),
            assignment("administrator", new String[] { "alice" }),
            null });
        AuthorizationTableExt table = new AuthorizationTableExt()
        {
            public String getContext()
            {
                return "domain";
            }

            public List getAuthorizations()
            {
                return authorizations;
            }
        };

        assertTrue(Util.isRoleAdmin("alice", table));
        assertFalse(Util.isRoleAdmin("carol", table));
        assertFalse(Util.isRoleAdmin("eve", table));
        // A null table must give false rather than an exception.
        assertFalse(Util.isRoleAdmin("alice", null));
    }
}
