/*
 * Handles one request of the popup that copies or moves a catalog item into another folder,
 * working on a RelocateWizard and a RelocateForm. Access to the selected item is checked first.
 * The form's user event then selects paging through the folder list, copying or moving the item to
 * the chosen folder through the subclass methods copyItem and moveItem, or browsing into a folder,
 * which reloads its subfolders into the wizard. Application and access-control exceptions are put
 * on the request and the page is shown again; other business exceptions propagate.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class RelocateAction extends LMSAction
{
    protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws MethodCheckException, IOException, ServletException, ServiceException, BusinessException
    {
        RelocateWizard wizard = (RelocateWizard) getWizard(request);
        RelocateForm relocateForm = (RelocateForm) form;

        // The default forward shows the popup again; only a completed copy or move switches it to
        // closePopup.
        String forward = "success";               
        String userEvent = relocateForm.getUserEvent();
        
        try
        {
            // Runs before any event is handled, so browsing and paging also fail when the selected
            // item cannot be accessed.
            checkAccessToCopyItem(wizard);
            
            // A null event and the expansion event both lead to browsing; an unrecognised event
            // does nothing and returns the success forward.
            if(userEvent != null && !"expansion".equals(userEvent))
            {
                if ("page".equals(userEvent))
                {
                    handlePageEvent(wizard, relocateForm);
                }
                else if ("copy".equals(userEvent))
                {
                    int catalog = wizard.getCatalog();
                    String destinationId = relocateForm.getSelectedFolderID();
                    Object nodeToCopy = null;
                    
                    // With no destination folder selected nothing is copied and the popup stays
                    // open.
                    if(null != destinationId)
                    {
                        nodeToCopy = wizard.getSelectedNode();
                        copyItem( catalog, nodeToCopy, destinationId );
                        // Resets the wizard's browse folder once the copy is done.
                        wizard.setCopyParentFolderId( null );
                        forward = "closePopup";
                    }
                }
                else if ("move".equals(userEvent))
                {
                    // Stays empty unless the copy details action supplies a parent from the
                    // wizard.
                    String newParentOid = "";
                    int catalog = wizard.getCatalog();
                    String destinationId = relocateForm.getSelectedFolderID();
                    Object nodeToMove = null;
                    
                    if(null != destinationId)
                    {
                        nodeToMove = wizard.getSelectedNode();
                        // only the copy details action sets the node's current parent from the wizard
                        if(this instanceof ManageCopyDetailsAction)
                        {
                            // The cast requires the wizard of a ManageCopyDetailsAction to be a
                            // CatalogWizard; the parent is written into the field that matches the
                            // node's type, entry or master, before moveItem sees the node.
                            CatalogWizard catalogWizard = (CatalogWizard)wizard;
                            newParentOid = catalogWizard.getParentFolderID();
                            if(nodeToMove instanceof CatalogEntryHelper)
                            {
                                CatalogEntryHelper ceHelper = (CatalogEntryHelper)nodeToMove;
                                ceHelper.setParentFolderId(newParentOid);
                            }
                            else if(nodeToMove instanceof MasterHelper)
                            {
                                MasterHelper mHelper = (MasterHelper)nodeToMove;
                                mHelper.setCurrentParentOid(newParentOid);
                            }
                        }
                        
                        moveItem(catalog, nodeToMove, destinationId);
                        wizard.setCopyParentFolderId(null);
                        
                        forward = "closePopup";
                    }
               }
            }
            // browsing on folders
            else
            {
                handleBrowseEvent(userEvent, wizard, relocateForm, request);
            }
        }
        catch (BusinessException e)
        {
            // Application errors and access denials are shown on the same page through the request
            // attribute, and a denial also sets hasAccess to false on the form; any other business
            // exception is rethrown.
            if (e instanceof ApplicationBusinessException)
            {
                request.setAttribute("businessException", e);
                return mapping.findForward("success");
            }
            else if (e instanceof AccessControlException)
            {
                relocateForm.setHasAccess(false);
                request.setAttribute("businessException", e);
                return mapping.findForward("success");
            }
            else
            {
                throw e;
            }
        }
        return mapping.findForward(forward);
    }
    
    protected abstract void copyItem(int catalog, Object nodeToCopy, String destinationId) throws MethodCheckException, ServiceException, BusinessException;
    
    protected abstract void moveItem(int catalog, Object toMove, String newParentId) throws MethodCheckException, ServiceException, BusinessException;
    
    /**
     * Set the current node on the wizard to the node for the new nodeId to browse. Look up the new contents and set them on the wizard.
     * 
     * @param userEvent
     * @param wizard
     * @param relocateForm
     * @param request
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    protected void handleBrowseEvent(String userEvent, RelocateWizard wizard, RelocateForm relocateForm, HttpServletRequest request) throws MethodCheckException, ServiceException, SystemBusinessException
    {
        // On expansion the form's expand ID becomes the wizard's browse folder, with "-1" mapped
        // to null. For other events the expand ID is still used to fetch folders, but the wizard's
        // folder is not changed.
        String nodeId = relocateForm.getExpandID();
        if("expansion".equals(userEvent))
        {
            if(nodeId.equals("-1"))
            {
                nodeId = null;
            }
            wizard.setCopyParentFolderId(nodeId);
        }
        
        CatalogModule model = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        // Only the subfolders of nodeId are fetched, in the user's language, while the trail is
        // built from the wizard's stored folder rather than from nodeId.
        PageIterator copyFolders = model.getFolderContentsFoldersOnly(wizard.getCatalog(), nodeId, 200, JspUtil.getLanguageAsString(request));
        wizard.setParentTrail(model.getPathToRoot(wizard.getCatalog(), wizard.getCopyParentFolderId()));
        // The iterator is initialized for the request before it is stored, so later page events
        // page this stored iterator without a new query.
        JspUtil.initializePageIterator(request, copyFolders);
        wizard.setCopyFolders( copyFolders );
    }
    
    protected void checkAccessToCopyItem(RelocateWizard wizard )throws MethodCheckException, ServiceException, SystemBusinessException
    {
   
        // Hands the selected node and whether it is a folder to the catalog module's access check.
        // The check returns nothing, so a refusal can only arrive as an exception, which doPerform
        // handles.
        String nodeToCopyOid = wizard.getSelectedNodeOid();
        boolean isSelectedNodeFolder = wizard.getSelectedNodeIsFolder();
        int catalog = wizard.getCatalog();
        CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        catalogModule.checkAccess(catalog, nodeToCopyOid, 200, "RelocateAction.doPerform", isSelectedNodeFolder);
    }
    
    protected void handlePageEvent(RelocateWizard wizard, RelocateForm relocateForm ) throws ServiceException, SystemBusinessException
    {
        // The form's data field carries the page number as text; a non-numeric value throws
        // NumberFormatException, which doPerform does not catch.
        wizard.getCopyFolders().setCurrentPageNum(Integer.parseInt(relocateForm.getData()));
        relocateForm.setParentTrail(wizard.getParentTrail());
   }

   public boolean validateWizard(HttpServletRequest request) {
      final Object wizard = getWizard(request);
      return (wizard != null) && (wizard instanceof RelocateWizard);
   }
}
