package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action handles the events associated with choosing an imported master
 * to update. This master will be associated with a Master not registered to the catalog.
 */
public class SelectImportedMasterAsUpdateAction extends LMSAction
{
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws MethodCheckException, IOException, ServletException, MappingException,
        SQLException, ServiceException, SystemBusinessException
    {
        // default nav forward
        String nav = "catalog.updateMaster.selectImport";
        
        SelectMasterForm actionForm = (SelectMasterForm)form;
        String event = actionForm.getUserEvent();

        // get the wizard
        UpdateMasterWizard wizard = getUpdateWizard(request);
        
        // All events return this view, except when Continue was clicked with a master selected
        // while a current master is being worked on; then the update options view is shown
        if("continue".equals(event))
        {
            String masterOid = actionForm.getSelectedMaster();
            // Null and "-1" both count as no selection. In that case nothing is stored and the
            // view stays the same.
            if((null != masterOid) && (!"-1".equals(masterOid)))
            {
                // get master information and save it in the wizard
                MastersModule mastersModule = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                // get the master we're going to add options to
                MasterHelper master = mastersModule.findCourseMasterByOid(masterOid);
                // put user language into the course. This is needed to get the course description and title in the
                // user language
                master.setUserPrefLang(JspUtil.getLanguageAsString(request));
                wizard.setImportedMasterTitle(master.getTitle());
                wizard.setImportedMasterDescription(master.getDescription());
                wizard.setImportedMasterOid(masterOid);
                wizard.setImportedMasterPackageName(master.getPackageName());
                wizard.setImportedMasterPackageSize(master.getPackageSize());
                
                // only go to next screen if a master is there to add options to
                if(null != wizard.getCurrentMaster())
                {
                    nav = "catalog.updateMaster.selectImport.updateOptions";
                }
            }
        }
        // when this button is clicked, it means that the user wants to update the current entry.
        // the master selected for the update was the current master being worked on (mid-flight).
        else if ("updateWizard".equals(event))
        {
            // Moves the wizard's held master into the current master slot and clears the held
            // slot.
            MasterHelper master = (MasterHelper)wizard.getMaster();
            master.setUserPrefLang(JspUtil.getLanguageAsString(request));
            wizard.setCurrentMaster(master);
            wizard.setMaster(null);
        }
        else if("page".equals(event))
        {
            // parseInt throws NumberFormatException if the data is null or not numeric.
            int pageNum = Integer.parseInt(actionForm.getData());
            wizard.getMastersWithPendingUpdates().getPageByNumber(pageNum);
        }   
        // delete the master specified
        else if ("delete".equals(event))
        {
            String masterOid = actionForm.getSelectedMaster();
            MastersModule mastersModule = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
            // An oid that finds no master skips the delete, but the list below is refreshed either
            // way.
            MasterHelper deleteThisMaster = mastersModule.findCourseMasterByOid(masterOid);
            if(null != deleteThisMaster){
                mastersModule.deleteMaster(deleteThisMaster);
            }          
            // This refreshes the pending-updates list, not the imported masters list that the
            // default branch fills.
            this.refreshUnregisteredImportedMasters(wizard, request);
        }
        else
        {
            // Get a page of unregistered (not listed in catalog) masters.
            this.processImportedMasters(wizard, request);
        }
        request.setAttribute("nav", nav);
        return (mapping.findForward("success"));
    }
    
    /**
     * Helper method to get the UpdateMasterWizard from the session..  If the wizard does not exist one will be created
     * 
     * @param request the servlet request containing the wizard
     * @return A wizard, retrieved from the session or created otherwise
     */
    protected UpdateMasterWizard getUpdateWizard(HttpServletRequest request)
    {
        Object wiz = null;
        wiz = getWizard(request);
        if ((wiz == null) || !(wiz instanceof UpdateMasterWizard))
        {
            // A missing wizard, or a wizard of another type, is replaced with a new one that is
            // stored in the session.
            wiz = new UpdateMasterWizard();
            request.getSession().setAttribute("wizard", wiz);
        }
        return (UpdateMasterWizard)wiz;
    }

    /**
     * Helper for processing a list of imported masters
     * 
     * @param wizard
     * @param request
     * @throws MethodCheckException
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    public void processImportedMasters(UpdateMasterWizard wizard, HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        MastersModule mod = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        // The JSP paging helper and the wizard share this same iterator.
        PageIterator iterResults = mod.findUnregisteredMasters(JspUtil.getLanguageAsString(request));
        JspUtil.initializePageIterator(request, iterResults);
        wizard.setImportedMasters(iterResults);        
    }
    
    /**
     * Refresh the unregistered imported master list
     * 
     * @param wizard The catalog wizard to put the results on
     * @param request the servlet request to retrieve the user language from
     * 
     * @throws MethodCheckException
     * @throws ServiceException
     * @throws SystemBusinessException
     */
    private void refreshUnregisteredImportedMasters(UpdateMasterWizard wizard, HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        MastersModule mod = (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
        // Stored as the wizard's masters-with-pending-updates, which the "page" event pages
        // through.
        PageIterator masters = mod.findUnregisteredImportedMasters(JspUtil.getLanguageAsString(request));
        JspUtil.initializePageIterator(request, masters);
        wizard.setMastersWithPendingUpdates(masters);
    }    
}
