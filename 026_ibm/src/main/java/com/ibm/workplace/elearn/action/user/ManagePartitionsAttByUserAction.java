package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that shows the attribute partitions of the single
 * user held in the ManagePartitionsWizard.
 */
public final class ManagePartitionsAttByUserAction extends LMSAction implements ActionConstants {

    /**
     * Process the specified HTTP request, and create the corresponding HTTP response (or
     * forward to another web component that will create it). Return an <code>ActionForward </code>
     * instance describing where and how control should be forwarded.
     * @param mapping The ActionMapping used to select this instance
     * @param form The Form Bean for this request
     * @param request The HTTP Request we are processing
     * @param response The HTTP Response we are creating
     * @return ActionForward describing where and how control should be forwarded
     */

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws ServiceException, MethodCheckException, SQLException, SystemBusinessException {
                
        List partitionList = null;
        String userEvent = ((ManagePartitionsForm) form).getUserEvent();
        // The same "success" forward is returned for every event, including ones not handled
        // below.
        ActionForward nextForward = mapping.findForward("success");
        PartitionModule pm = (PartitionModule) ServiceLocator.getService(PartitionModule.SERVICE_NAME); 
        ManagePartitionsWizard wizard = getManagePartitionsWizard(request);
        // "continue" only sets navigation. The partitions already held in the wizard are not
        // reloaded.
        if ((null != userEvent) && (userEvent.equalsIgnoreCase("continue"))) {
            request.setAttribute("nav", "users.managePartitions");      
        }
        else {
            // Comparison ignores case, so "None" and "UPDATEWIZARD" also reload. Any other event
            // sets no attributes at all.
            if ((null == userEvent) || (userEvent.equalsIgnoreCase("none"))
                    || (userEvent.equalsIgnoreCase("updateWizard"))) {
                // Type 0 here, while ManagePartitionsDCByUserAction asks for type 1 for the same
                // user.
                partitionList = pm.findUserPartitions(wizard.getSingleUserOid(), 0);              
                // A null list skips translation but is still stored below, so the wizard and
                // request both hold null.
                if( partitionList!=null )
                {
                    Locale locale = JspUtil.getLanguage(request);
                    I18nFacade facade = JspUtil.getFacade(request);
                    // Maps attribute names to display names for the request's locale. A name
                    // missing from the map gets a null translated name.
                    HashMap<String, String> attributeNames = facade.getPreferenceStoreInstance(locale).getPartitionAttributeNames();
                    
                    // Unchecked cast: every element must be a PartitionHelper or the loop throws
                    // ClassCastException.
                    for( PartitionHelper helper : (List<PartitionHelper>) partitionList )
                    {
                        String name = helper.getAttributeName();
                        helper.setTranslatedAttributeName(attributeNames.get(name));
                    }
                }
                
                // ManagePartitionsByUserForm.prepopulate reads these helpers back from the wizard.
                wizard.setHelpers(partitionList);
                request.setAttribute("partitions", partitionList);
                request.setAttribute("nav", "users.managePartitions.attByUser.addRemoveModify");
            }

        }
        return nextForward;
    }

    /**
     * get the wizard from the request information
     * @param request
     * @return the session's ManagePartitionsWizard, or a new one stored in the session
     */
    private ManagePartitionsWizard getManagePartitionsWizard(HttpServletRequest request) {
        Object wizardObject = null;
        ManagePartitionsWizard wizard = null;

        wizardObject = getWizard(request);
        if (wizardObject != null) {
            if (wizardObject instanceof ManagePartitionsWizard) {
                wizard = (ManagePartitionsWizard) wizardObject;
            } else {
                wizard = new ManagePartitionsWizard();
                request.getSession().setAttribute("wizard", wizard);
            }
        } else {
            wizard = new ManagePartitionsWizard();
            request.getSession().setAttribute("wizard", wizard);
        }
        return wizard;
    }
}
