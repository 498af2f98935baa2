package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.TreeStateController;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.List;

/**
 * Holds the tree selection, folder paging, search, drag/drop and calendar state shared by catalog
 * wizards. Subclasses supply the catalog through getCatalog().
 */
public abstract class CatalogWizard implements Wizard,
                                               TreeStateController,
                                               RelocateWizard,
                                               CalendarData,
                                               com.ibm.workplace.elearn.action.search.PopupWizard,
                                               ACLWizard

{

    private static final long serialVersionUID = -1757776457111085989L;

    /**
     * Gets the catalog
     */

    public abstract int getCatalog();

    /**
     * Gets the advancedSearch
     *
     * @return Returns a boolean
     */
    private boolean mAdvancedSearch = false;

    public boolean getAdvancedSearch() {
        return mAdvancedSearch;
    }

    /**
     * Sets the advancedSearch
     *
     * @param advancedSearch The advancedSearch to set
     */
    public void setAdvancedSearch(boolean advancedSearch) {
        mAdvancedSearch = advancedSearch;
    }

    /**
     * Cached object for last selected node in tree.
     */
    private Object mSelectedNode = null;

    /**
     * @return the last selected node in the tree cached in the treewizard.
     */
    public Object getSelectedNode() {
        return mSelectedNode;
    }

    /**
     * Cache the node in the wizard.
     * 
     * @param node last selected node
     */
    public void setSelectedNode(Object node) {
        mSelectedNode = node;
    }

    /**
     * @return the objectID of the master object associated with the last
     *         selected node in the tree. If the last selected node is a folder
     *         then just return the folder objectID.
     */
    public String getSelectedNodeOid() {

        // Returns null when no node is cached or the node is none of the three types. The checks
        // run in order and the first match supplies the oid.
        String oid = null;
        if (mSelectedNode instanceof TreeNode) {
            oid = ((TreeNode) mSelectedNode).getOid();
        } else if (mSelectedNode instanceof BaseMasterHelper) {
            oid = ((BaseMasterHelper) mSelectedNode).getOid();
        } else if (mSelectedNode instanceof CatalogEntryHelper) {
            oid = ((CatalogEntryHelper) mSelectedNode).getOid();
        }

        return oid;
    }

    /**
     * @return objecttype for the selected node. (-1): Unknown Type 0:
     *         Folder/TreeNode 1: Course and catalog entry 2: Curriculum 3:
     *         Certificate
     */
    public int getSelectedNodeType() {

        // The checks run in order and the first match wins, so an object that fits several types
        // gets the earliest code. MasterHelper and CatalogEntryHelper both map to 1, and a null
        // node gives -1.
        int nodeType = -1;
        if (mSelectedNode instanceof TreeNode) {
            nodeType = 0;
        } else if (mSelectedNode instanceof MasterHelper) {
            nodeType = 1;
        } else if (mSelectedNode instanceof CurriculumMasterHelper) {
            nodeType = 2;
        } else if (mSelectedNode instanceof CertificateMasterHelper) {
            nodeType = 3;
        } else if (mSelectedNode instanceof CatalogEntryHelper) {
            nodeType = 1;
        }

        return nodeType;
    }

    /**
     * The ID of the parent folder. This is only used
     * for listing course/curriculums and certificates.
     */
    private String mParentFolderId = null;

    /**
     * Iterator of CatalogTreeNode objects in this folder.
     */
    private PageIterator mPageIterator = null;

    /**
     * Are we in search mode?
     */
    private boolean mInSearchMode = false;

    public void setPages(PageIterator pages) {
        mPageIterator = pages;
    }

    public PageIterator getPages() {
        return mPageIterator;
    }

    public String getParentFolderID() {
        return mParentFolderId;
    }

    public void setParentFolderID(String folderId) {
        mParentFolderId = folderId;
    }

    public boolean getSearchMode() {
        return mInSearchMode;
    }

    public void setSearchMode(boolean inSearchMode) {
        mInSearchMode = inSearchMode;
    }

    /**
     * Variables used for manipulation of drag/drop.
     */
    private PageIterator mCopyFolders = null;
    private String mCopyParentFolderId = null;
    private List mParentTrail = null;

    public PageIterator getCopyFolders() {
        return mCopyFolders;
    }

    public void setCopyFolders(PageIterator it) {
        mCopyFolders = it;
    }

    public String getCopyParentFolderId() {
        return mCopyParentFolderId;
    }

    public void setCopyParentFolderId(String folderID) {
        mCopyParentFolderId = folderID;
    }

    public List getParentTrail() {
        return mParentTrail;
    }

    public void setParentTrail(List trail) {
        mParentTrail = trail;
    }

    /**
     * @return true if the selected node is a Folder. The currently selected
     *         node resides in the tree wizard.
     */
    public boolean getSelectedNodeIsFolder() {
        // True only when the cached node is a TreeNode.
        return (0 == getSelectedNodeType());
    }

    /**
     * form name of the form the wizard is linked to
     */
    private String mFormName = null;

    public String getFormName() {
        return mFormName;
    }

    public void setFormName(String name) {
        mFormName = name;
    }

    /**
     * calendar data bean
     */
    private CalendarDataBean mCalendarDataBean;

    public CalendarDataBean getCalendarDataBean() {
        return mCalendarDataBean;
    }

    public void setCalendarDataBean(CalendarDataBean calendarDataBean) {
        mCalendarDataBean = calendarDataBean;
    }

    /**
     * Wrapper methods around the selected node, for JSP takes.
     */
    public String getNodeOid() {
        // Requires the cached node to be a non-null CatalogTreeNode. Any other object fails the
        // cast.
        return ((CatalogTreeNode) mSelectedNode).getOid();
    }

    public String getNodePosition() {
        // This has the same requirement as getNodeOid.
        return ((CatalogTreeNode) mSelectedNode).getPosition();
    }
}
