package com.ibm.workplace.elearn.navigation;

import com.ibm.workplace.elearn.permissions.PermissionNameIdResolver;
import com.ibm.workplace.elearn.user.User;

import java.util.Iterator;

/**
 * Interface declaration for any class that represents itself as a controller of
 * navigation. This includes methods for navigating between nav items,
 * specifically MVC-controller options, and for discovering nav items.
 * 
 */
public interface NavigationController
{
	/**
	 * Returns an HRef that can be used to get to <i>toItem </i>.
	 * 
	 * @return String The href
	 */
	public String getItemHRef(NavigationItem toItem);

	/**
	 * Returns an Iterator to the module-level navigation items.
	 * 
	 * @return Iterator An iterator to the module-level items.
	 */
	public Iterator getNavigationItems();
    
    /**
     * Returns the unique navigation path key for the given item.
     * @param item  The item for which to obtain a nav path key
     * @return String   The navigation path key unique to this item
     */
    public String getNavKey(NavigationItem item);

	/**
	 * Gets the "root" <code>NavigationItem</code> for the navigation UI
	 * controlled by this <code>NavigationController</code>.
	 * 
	 * @return NavigationItem The root element.
	 */
	public NavigationItem getRoot();

	/**
	 * Returns the <code>NavigationItem</code> corresponding to the navPath
	 * String.
	 * 
	 * @return NavigationItem The <code>NavigationItem</code> matching the path.
	 * @param navPath
	 *            The path of the item to find.
	 */
	public NavigationItem getSelectedItem(String navPath);

	/**
	 * Returns the bread crumbs leading to the item identified by
	 * <i>navPath </i>.
	 */
	public Iterator getBreadCrumbs(String navPath);

	/**
	 * Returns the trail-level subtree that <i>navPath </i> maps to, or
	 * <b>null</b> if there is none.
	 * 
	 * @param navPath
	 *            The path of the trail we want, as well as the path we're
	 *            looking on the trail
	 * @return NavigationItem The trail of <i>navPath </i>, or <b>null </b>if
	 *         none could be found.
	 */
	public NavigationItem getTrail(String navPath);

	/**
	 * Determines if <i>item </i> is <em>expected </em> to show up on a page
	 * identified by <i>navPath </i>, i.e. if <i>navPath </i> lies at or
	 * below <i>item </i>.
	 * 
	 * @param item
	 *            The <code>NavigationItem</code> to check if it is current
	 * @param navPath
	 *            The path to <i>item </i>
	 * @return boolean <b>true </b> if <i>item </i> is current, <b>false </b>
	 *         otherwise
	 */
	public boolean isItemCurrent(NavigationItem item, String navPath);

	/**
	 * Determines if <i>item </i> is the actual page you'd get to if you were to
	 * dereference <i>navPath </i>.
	 * 
	 * @param item
	 *            The <code>NavigationItem</code> to check for selection
	 * @param navPath
	 *            The path to <i>item </i>
	 * @return boolean True if <i>item </i> is the <code>NavigationItem</code>
	 *         selected by <i>navPath </i>, false otherwise
	 */
	public boolean isItemSelected(NavigationItem item, String navPath);
    
    
    /**
     * The controller holds a resolver that is supplied from outside. The XML implementation only
     * stores and returns it.
     */
    public PermissionNameIdResolver getPermissionNameIdResolver();
    /**
     * Replaces any resolver set earlier. Null is accepted and then returned by the getter.
     */
    public void setPermissionNameIdResolver(PermissionNameIdResolver resolver);
    
    /**
     * Builds a per-user wrapper that filters items by the user's permissions. The XML
     * implementation creates a new bean on every call, so callers that want to reuse one must keep
     * it themselves, for example under NavigationControllerBean.NC_BEAN_NAME.
     */
    public NavigationControllerBean getNavControllerBean(User user);
}
