/*
 * Applies one delete or reorder to the requirement list held by a RequirementsWizard, then
 * refreshes the master's delivery medium and repairs display orders for masters with content. In
 * the schedule-outline mode it also saves the master when the user has permission. Update failures
 * become a read-only flag or a business-exception attribute on the request; otherwise the page
 * goes to the success forward with the mode as nav.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RequirementsAction extends LMSAction
{
	 protected ActionForward doPerform( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
     throws MethodCheckException, IOException, ServletException, SystemBusinessException, ServiceException
	{
        request.getSession();
        RequirementsForm requirementsForm = (RequirementsForm)form;

        String event = requirementsForm.getUserEvent();
		RequirementsWizard wizard = (RequirementsWizard)this.getWizard(request);
		List requirements = wizard.getRequirements();
		String mode = wizard.getRequirementsMode();
		
		// Based on the user action, remove a block or move it in the order.
		int pos = 0;
		// A missing or non-numeric index falls back to 0, so a delete or move then acts on the
		// first block.
		try {
		    pos = Integer.parseInt(requirementsForm.getSelectedIndex());
		} catch (NumberFormatException nfe) {
		    // no valid index selected; keep position 0
		}
		
		// Events are compared case-insensitively; an unknown event skips the reordering but still
		// reaches the update below.
		if (event.equalsIgnoreCase("delete"))
		{
		    // An index outside the list makes List.remove throw IndexOutOfBoundsException.
		    removeResourceBlock(requirements, pos);
		}
		else if(event.equalsIgnoreCase("moveUp"))
		{
		    // Moving the first block up gives i = -1, which swapResourceBlocks ignores.
		    swapResourceBlocks(requirements, pos-1, pos);
		}
		else if(event.equalsIgnoreCase("moveDown"))
		{
		    swapResourceBlocks(requirements, pos, pos+1);
		}
        else if (event.equalsIgnoreCase("moveTop"))
        {
            // Moves the block to index 0 by adjacent swaps while the others keep their relative
            // order; e.g. pos 3 swaps (3,2), (2,1), (1,0).
            for (int i=pos; i > 0; i--)
            {
                swapResourceBlocks(requirements, i, i - 1);
            }
        }
        else if (event.equalsIgnoreCase("moveBottom"))
        {
            // last is size-1; e.g. pos 1 in a list of 4 swaps (1,2), (2,3), and a pos at or past
            // last does nothing.
            int last = requirements.size() - 1;
            for (int i=pos; i < last; i++)
            {
                swapResourceBlocks(requirements, i, i + 1);
            }
        }

		MasterHelper master = wizard.getCourseMaster();

        MastersModule mastersModule =
        (MastersModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

        // update the delivery medium of the master
		master.setDeliveryMedium(CatalogUtil.determineDeliveryMedium(master));

        // Only masters with content get their display orders checked, and saved if repaired.
        if ( master.getHasContent() ) {
            checkRequirementDisplayOrders(master, mastersModule);
        }
		// updateMaster is attempted only in this mode.
		if ( mode.equals("catalog.manageMasters.masterScheduleOutline")) {
            try {
			    // Lacking the update permission, or being refused by access control, shows the
			    // page read-only instead of failing the request.
			    if(JspUtil.userHasPermission(request, "com.ibm.workplace.elearn.module.MastersModuleImpl.updateMaster"))
			        mastersModule.updateMaster(master);
			    else
			        request.setAttribute("readOnly", "true");
            } catch (AccessControlException ace) {
                request.setAttribute("readOnly", "true");
            } catch (ApplicationBusinessException abe) {
                //just catch the exception and set the attribute
                request.setAttribute("businessException", abe);
            } catch (SystemBusinessException sbe)
            {
                // A system exception becomes read-only only when its message contains this code;
                // all other system exceptions propagate.
                if ((sbe.getMessage()).indexOf("CLQAH1507E") != -1)
                {
                    request.setAttribute("readOnly", "true");
                }
                else
                {
                    throw (sbe);
                }
            }
		}

	    // Queried in every mode, whether or not the update above ran or succeeded.
	    requirementsForm.setHasActiveCatalogEntries(mastersModule.masterHasActiveCatalogEntries(master.getOid()));
		
		// pass the requirements mode on to the page
		request.setAttribute("nav", mode);
		
		return (mapping.findForward("success"));
	}
    
    // ---------------------------------------------------------------------
    public boolean validateWizard(HttpServletRequest request) {
        final Object wizard = getWizard(request);
        return (wizard != null) && (wizard instanceof RequirementsWizard);
     }

    //-------------------------------------------------------------------
    // methods used for changing the order of the requirements list
    
    private void removeResourceBlock(List requirements, int index) {
        // After removal the display orders are renumbered 0..size-1 in list order; e.g. removing
        // index 1 of orders [0,1,2] leaves [0,1].
        requirements.remove(index);
        // recalc disporder of all elements in the list
        int size = requirements.size();
        for (int k = 0; k < size; k++) {
            Requirement temp = (Requirement)requirements.get(k);
            temp.setDispOrder(k);
        }
    }
    private void swapResourceBlocks(List requirements, int i , int j) {
        // Out-of-range pairs are ignored, so moving the first block up or the last one down does
        // nothing; callers always pass j = i+1, so only these two bounds need checking.
        if ((i < 0) || (j >= requirements.size())) {
            return;
        }
        Requirement req1 = (Requirement)requirements.get(i);
        Requirement req2 = (Requirement)requirements.get(j);
        // Both the display orders and the list positions are swapped, so the block that ends up at
        // each position keeps that position's old order number; e.g. orders [0,1] stay [0,1] after
        // a swap.
        int temp = req1.getDispOrder();
        req1.setDispOrder(req2.getDispOrder());
        req2.setDispOrder(temp);
        requirements.set(i, req2);
        requirements.set(j, req1);
    }
    
    private void checkRequirementDisplayOrders( MasterHelper master, MastersModule mastersModule )
            throws SystemBusinessException
    {
        List allRequirements = master.getRequirements();
        boolean updateRequirements = false;
        int len = allRequirements.size();
        // A single -1 display order marks the list as unnumbered; in that case every requirement
        // is renumbered by its list position and the requirements are saved, otherwise nothing is
        // saved.
        for ( int i = 0; i < len; ++i ) {
            Requirement requirement = (Requirement)allRequirements.get( i );
            if ( -1 == requirement.getDispOrder() ) {
                updateRequirements = true;
                break;
            }
        }
        
        if ( updateRequirements ) {

            for ( int i = 0; i < len; ++i ) {
                Requirement requirement = (Requirement)allRequirements.get( i );
                requirement.setDispOrder( i );
            }
            mastersModule.saveRequirements(master);
        }
    }
}
