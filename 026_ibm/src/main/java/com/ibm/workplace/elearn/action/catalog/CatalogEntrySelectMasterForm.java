/*
 * Form for choosing a master in the create-course wizard: on prepopulate it copies the master page
 * iterator, parent folder trail and search mode that the select-master action stored on the
 * CreateCourseWizard into the tree form fields the page renders.
 */
package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;

public class CatalogEntrySelectMasterForm extends CatalogTreeForm
{
    private static final long serialVersionUID = 1L;

    private String mSelectedNodeID = null;
    
    
    /**
     * @return the selected folder/master
     */
    public String getSelectedMasterID()
    {
        return mSelectedNodeID;
    }
    
    /**
     * Sets the selected folder/master.
     * @param selectedFolderID
     */
    public void setSelectedMasterID(String selectedFolderID)
    {
        mSelectedNodeID = selectedFolderID;
    }
    
    public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);
        CreateCourseWizard wizard = (CreateCourseWizard)getWizard(request);
        // With no wizard, the fields keep whatever the parent prepopulate set.
        if (wizard != null)
        {
            setPages(wizard.getMasterPages());
            setParentTrail(wizard.getMasterParentTrail());
            setSearchMode(wizard.getMasterSearchMode());
        }
    }
}
