/*
 * Entry action for managing directory-context partitions. It makes sure a manage-partitions wizard
 * is in the session and names its form "usersManagePartitionsForm". On first display or
 * "updateWizard", it loads partitions of type 1 from the partition service into both the wizard
 * and the request. The list set through setHelpers is the one the modify and remove steps search
 * by oid through getHelpers.
 */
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

public final class ManagePartitionsUsingDirectoryContextAction extends LMSAction implements ActionConstants {
    
    /**
     * Always returns "success". "continue" only sets the navigation attribute. Events other than
     * those named change nothing beyond the wizard's form name.
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
                        throws ServiceException,
                                MethodCheckException,
                                SQLException,
                                SystemBusinessException {
                                    
        ActionForward af = null;
                                        
        String userEvent = ( ( ManagePartitionsForm ) form ).getUserEvent();
        af = mapping.findForward("success");
                
        PartitionModule service = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
        ManagePartitionsWizard wizard = getManagePartitionsWizard(request);
        wizard.setFormName("usersManagePartitionsForm");
        List partitions = null;
        if ( userEvent != null && userEvent.equalsIgnoreCase("continue") ) {
            request.setAttribute("nav", "users.managePartitions");
        } else if( null == userEvent || userEvent.equalsIgnoreCase("none") || userEvent.equalsIgnoreCase("updateWizard")  ){
            // Type 1 is the type the directory-context add actions give new partitions.
            partitions = service.findUserPartitions(1);            
            wizard.setHelpers(partitions);                   
            request.setAttribute("partitions", partitions);                                        
            // The navigation key differs from the one set on "continue".
            request.setAttribute("nav", "users.managePartitions.dcByPart");
        }        
        return af;
    }
    
    /**
     * Reuses the session wizard only when it is a ManagePartitionsWizard; otherwise a new one
     * replaces whatever is stored under "wizard".
     */
    private ManagePartitionsWizard getManagePartitionsWizard(HttpServletRequest request) {
        ManagePartitionsWizard wizard = null;
        Object sessWizard = getWizard(request);
        if( sessWizard != null && sessWizard instanceof ManagePartitionsWizard){
            wizard = ( ManagePartitionsWizard ) sessWizard;
        } else {
            wizard = new ManagePartitionsWizard();
            request.getSession().setAttribute("wizard",wizard);
        }
        return wizard; 
    }
}
