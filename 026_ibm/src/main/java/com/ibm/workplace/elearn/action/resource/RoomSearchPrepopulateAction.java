/*
 * Starts a new room search. It replaces whatever wizard the session holds with a new
 * ManageRoomWizard, loads the room-domain custom field definitions into it, and sends the user to
 * the room search page. Each field's required flag is cleared, so the search form does not insist
 * on a value for any of them.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoomSearchPrepopulateAction extends LMSAction
{
    @Override
    protected ActionForward doPerform( ActionMapping mapping,
                                        ActionForm    baseform,
                                        HttpServletRequest    request,
                                        HttpServletResponse   response)
                                        throws Exception
    {
        // A new wizard on every call, so room, location and search state from an earlier pass is
        // lost once this one replaces the session copy.
        ManageRoomWizard wizard = new ManageRoomWizard();
        ResourceModule resourceModule = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

        /// add custom fields
        CustomFieldModule cfService = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
        List customFields = cfService.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_ROOM);
        for (CustomFieldHelper helper : (List<CustomFieldHelper>)customFields)
        {
            // Helpers with no bean are left untouched but stay in the list handed to the wizard.
            if (helper.getCustomFieldBean() != null)
            {
                helper.getCustomFieldBean().setRequired(false);
            }
        }
        wizard.setCustomFields(customFields);       
        //// end of add custom fields

        request.getSession().setAttribute("wizard",wizard);
        request.setAttribute("nav", "resources.searchRoom");
        return mapping.findForward("success");
    }
}
