/*
 * Manages the renewal course list of a certificate master edited in the masters wizard. getMaster
 * and getNavKey feed the inherited renewal-list action. doPerform adds one step before delegating:
 * on the "updateWizard" event sent back from a search, each picked master of type 1 is inserted
 * into the certificate's flat renewal course tree. The wizard's pick list is then cleared. Any
 * other event goes straight to the superclass.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageCertificateRenewalListAction extends MasterRenewalListAction
{
    protected String getNavKey()
    {
        return "catalog.manageMasters.certificateMasterSetRenewal";
    }

    protected BaseMasterHelper getMaster(HttpServletRequest request)
    {
        HttpSession session = request.getSession();
        CatalogMastersWizard wizard = (CatalogMastersWizard)session.getAttribute("wizard");
        // The selected node must be a BaseMasterHelper; doPerform further needs it to be a
        // CertificateMasterHelper whenever picks are inserted.
        return (BaseMasterHelper)wizard.getSelectedNode();      
    }
    
	public boolean validateWizard(HttpServletRequest request)
	{
		Object wizardObject = getWizard(request);
		return wizardObject != null && wizardObject instanceof CatalogMastersWizard;
	}


    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response) 
    throws MethodCheckException, IOException, ServletException, ServiceException,
    SystemBusinessException 
    {
        request.getSession();

        // The form must be a ManageRenewalListForm, or this cast throws before the event is read.
        ManageRenewalListForm renewalForm = (ManageRenewalListForm)form; 
        BaseMasterSearchWizard wizard = (BaseMasterSearchWizard)getWizard(request);
        String userEvent = renewalForm.getUserEvent();
        
        //return from the content details page with added prequisites
        if ("updateWizard".equals(userEvent))
        {
            BaseMasterHelper master= getMaster(request);
            List<BaseMasterHelper> masters = wizard.getMasters();
            // A null or empty pick list inserts nothing, but the list is still cleared below.
            if( null != masters && masters.size() > 0 )
            {
            	for (BaseMasterHelper pre: masters)
                {
                	
                        // Picks of any other type are skipped without notice; for example, picks
                        // of types 1, 2 and 1 add two nodes.
                        switch (pre.getType())
                        {
                            // only type 1 entries are added to the renewal course tree
                            case 1:
                                ((CertificateMasterHelper)master).getFlatRenewCourseTree().
                                        insertNode(0,new MasterCurriculumTreeNodeHelper(pre));
                                // Each pick is wrapped in a new tree node and inserted at index 0
                                // of the certificate's flat renewal tree.
                                break;
                            default:
                                break;
                        }
                }
       
            }
            // Clearing the picks stops a repeated "updateWizard" submit from inserting the same
            // masters again.
            wizard.setMasters(null);
        }
        // Delegation comes after the insertions, so the inherited handling sees the updated tree.
        return super.doPerform(mapping, form, request, response);
    }
}
