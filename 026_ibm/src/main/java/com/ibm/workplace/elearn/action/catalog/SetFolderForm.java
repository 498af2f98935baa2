package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.taglib.TreeBranchController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Base form for set folder jsps.
 */
public class SetFolderForm extends FolderForm implements TreeBranchController {
    
    /**
     * Values below start in their browse-at-root state. SetFolderAction only moves them away from
     * those defaults.
     */
    private static final long serialVersionUID = 1L;
    
    // Event payload, e.g. the page number on a page event.
    private String  mData = null;
    // When expanding a sub-folder. 
    private String  mExpandID = null;
    // Sub-folders below the current node.
    private PageIterator mFolders = null;
    // Path from current node to root.
    private List    mParentTrail = null;
    // ID of the selected folder.
    private String  mSelectedFolderID = null;
    // User event, e.g. "save", "page" or "expansion". 
    private String  mUserEvent = null;
    // True while browsing at root level. 
    private boolean mIsRootFolder = true;
    // Has folder contents access, for selected folder. 
    private boolean mHasAccessToFolderContent = true;
    // Show link for folder creation inside the current folder. 
    private boolean mDisplayCreateFolderLink = true;
    
    /**
     * False when the content access check for the current folder failed.
     * @return    Has access to show folder contents. 
     */
    public boolean getHasAccessToFolderContent() {
        return mHasAccessToFolderContent;
    }
    public void setHasAccessToFolderContent(boolean access) {
        mHasAccessToFolderContent = access;
    }
    
    /**
     * Whether the link to create a folder is shown.
     * @return   False at root level or without folder content access. 
     */
    public boolean getDisplayCreateFolderLink() {
        return mDisplayCreateFolderLink;
    }
    public void setDisplayCreateFolderLink(boolean display) {
        mDisplayCreateFolderLink = display;
    }

    /**
     * @return        True when at set folder root level. 
     */
    public boolean getIsRootFolder() {
        return mIsRootFolder;
    }
    public void setIsRootFolder(boolean isRootFolder) {
        mIsRootFolder = isRootFolder;
    }

    /**
     * Additional event data, e.g. the page number on a page event.
     * @return   Meta data payload. 
     */
    public String getData() {
        return mData;
    }
    public void setData(String data) {
        mData = data;
    }
    
    /**
     * Current event, e.g. "save", "page" or "expansion".
     * @return Current event. 
     */
    public String getUserEvent() {
        return mUserEvent;
    }
    public void setUserEvent(String userEvent) {
        mUserEvent = userEvent;
    }

    /**
     * Folder to be expanded.
     * @return Folder ID. 
     */
    public String getExpandID() {
        return mExpandID;
    }
    public void setExpandID(String expand) {
        mExpandID = expand;
    }

    /**
     * The selected catalog entry.
     */
    public List getCurrentNodes() {
        // Nothing to select by default.
        return null;
    }

    /**
     * Sub-folders inside the current folder.
     * @return       Current sub-folders.
     */
    public PageIterator getFolders() {
        return mFolders;
    }
    public void setFolders(PageIterator folders) {
        mFolders = folders;
    }

    /**
     * Path to root from target object context.
     * @return Path to root.
     */
    public List getParentTrail() {
        return mParentTrail;
    }
    public void setParentTrail(List parentTrail) {
        mParentTrail = parentTrail;
    }

    /**
     * ID of selected folder, i.e. "set selected".
     * @return    Folder ID. 
     */
    public String getSelectedFolderID() {
        return mSelectedFolderID;
    }
    public void setSelectedFolderID(String id) {
        mSelectedFolderID = id;
    }

    /**
     * Initialize the set folder form with the wizard's current sub-folders
     * and parent trail.
     * 
     * @param request   Servlet request context.
     */
    public void prepopulate(HttpServletRequest request) {
        // The superclass runs first. The wizard's pages and trail then replace whatever folder
        // state it set.
        super.prepopulate(request);
        
        TreeStateController wiz = (TreeStateController)getWizard(request);        
        setFolders(wiz.getPages());
        setParentTrail(wiz.getParentTrail());        
        
        // Hide the create folder link at root level or without folder content access.
        if (getIsRootFolder() || !getHasAccessToFolderContent())
            setDisplayCreateFolderLink(false);
    }
}
