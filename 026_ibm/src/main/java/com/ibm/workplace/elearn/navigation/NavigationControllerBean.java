package com.ibm.workplace.elearn.navigation;

import com.ibm.workplace.elearn.permissions.PermissionSet;
import com.ibm.workplace.elearn.user.User;

import java.util.Iterator;

/**
 * Per-user view of a NavigationController. Child listings are filtered by the user's permissions,
 * and every other call is passed straight through to the controller.
 */
public class NavigationControllerBean
{
    /**
     * Bean identifier.
     */
    public static final String NC_BEAN_NAME = "NavControllerBean";

    private NavigationController mNavigationController = null;
    /**
     * Fetched from the user once, at construction. The user object itself is not kept.
     */
    private PermissionSet mPermissions = null;

    /**
     * Creates a new NavigationControllerBean from the supplied user and nav
     * controller.
     * 
     * @param navController
     *                   The current NavigationController implementation
     *                   instance
     * @param user
     *                   The current User object
     */
    public NavigationControllerBean(NavigationController navController, User user)
    {
        mNavigationController = navController;
        // A null user throws a NullPointerException here.
        mPermissions = user.getPermissions();
    }

    /**
     * Returns the Iterator to the user-accessible module-level navigation items.
     * That is, those items to which the user has permissions.
     * 
     * @return Iterator An iterator to the module-level items.
     */

    public Iterator getAvailableNavItems()
    {
        // Starting at the root means this lists the module-level items the user may access.
        return getAvailableNavItems(mNavigationController.getRoot());
    }

    /**
     * Returns an Iterator to the user-accessible navigation items of the supplied
     * navItem, the items to which the user has permissions.
     * 
     * @return Iterator An iterator to the sub-items.
     */
    public Iterator getAvailableNavItems(NavigationItem navItem)
    {
        // Each call returns a new iterator that checks permissions as it advances, not all at once
        // up front.
        return new AvailableChildIterator(navItem, mPermissions);
    }

    /**
     * Returns the page's bread crumbs, as computed by the nav controller.
     * 
     * @return Iterator An iterator to the NavigationItems representing the
     *         bread crumbs
     */
    public Iterator getBreadCrumbs(String path)
    {
        return mNavigationController.getBreadCrumbs(path);
    }

    /**
     * Returns the href associated with the supplied path string. The href should
     * contain the action mapping url that is used as a "pointer" to the page
     * associated with the path.
     * 
     * @return String The action mapping URL for the path
     * @param path
     *                   The navigation path to find the selected
     *                   NavigationItem object
     */
    public String getItemHRef(String path)
    {
        // In XmlNavController an unmatched path resolves to the root item rather than null, so the
        // href is then built from the root.
        return mNavigationController.getItemHRef(mNavigationController.getSelectedItem(path));
    }

    /**
     * Returns an HRef that can be used to get to <i>toItem </i>.
     * 
     * @return String  The href
     */
    public String getItemHRef(NavigationItem toItem)
    {
        return mNavigationController.getItemHRef(toItem);
    }

    /**
     * Returns the trail-level subtree that navPath maps to, or <b>null </b>
     * if there is none.
     * 
     * @return NavigationItem  The trail of <i>navPath </i>, or <b>null </b> if
     *                         none could be found.
     * @param navPath  The path of the trail we want, as well as the path we're
     *                         looking on the trail
     */
    public NavigationItem getTrail(String navPath)
    {
        return mNavigationController.getTrail(navPath);
    }

    /**
     * Returns the <code>NavigationItem</code> corresponding to the navPath
     * String.
     * 
     * @return NavigationItem  The <code>NavigationItem</code> matching the path.
     * @param navPath  The path of the item to find.
     */
    public NavigationItem getSelectedItem(String navPath)
    {
        return mNavigationController.getSelectedItem(navPath);
    }

    /**
     * Determines if <i>item </i> is <em>expected </em> to show up on a page
     * identified by <i>navPath </i>.
     * 
     * @return boolean True if <i>item </i> is current, false otherwise
     * @param item   The <code>NavigationItem</code> to check if it is
     *                      current
     * @param navPath  The path to <i>item </i>
     */
    public boolean isItemCurrent(NavigationItem item, String navPath)
    {
        return mNavigationController.isItemCurrent(item, navPath);
    }

    /**
     * Determines if <i>item </i> is the actual page you'd get to if you were to
     * deref <i>navPath </i>.
     * 
     * @return boolean  True if <i>item </i> is the <code>NavigationItem</code>
     *                  selected by <i>navPath </i>, false otherwise
     * @param item           The <code>NavigationItem</code> to check for
     *                   selection
     * @param navPath          The path to <i>item </i>
     */
    public boolean isItemSelected(NavigationItem item, String navPath)
    {
        return mNavigationController.isItemSelected(item, navPath);
    }
}
