package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shared folder edit action. Subclasses supply the tree modes and the selected folder.
 */
public abstract class FolderDetailsAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException {

        ActionForward viewPageDefn = null;
        String currentMode = null;

        FolderDetailsForm myForm = (FolderDetailsForm)form;
        currentMode = getNextMode();
        
        String doForm = myForm.getUserEvent();
        /* Handle fld edit screen */
        if("save".equals(doForm)){
            Folder mySelectedFolder = getSelectedFolder(request);
            // Title and description are applied to the selected folder before validation, so they
            // stay on it even when validation fails.
            mySelectedFolder.setTitle(myForm.getTitle());
            mySelectedFolder.setDescription(myForm.getDescription());
            Hashtable errCol = mySelectedFolder.validate();
            // On validation errors, return to the folder edit screen without calling updateFolder.
            if (null != errCol && errCol.size() > 0) {
                myForm.setErrorList(errCol);
                request.setAttribute("nav", getCurrentMode());
                viewPageDefn = mapping.findForward("success");
                return viewPageDefn;
            }
            
            // call update only if there are no validation errors
            try {
                    CatalogModule myFolderSvc = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
                    myFolderSvc.updateFolder(mySelectedFolder);
            } catch (ApplicationBusinessException ex) {
                // FolderDetailsForm.prepopulate picks up this attribute. The view stays in the
                // current mode instead of moving on.
                request.setAttribute("businessException", ex);
                request.setAttribute("nav", getCurrentMode());
                viewPageDefn = mapping.findForward("success");
                return viewPageDefn;
            }
            
       
            
        }
        request.setAttribute("nav", currentMode);
        viewPageDefn = mapping.findForward("success");
        return viewPageDefn;
    }


  
    
    /**
     * Returns the next mode of the folder/org tree
     * @return String representing the next mode
     */  
    public abstract String getNextMode();
    
    /**
     * Returns the current mode of the folder/org tree
     * @return String representing the current mode
     */
    public abstract String getCurrentMode();

    /**
     * Returns the currently selected folder of the tree
     * @param request
     * @return Folder representing the currently selected item in the tree
     */
    public abstract Folder getSelectedFolder(HttpServletRequest request);

}
