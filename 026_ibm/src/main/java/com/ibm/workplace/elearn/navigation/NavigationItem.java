package com.ibm.workplace.elearn.navigation;

import java.util.Iterator;

/**
 * Interface implemented by all classes that represent a node in some model
 * of navigation.
 * 
 */
public interface NavigationItem
{
	/**
	 * Type codes held by each item. The no-argument BasicNavItem constructor gives ROOT. MODULE
	 * items get no previous step, TRAIL and SUBMODE items point to their parent, and STEP items
	 * point to the previously added sibling or to the parent.
	 */
	public static final int ROOT = 0, MODULE = 1, TRAIL = 2, STEP = 3, SUBMODE = 4;

	/**
	 * Adds the supplied <code>NavigationItem</code> as a child of this
	 * <code>NavigationItem</code>.
	 * 
	 * @param item
	 */
	public void addItem(NavigationItem item);

	/**
	 * Returns the path to the content file this item represents.
	 * 
	 * @return String
	 */
	public String getContent();

	/**
	 * Returns the help page location for this item.
	 * 
	 * @return String
	 */
	public String getHelpPage();

	/**
	 * Returns the breadCrumbsInvisible setting of this item, or null if none
	 * was specified.
	 * 
	 * @return String
	 */
	public String getBreadCrumbsInvisible();

	/**
	 * Returns the number of nav items that this item owns
	 * 
	 * @return int
	 */
	public int getItemsCount();

	/**
	 * Gets the label of the item, or the string to use in navigation items.
	 * This is the string displayed to the user in the nav UI.
	 * 
	 * @return String
	 */
	public String getLabel();

	/**
	 * Gets the name of the item. This is not the actual name or value of the
	 * item as presented to the user, that is 'label.'
	 *  
	 */
	public String getName();

	/**
	 * Returns an Iterator of child navigation elements.
	 * 
	 * @return Iterator Iterator object for walking or accessing nav items
	 *         children
	 */
	public Iterator getNavigationItems();

	/**
	 * Gets the path to this item. This is the location of the item within the
	 * hierarchy of navigation, separated by period characters
	 * 
	 * @return String
	 */
	public String getPath();

	/**
	 * Returns the permission(s) for this item. This is only necessary on the
	 * top-level module navigation items, as child items should inherit this
	 * from their parent
	 * 
	 * @return String
	 */
	public String getPermission();

	/**
	 * Returns a unique ID that represents the permission associated with this
	 * nav item. This UID can be used to retrieve a permission's state from a
	 * PermissionSet.
	 * 
	 * @see PermissionSet
	 * @return int
	 */
	public int getPermissionId();

	/**
	 * Sets the <code>Permission</code> unique identifier for this item.
	 * 
	 * @param permissionId
	 *            The unique permission ID
	 */
	public void setPermissionId(int permissionId);

	/**
	 * Returns the location of the previous step for this child.
	 * 
	 * @return String
	 */
	public String getPrevStep();

	/**
	 * Returns the target for this item. THe target should include trailing
	 * ".do", and depending on whether is comes from top-level module navigation
	 * or not, may have query string elements included as well. A target is what
	 * is used to reference the default page or content for that nav item
	 * 
	 * @return String
	 */
	public String getTarget();

	/**
	 * Returns the title for this nav item. Not the same thing as the
	 * label.
	 * 
	 * @return String
	 */
	public String getTitle();

	/**
	 * Returns the type of navigation item this <code>NavigationItem</code>
	 * represents.
	 * 
	 * @return int One of the codes specified in NavigationItem.
	 */
	public int getType();

	/**
	 * Name given in the wizardClass element of the navigation XML, or null when the element is
	 * absent. This interface places no rule on what callers do with it.
	 */
	public String getWizardClass();

	/**
	 * Returns true if this nav item owns any sub nav items
	 * 
	 * @return boolean
	 */
	public boolean hasNavigationItems();
}
