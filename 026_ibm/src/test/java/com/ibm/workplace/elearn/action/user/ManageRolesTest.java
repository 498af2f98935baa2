/*
 * Follows one role from creation to use. Bob first gets the no-permission page on the roles
 * screen. The administrator then adds a role named UserAdmins, is refused a second role of that
 * name, and gives the role the Users permission on its details page. Next the administrator finds
 * bob through the manage-users search and continues to his roles, where the role is added. A new
 * login by bob must then reach the layout page. Role, permission and user OIDs are read straight
 * from the database so the posts can name them.
 */
package com.ibm.workplace.elearn.action.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.elearn.TestServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * An administrator creates a role, gives it the Users permission and assigns it to a learner, who
 * then reaches the role screens that showed the no-permission page before; a second role of the
 * same name is refused.
 */
public class ManageRolesTest
{
    /**
     * Turns alternating name and value strings into a request field map; pairs[0] is a name and
     * pairs[1] its value, and so on in steps of two.
     */
    private static Map fields(String[] pairs)
    {
        Map fields = new HashMap();
        for (int i = 0; i < pairs.length; i += 2)
            fields.put(pairs[i], pairs[i + 1]);
        return fields;
    }

    /**
     * Returns the first column of the first row of the query and fails with the SQL as the message
     * when there is no row; the finally block closes the connection even when the assertion fails.
     */
    private static String oid(String sql) throws Exception
    {
        Connection conn = TestServer.connection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery(sql);
            assertTrue(sql, rs.next());
            return rs.getString(1);
        }
        finally
        {
            conn.close();
        }
    }

    @Test
    public void aRoleWithThePermissionOpensTheUsersScreens() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        admin.get("/userManagement.do?nav=users.users");
        TestServer.Client bob = new TestServer.Client("bob");
        bob.get("/login.do");
        assertEquals("/jsp/noPermission.jsp", bob.get("/getRoles.do?nav=users.manageRoles").forward);

        TestServer.Result added = admin.post("/manageRolesAddRole.do", fields(new String[] { "userEvent", "save", "name", "UserAdmins", "description", "Manage users" }));
        assertEquals(added.toString(), "/jsp/closePopup.jsp", added.forward);
        TestServer.Result again = admin.post("/manageRolesAddRole.do", fields(new String[] { "userEvent", "save", "name", "UserAdmins", "description", "again" }));
        // The duplicate name comes back under the role_name key of the form's error list.
        assertTrue(((ManageRolesAddRoleForm) again.attributes.get("manageRolesAddRoleForm")).getErrorList().containsKey("role_name"));

        String role = oid("SELECT OID FROM LSROLE WHERE NAME = 'UserAdmins'");
        String users = oid("SELECT OID FROM PERMISSION WHERE NAME = 'Users'");
        // The details page is opened with the role's oid before the save, and the save names the
        // Users permission by its OID under category "0".
        admin.get("/manageRolesEditRoleDetails.do?nav=users.manageRoles.editRoleDetails&oid=" + role);
        admin.post("/manageRolesEditRoleDetails.do", fields(new String[] { "nav", "users.manageRoles.editRoleDetails", "userEvent", "save",
            "roleName", "UserAdmins", "roleDescription", "Manage users", "selectedPermissionCategory", "0", "selectedPermissionOids", users }));

        admin.get("/searchUsersManageUsers.do?nav=users.manageUsers");
        // The result of this search is not read here; the continue post that follows picks bob by
        // his OID from it.
        admin.post("/searchUsersManageUsers.do", fields(new String[] { "userEvent", "search", "lastName", "Baker" }));
        String bobOid = oid("SELECT OID FROM USR WHERE LDAP_ID = 'bob'");
        TestServer.Result roles = admin.post("/searchUsersManageUsers.do", fields(new String[] { "userEvent", "continue", "selectedResults", bobOid }));
        // The continue event moves on to the selected user's roles screen, where the role is then
        // added by its oid.
        assertEquals("users.manageUsers.roles", roles.attributes.get("nav"));
        admin.post("/manageUsersAddRoles.do", fields(new String[] { "userEvent", "add", "selectedRoleOids", role }));

        // A new client logs in again, so access is judged by a login made after the role was
        // assigned.
        TestServer.Client bobAgain = new TestServer.Client("bob");
        bobAgain.get("/login.do");
        TestServer.Result granted = bobAgain.get("/getRoles.do?nav=users.manageRoles");
        assertEquals(granted.toString(), "/jsp/layout.jsp", granted.forward);
    }
}
