package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that shows the partitions of type 1 of the single
 * user held in the ManagePartitionsWizard.
 */
public final class ManagePartitionsDCByUserAction extends LMSAction implements ActionConstants {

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
        ActionForward nextForward = mapping.findForward("success");
        PartitionModule pm = (PartitionModule) ServiceLocator
                .getService(PartitionModule.SERVICE_NAME); 
        
        ManagePartitionsWizard wizard = getManagePartitionsWizard(request);
        // "continue" only sets navigation and leaves the wizard's helpers as they are.
        if ((null != userEvent) && (userEvent.equalsIgnoreCase("continue"))) {
            request.setAttribute("nav", "users.managePartitions");
        }
        else {
            // Events are matched ignoring case. Any other event sets no request attributes.
            if ((null == userEvent) || (userEvent.equalsIgnoreCase("none"))
                    || (userEvent.equalsIgnoreCase("updateWizard"))) {
                // Type 1, where ManagePartitionsAttByUserAction uses 0. No translated attribute
                // names are set on these results.
                partitionList = pm.findUserPartitions(wizard.getSingleUserOid(), 1);              
                
                // Stored even when null, replacing whatever helpers the wizard held before.
                wizard.setHelpers(partitionList);
                request.setAttribute("partitions", partitionList);
                request.setAttribute("nav", "users.managePartitions.dcByUser.addRemoveModify");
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
