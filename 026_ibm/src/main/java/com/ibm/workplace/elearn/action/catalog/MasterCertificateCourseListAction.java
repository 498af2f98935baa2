/*
 * Drives the course-list step of the certificate master wizard, where courses and other masters
 * are gathered into the current master's flat course tree. On "updateWizard" the masters collected
 * in the wizard are put at the front of the tree, the collection is cleared, and the inherited
 * handling then runs. On "continue" the inherited handling runs first; then the next step (renewal
 * or folder) is chosen, and the wizard is loaded with the root trail and a page of folders. Any
 * other event goes straight to the inherited handling. The wizard is read from the session on each
 * call, and doPerform casts it to MasterCertificateWizard.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MasterCertificateCourseListAction extends MasterCourseListAction
{

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.MasterCourseListAction#getNavKey()
     */
    @Override
    protected String getNavKey()
    {
        return "catalog.createMaster.certificateMaster.courseList";
    }
	
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.catalog.MasterCourseListAction#saveMaster(com.ibm.workplace.elearn.model.BaseMasterHelper)
     */@Override
     public void saveMaster(BaseMasterHelper masterHelper)
     throws ServiceException, SystemBusinessException
     {
         // nothing is saved at this step
     }

     /**
      * Get the master's model object for the selected type
      * @param request
      * @return BaseMasterHelper
      */
     @Override
     protected BaseMasterHelper getMaster(HttpServletRequest request)
     {
         // Returns the wizard's current master rather than anything held by the form, so inherited
         // code calling getMaster works on the same object this action edits.
         return ((MasterCertificateWizard)request.getSession().getAttribute("wizard")).getCurrentMaster(); 
     }

     @Override
     public boolean validateWizard(HttpServletRequest request)
     {
         Object wizard = getWizard(request);
         // True only for a MasterCertificateWizard. doPerform casts the session wizard to that
         // type without checking it again.
         return (wizard != null && wizard instanceof MasterCertificateWizard);
     }

     /* (non-Javadoc)
      * @see com.ibm.workplace.elearn.action.catalog.MasterCourseListAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
      */
     @SuppressWarnings("unchecked")
     @Override
     protected ActionForward doPerform(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse) throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException
     {
         aRequest.getSession();
         String language = JspUtil.getLanguageAsString(aRequest);
         JspUtil.getLocale(aRequest);
         
         MasterCertificateListForm lForm = (MasterCertificateListForm) aForm;  
         MasterCertificateWizard lWizard = (MasterCertificateWizard)getWizard(aRequest);
         // Only "updateWizard" and "continue" get special handling here; a null event matches
         // neither and falls through to the inherited handling.
         String lEvent = lForm.getUserEvent();
         CertificateMasterHelper lCurrentMaster = lWizard.getCurrentMaster();
         
         if ("updateWizard".equals(lEvent)) {
             // user requested that changes to the model be saved in the wizard
             
             List aActiveMasters = lWizard.getMasters();
             // With a null or empty list the tree is left unchanged, but the wizard's masters are
             // still cleared below.
             if (null != aActiveMasters && aActiveMasters.size() > 0)
             {
             	// insert each selected master at the top of the flat course tree
             	FlatMetaDataTreeHelper flatTree = lCurrentMaster.getFlatCourseTree();
           	 
             	Iterator iter = aActiveMasters.iterator();
             	BaseMasterHelper curr;
             	while (iter.hasNext()) {
             		curr = (BaseMasterHelper)iter.next();
             		// Each insert at index 0 pushes earlier inserts down, so the masters end up in
             		// reverse iteration order: for [A, B, C] the tree starts C, B, A, followed by
             		// the nodes it already had.
             		flatTree.insertNode(0, new MasterCurriculumTreeNodeHelper(curr));
             	}             
             }

             // Clearing the collection stops a repeated "updateWizard" from inserting the same
             // masters a second time.
             lWizard.setMasters(null);
         } else if ("continue".equals(lEvent)) {
             // The forward returned by the inherited handling is ignored, and the "nav" attribute
             // set just after replaces any value it set.
             super.doPerform(aMapping, aForm, aRequest, aResponse);
             
             // The renewable flag was copied from the details form by
             // MasterCertificateDetailsAction.processForm, so that step's choice decides which
             // page follows.
             if (lCurrentMaster.getIsRenewable()) {
                 aRequest.setAttribute("nav", "catalog.createMaster.certificateMasterRenewable.setRenewal");
             }
             else {
             	 aRequest.setAttribute("nav", "catalog.createMaster.certificateMaster.setFolder");
                 
             }
             
             CatalogModule lCatalogModule = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
             
             // The trail and the folder page are stored in the session wizard, so they outlive
             // this request.
             lWizard.setParentTrail(lCatalogModule.getPathToRoot(0, null)); // get path to ROOT for start
 
             // The folder page is fetched in the request's language and registered with JspUtil
             // for the request before it is stored in the wizard.
             PageIterator folders = lCatalogModule.getFolderContentsFoldersOnly(0, null, 200, language);
             JspUtil.initializePageIterator(aRequest, folders);
             lWizard.setFolders(folders);
             
             return aMapping.findForward("success");
         } 
         
         // Reached for "updateWizard" after the tree has been changed, and for every event other
         // than "continue".
         return super.doPerform(aMapping, aForm, aRequest, aResponse);
     }

}
