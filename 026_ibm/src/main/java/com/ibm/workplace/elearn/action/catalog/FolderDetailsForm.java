/*
 * Fills the folder edit form from the wizard's selected tree node. It also carries over any
 * business exception stored on the request, so the page can show the error.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

public class FolderDetailsForm extends FolderForm {
    private static final long serialVersionUID = 1L;

    /** 
     * Initalize the folder form with the currently selected node of the tree
     */
    public void prepopulate(HttpServletRequest request){
        // With no wizard, or one that is not a FolderController, the form is left as it is; the
        // cast below assumes the selected node is a Folder.
        Object wizard = this.getWizard(request);
        if( null != wizard && (wizard instanceof FolderController)){ 
            FolderController folderWizard = (FolderController)wizard;
            Folder currentNode = (Folder) folderWizard.getSelectedNode();
            this.setDescription (currentNode.getDescription());
            this.setTitle       (currentNode.getTitle());            
            
            // FolderDetailsAction stores this attribute when updating the folder fails.
            BusinessException businessException = (BusinessException)request.getAttribute("businessException");
            if(null != businessException){
                setBusinessException(businessException);
            }
        }       
    }

   
}
