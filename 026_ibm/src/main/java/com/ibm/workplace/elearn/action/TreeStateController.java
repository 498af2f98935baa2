package com.ibm.workplace.elearn.action;

import com.ibm.workplace.db.persist.PageIterator;

import java.util.List;

/**
 * Defines a base set of properties that allow an action class to work
 * on persistent beans that return a tree structure
 */
public interface TreeStateController
{
    public String getParentFolderID();

    /**
     * @param folderID  the id of the parent folder
	 */
    public void setParentFolderID(String folderID);

    // pages
    /**
     *
     * @param pages
     */
    public void setPages(PageIterator pages);

    public PageIterator getPages();

    // trail
    /**
     * Trail of the parent folders
     */
    public List getParentTrail();

    /** Trail of the parent folders
     *@param trail
	 */
    public void setParentTrail(List trail);

    /**
     * @return boolean
     */
    public boolean getSearchMode();

    /**
     * @param mode
     */
    public void setSearchMode(boolean mode);
}
