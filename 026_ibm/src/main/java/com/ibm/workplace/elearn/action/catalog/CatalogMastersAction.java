/*
 * Handles the manage-masters view of the catalog, whose tree holds folders and masters. Each
 * overridden handler works on the node stored on the session wizard, calls CatalogModule or
 * MastersModule, and sets the request attribute "nav" to a view key chosen from the form's submode
 * or the node's type. On AccessControlException the delete, unregister and edit handlers set nav
 * to the matching details view before rethrowing, so the request still names that view as the
 * exception propagates. Node type 0 is a folder; master types 1, 2 and 3 map to the master,
 * curriculum master and certificate master views.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.MasterSearchComponent;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public class CatalogMastersAction extends ManageCatalogAction
{
    /**
     * Submode values come from the form and are compared ignoring case in the edit and navigation
     * handlers.
     */
    public static final String SUBMODE_FOLDER_ACL = "folderAcl";
    public static final String SUBMODE_FOLDER_DETAILS = "folderDetails";
    public static final String SUBMODE_MASTER_DETAILS = "masterDetails";
    public static final String SUBMODE_MASTER_PREREQ = "masterPrereqs";
    public static final String SUBMODE_MASTER_SCHEDULE_OUTLINE = "masterScheduleOutline";
    public static final String SUBMODE_CURRICULUM_MASTER_DETAILS = "curriculumMasterDetails";
    public static final String SUBMODE_CURRICULUM_MASTER_PREREQ = "curriculumMasterPrereqs";
    public static final String SUBMODE_CURRICULUM_MASTER_COURSELIST = "curriculumMasterCourseList";
    public static final String SUBMODE_CERTIFICATE_MASTER_DETAILS = "certificateMasterDetails";
    public static final String SUBMODE_CERTIFICATE_MASTER_PREREQ = "certificateMasterPrereqs";
    public static final String SUBMODE_CERTIFICATE_MASTER_COURSELIST = "certificateMasterCourseList";
    public static final String SUBMODE_CERTIFICATE_MASTER_SETRENEWAL = "certificateMasterSetRenewal";
    /*
     * @see ManageCatalogAction#getDefaultNavKey()
     */
    protected String getDefaultNavKey()
    {
        return "catalog.manageMasters";
    }

    /**
     * @see ManageCatalogAction#getCatalogWizard(HttpServletRequest)
     */
    protected CatalogWizard getCatalogWizard(HttpServletRequest request)
    {
        // The session wizard is reused only if it is a CatalogMastersWizard; a missing wizard or
        // one of any other class is replaced by a new one stored in the session under "wizard",
        // which drops the old wizard's state.
        CatalogMastersWizard wizard = null;
        Object wizardObject = getWizard(request);
        if (wizardObject == null ||
            !(wizardObject instanceof CatalogMastersWizard))
        {
            wizard = new CatalogMastersWizard();
            request.getSession().setAttribute("wizard", wizard);
        }
        else
        {
            wizard = (CatalogMastersWizard)wizardObject;
        }
        return wizard;
    }

    protected BaseSearchComponent getSearchComponent()
    {
        // A new MasterSearchComponent is made on each call, so no search state lives on the
        // action.
        return new MasterSearchComponent();
    }

    /**
     * @see ManageCatalogAction#handleDeleteEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected void handleDeleteEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws
            MethodCheckException,
            ServiceException,
            SystemBusinessException,
            ApplicationBusinessException
    {
        // With no selected oid there is nothing to delete, so a null or empty oid returns without
        // doing anything.
        String currentMasterOid = wizard.getSelectedNodeOid();

        if (null == currentMasterOid
            || currentMasterOid.length() == 0)
        {
            return;
        }

        int type = wizard.getSelectedNodeType();
        CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

        // type 0 is a folder
        if (0 == type)
        {
            // Folders are removed by the inherited deleteFolder; an access or business failure
            // points nav at the folder details view and propagates.
            try
            {
                deleteFolder(currentMasterOid, wizard, request);
            }
            catch (AccessControlException e)
            {
                String navkey = "catalog.manageMasters.folderDetails";
                request.setAttribute("nav", navkey);
                throw e;
            }
            catch (ApplicationBusinessException e)
            {
                String navkey = "catalog.manageMasters.folderDetails";
                request.setAttribute("nav", navkey);
                throw e;
            }
        }
        else
        {
            // Any nonzero type is treated as a master, so the selected node must be a
            // BaseMasterHelper for this cast to succeed.
            BaseMasterHelper helper = (BaseMasterHelper) wizard.getSelectedNode();
            try
            {
                deleteMaster(helper);
                // Only after the delete succeeds does the browse handler run with the same form
                // and wizard to rebuild the tree contents.
                handleBrowseEvent(form, wizard, request);
            }
            catch (AccessControlException e)
            {
                String navkey = "catalog.manageMasters.masterDetails";
                // Helper type 2 selects the curriculum details view and type 3 the certificate
                // details view; every other type keeps the plain master details view.
                if (2 == helper.getType())
                {
                    navkey = "catalog.manageMasters.curriculumMasterDetails";
                }
                else if (3 == helper.getType())
                {
                    navkey = "catalog.manageMasters.certificateMasterDetails";
                }
                request.setAttribute("nav", navkey);
                throw e;
            }
        }
    }

    /**
     * @see ManageCatalogAction#handleUnregisterEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected void handleUnregisterEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        try
        {
            // The selected node must be a BaseMasterHelper; a null node reaches unregisterMaster,
            // which does nothing with it.
            BaseMasterHelper masterHelper = (BaseMasterHelper) wizard.getSelectedNode();
            CatalogModule cm =  (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
            unregisterMaster(masterHelper);
        }
        catch (AccessControlException e)
        {
            String navkey = "catalog.manageMasters.masterDetails";
            request.setAttribute("nav", navkey);
            throw e;
        }
    }

    /**
     * @see ManageCatalogAction#handleEditEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected void handleEditEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, AccessControlException
    {
        // nav stays null when the submode matches none of the four details submodes, and that null
        // is then set on the request.
        String nav = null;

        CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

        String submode = form.getSubMode();
        Object item = wizard.getSelectedNode();
        if (submode.equalsIgnoreCase(SUBMODE_FOLDER_DETAILS))
        {
            try
            {
                // checkAccess signals a denial by throwing AccessControlException; nav moves to
                // the edit view only when it returns normally. Folders pass true as the last
                // argument and every master kind passes false.
                cm.checkAccess(0, ((Folder) item).getOid(), 200, "handleEditEvent", true);
                nav = "catalog.manageMasters.fdEdit";
            }
            catch (AccessControlException e)
            {
                nav = "catalog.manageMasters.folderDetails";
                request.setAttribute("nav", nav);
                throw e;
            }
        }
        else if (submode.equalsIgnoreCase(SUBMODE_MASTER_DETAILS))
        {
            try
            {
                cm.checkAccess(0, ((BaseMasterHelper) item).getOid(), 200, "handleEditEvent", false);
                nav = "catalog.manageMasters.mdEdit";
            }
            catch (AccessControlException e)
            {
                nav = "catalog.manageMasters.masterDetails";
                request.setAttribute("nav", nav);
                throw e;
            }
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CURRICULUM_MASTER_DETAILS))
        {
            try
            {
                cm.checkAccess(0, ((BaseMasterHelper) item).getOid(), 200, "handleEditEvent", false);
                nav = "catalog.manageMasters.curriculumMdEdit";
            }
            catch (AccessControlException e)
            {
                nav = "catalog.manageMasters.curriculumMasterDetails";
                request.setAttribute("nav", nav);
                throw e;
            }
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CERTIFICATE_MASTER_DETAILS))
        {
            try
            {
                cm.checkAccess(0, ((BaseMasterHelper) item).getOid(), 200, "handleEditEvent", false);
                nav = "catalog.manageMasters.certificateMdEdit";
            }
            catch (AccessControlException e)
            {
                nav = "catalog.manageMasters.certificateMasterDetails";
                request.setAttribute("nav", nav);
                throw e;
            }
        }

        // Reached only when no check threw; it sets the edit key, or null for an unmatched
        // submode.
        request.setAttribute("nav", nav);
    }

    /**
     * @see ManageCatalogAction#handleNavigationEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected void handleNavigationEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        String nav = null;

        CatalogMastersWizard mWizard = (CatalogMastersWizard)wizard;

        String submode = form.getSubMode();
        // Each submode maps to the catalog.manageMasters view of the same name, for example
        // "masterPrereqs" to "catalog.manageMasters.masterPrereqs"; a submode matching none leaves
        // nav null.
        if (submode.equalsIgnoreCase(SUBMODE_FOLDER_ACL))
        {
            nav = "catalog.manageMasters.folderAcl";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_FOLDER_DETAILS))
        {
            nav = "catalog.manageMasters.folderDetails";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_MASTER_DETAILS))
        {
            nav = "catalog.manageMasters.masterDetails";
        }
        else if(submode.equalsIgnoreCase(SUBMODE_MASTER_PREREQ))
        {
            nav = "catalog.manageMasters.masterPrereqs";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_MASTER_SCHEDULE_OUTLINE))
        {
        	nav = "catalog.manageMasters.masterScheduleOutline";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CURRICULUM_MASTER_DETAILS))
        {
        	nav = "catalog.manageMasters.curriculumMasterDetails";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CURRICULUM_MASTER_PREREQ))
        {
        	nav = "catalog.manageMasters.curriculumMasterPrereqs";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CURRICULUM_MASTER_COURSELIST))
        {
            // The curriculum course list always opens; a failed access check only sets the request
            // attribute readOnly to "true" instead of throwing.
            try
            {
                BaseMasterHelper mHelper = (BaseMasterHelper) mWizard.getSelectedNode();
                CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
                cm.checkAccess(0, mHelper.getOid(), 200, "handleNavigationEvent", false);

        	} catch (AccessControlException e) {
				request.setAttribute("readOnly","true");
        	}
        	nav = "catalog.manageMasters.curriculumMasterCourseList";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CERTIFICATE_MASTER_DETAILS))
        {
            nav = "catalog.manageMasters.certificateMasterDetails";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CERTIFICATE_MASTER_PREREQ))
        {
            nav = "catalog.manageMasters.certificateMasterPrereqs";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CERTIFICATE_MASTER_COURSELIST))
        {
            // Same rule as the curriculum course list: a denied check opens the certificate course
            // list marked readOnly.
            try
            {
                BaseMasterHelper mHelper = (BaseMasterHelper) mWizard.getSelectedNode();
                CatalogModule cm = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
                cm.checkAccess(0, mHelper.getOid(), 200, "handleNavigationEvent", false);
        	} catch (AccessControlException e) {
				request.setAttribute("readOnly","true");
        	}
            nav = "catalog.manageMasters.certificateMasterCourseList";
        }
        else if (submode.equalsIgnoreCase(SUBMODE_CERTIFICATE_MASTER_SETRENEWAL))
        {
            nav = "catalog.manageMasters.certificateMasterSetRenewal";
        }
        request.setAttribute("nav", nav);
    }

    /**
     * @see ManageCatalogAction#handleLimitOfferingsEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected boolean handleLimitOfferingsEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        return false;
    }

    /**
     * @see ManageCatalogAction#handleSelectionEvent(CatalogTreeForm, CatalogWizard, HttpServletRequest)
     */
    protected void handleSelectionEvent(
        CatalogTreeForm form,
        CatalogWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        String nav = null;

        Object item = null;
        String itemID = form.getExpandID();
        // Form type 0 loads the folder named by expandID from CatalogModule; any other type loads
        // a master with that oid from MastersModule.
        if (form.getType() == 0) // query user selection.
        {
            // user selects a folder.
            CatalogModule cm = (CatalogModule)
                (ServiceLocator.getService(CatalogModule.SERVICE_NAME));
            item = cm.getFolder(0, itemID);
            nav = "catalog.manageMasters.folderDetails";
        }
        else
        {
            // user select a master.
            MastersModule mm = (MastersModule)
                (ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule"));
            item = mm.findMasterByOid(itemID);
            // A master type outside 1 to 3 matches no case, so nav stays null while the master is
            // still stored as the selection.
            switch(((BaseMasterHelper)item).getType()){
            case 1:
                nav = "catalog.manageMasters.masterDetails";
                break;
            case 2:
            	nav = "catalog.manageMasters.curriculumMasterDetails";
                break;
            case 3:
            	nav = "catalog.manageMasters.certificateMasterDetails";
                break;
            }           
        }

        // The chosen node is kept on the wizard, where the delete, unregister, edit and navigation
        // handlers read it on later requests.
        wizard.setSelectedNode(item);

        request.setAttribute("nav", nav);
    }

    private void deleteMaster(BaseMasterHelper m)
        throws 
            MethodCheckException, 
            ServiceException, 
            SystemBusinessException
    {
        // A null master is ignored, so deleting with no master selected changes nothing before the
        // tree is browsed again.
        if (null != m)
        {
            MastersModule mm = (MastersModule)
                (ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule"));
            mm.deleteMaster(m);
        }
    }

        private void unregisterMaster(BaseMasterHelper m)
            throws 
                MethodCheckException, 
                ServiceException, 
                SystemBusinessException
        {
            if (null != m)
            {
                CatalogModule cm = (CatalogModule)
                    (ServiceLocator.getService(CatalogModule.SERVICE_NAME));
                // Unregistering passes only the master's oid to CatalogModule, whereas deleting
                // hands the whole helper to MastersModule.
                cm.unregisterMaster(m.getOid());
            }
        }

}
