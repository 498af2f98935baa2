package com.ibm.workplace.elearn.navigation;

import com.ibm.workplace.elearn.permissions.PermissionSet;

import java.util.Iterator;

/**
 * An iterator that wraps another iterator enabling the filtering of child nodes
 * that are not available to a user. A child node is only available if the user
 * has access to the permission associated with the node.
 * 
 */
class AvailableChildIterator implements Iterator
{
	private PermissionSet mPermissions = null;
	private Iterator mIterator = null;
	/**
	 * True until hasNext has looked ahead. next always uses the item already found and then
	 * reopens the search, so hasNext can be called repeatedly without skipping items.
	 */
	private boolean mNeedToFindNextItem = true;
	private NavigationItem mNextItem = null;

	/**
	 * Creates a new AvailableChildIterator that will sort through subnodes of
	 * <i>navItem </i> and return only those subnodes that are available to the
	 * user who owns <i>permSet </i>.
	 * 
	 * @param navItem
	 *            The <code>NavigationItem</code> to search for available
	 *            subnodes
	 * @param permSet
	 *            The <code>PermissionSet</code> of the user
	 */
	public AvailableChildIterator(NavigationItem navItem, PermissionSet permSet)
	{
		mIterator = navItem.getNavigationItems();
		mPermissions = permSet;
	}
	/**
	 * Finds the next iterated element in the sequence that can be accessed by
	 * the user who owns the permission set passed to the constructor, then
	 * sticks the result in mNextItem.
	 *  
	 */
	private void findNext()
	{
		// A skipped search keeps the item from the last look-ahead. A fresh search starts from
		// null, so running out of children reports no next item.
		if (mNeedToFindNextItem)
		{
			mNextItem = null;
			while (mIterator.hasNext())
			{
				NavigationItem curItem = (NavigationItem) mIterator.next();
				curItem.getPermissionId();
				// check on the item's current status
				if (userCanAccessItem(curItem, mPermissions))
				{
					mNextItem = curItem;

					break;
				}
			}
		}
	}

	/**
	 * Returns true if iterator has more elements that are accessible by the
	 * user who owns the permission set passed to the constructor.
	 *  
	 */
	public boolean hasNext()
	{
		findNext();
		mNeedToFindNextItem = false;

		return mNextItem != null;
	}

	/**
	 * Returns the next element in the iterator. Overridden from Iterator.
	 *  
	 */
	public Object next()
	{
		findNext();
		// If next is called without hasNext, it searches on its own, and it returns null rather
		// than throwing once the children run out.
		mNeedToFindNextItem = true;

		return mNextItem;
	}

	/**
	 * Removal of elements iterated over it not allowed by this class.
	 */
	public void remove() throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Determines if the supplied permissions set gives the user access to the
	 * supplied navigation item.
	 * 
	 * @param item
	 *            The NavItem to check
	 * @param perms
	 *            The user's permissions
	 * @return True if the user can access the item, false otherwise
	 */
	private boolean userCanAccessItem(NavigationItem item, PermissionSet perms)
	{
		boolean canAccess = false;
		// A set permission state grants access. Otherwise only the wildcard permission string "*"
		// does.
		if (perms.getState(item.getPermissionId()))
			canAccess = true;
		else
		{
			// does permission string equal * ?
			String s = item.getPermission();
			if (s.equals("*"))
				canAccess = true;
		}
		return canAccess;
	}
}
