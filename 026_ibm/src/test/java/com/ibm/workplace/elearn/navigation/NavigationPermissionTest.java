/*
 * Builds a navigation controller from a test XML file and turns each item's permission name into
 * its index in PERMISSION_NAMES. It gives a fresh User a PermissionSet holding the chosen ids,
 * then collects, in order, the names of the items that NavigationControllerBean reports as
 * available.
 */
package com.ibm.workplace.elearn.navigation;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The navigation items a user may see: those whose permission the user holds, and those open to
 * all ("*").
 */
public class NavigationPermissionTest
{
    /** Permission ids as the permission manager resolves them by name. */
    private static final String[] PERMISSION_NAMES = { "none", "CatalogManage", "UserManage" };

    private static List availableItems(int[] heldPermissions)
    {
        XmlNavController controller = new XmlNavController("com/ibm/workplace/elearn/navigation/test-navigation.xml");
        List permissionNames = Arrays.asList(PERMISSION_NAMES);
        for (Iterator it = controller.getNavigationItems(); it.hasNext();)
        {
            NavigationItem item = (NavigationItem) it.next();
            // A name not in the list, such as "*", gets -1 from indexOf and is stored as 0, the
            // "none" slot that no test adds. "UserManage" becomes 2, for example.
            int id = permissionNames.indexOf(item.getPermission());
            item.setPermissionId(id < 0 ? 0 : id);
        }
        PermissionSet permissions = new PermissionSet(PERMISSION_NAMES.length);
        for (int i = 0; i < heldPermissions.length; i++)
        {
            permissions.add(heldPermissions[i]);
        }
        User user = new User();
        user.setPermissions(permissions);

        List names = new ArrayList();
        for (Iterator it = new NavigationControllerBean(controller, user).getAvailableNavItems(); it.hasNext();)
        {
            names.add(((NavigationItem) it.next()).getName());
        }
        return names;
    }

    @Test
    public void userSeesOpenItemsAndThoseOfHisPermissions()
    {
        // Id 2 is UserManage, so the item needing CatalogManage (id 1) must be left out of the two
        // names.
        List names = availableItems(new int[] { 2 });
        assertEquals(2, names.size());
        assertEquals("home", names.get(0));
        assertEquals("users", names.get(1));
    }

    @Test
    public void userWithoutPermissionsSeesOnlyOpenItems()
    {
        // An empty array gives an empty PermissionSet, so only the item mapped to slot 0 by "*"
        // may remain.
        List names = availableItems(new int[0]);
        assertEquals(1, names.size());
        assertEquals("home", names.get(0));
    }
}
