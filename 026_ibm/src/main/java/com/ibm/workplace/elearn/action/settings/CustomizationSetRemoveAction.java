package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that handles
 * the popup for removing a CustomizationSet.
 */

public final class CustomizationSetRemoveAction extends LMSAction implements ActionConstants {

    /**
     * Holds, in the user's session, the set loaded when the popup is first shown. A later "save"
     * deletes exactly this set.
     */
    private static final String SESSION_BEAN_KEY = "CustomizationSetRemoveAction.bean";

    /**
     * Process an HTTP request.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param request The servlet request we are processing
     * @param response The servlet response we are processing
     * @return destination
     *
     * @throws  ServiceException
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
     protected ActionForward doPerform(ActionMapping mapping,
                                       ActionForm formInstance,
                                       HttpServletRequest request,
                                       HttpServletResponse response)
                                       throws ServiceException,
                                              MethodCheckException,
                                              SQLException,
                                              SystemBusinessException {

        // Confirmation popup for removal. No event loads the set named by the "oid" request
        // parameter into the form for display. "save" deletes the loaded set. "cancel" only closes
        // the popup.
        SettingsCustomizationSetRemoveForm settingsForm = (SettingsCustomizationSetRemoveForm) formInstance;
        String event = settingsForm.getUserEvent();
        ActionForward forward = mapping.findForward("success");
        CustomizationSetModule customizationSetModule = (CustomizationSetModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule");


        if (null != event && event.equals("save")) {
            // The set to delete comes from the session, filled on the display request, not from the
            // submitted form.
            CustomizationSetBean bean = (CustomizationSetBean) request.getSession().getAttribute(SESSION_BEAN_KEY);
            if (null != bean) {
                customizationSetModule.deleteCustomizationSet(bean);
            }
            forward = mapping.findForward("closePopup");
        }
        else if (null != event && event.equals("cancel")) {
            forward = mapping.findForward("closePopup");

        }
        else if (null == event ) {
            String oid = request.getParameter("oid");
            CustomizationSetBean bean = null;
            // A SystemBusinessException from the lookup is caught here, and the request still
            // forwards to "success".
            try {
                bean = customizationSetModule.adminFindCustomizationSetByOID(oid);
            }
            catch (SystemBusinessException ex) {

            }
            request.getSession().setAttribute(SESSION_BEAN_KEY, bean);

            if ( null != bean ) {
                settingsForm.setName(bean.getName());
                settingsForm.setDir(bean.getLmmResourceDir());
                settingsForm.setWebDir(bean.getLmmWebDir());
                settingsForm.setDsDir(bean.getDsResourceDir());
                settingsForm.setDsWebDir(bean.getDsWebDir());
                // The form shows the localized match type label rather than the number, because
                // this popup only displays the set.
                settingsForm.setMatchType(settingsForm.getMatchTypeString(bean.getMatchType(), request));
                // For match type 2 the form shows the match value. For every other type it shows
                // the match string.
                if ( bean.getMatchType() != 2 ) {
                    settingsForm.setMatch_String(bean.getMatchString());
                }
                else {
                    settingsForm.setMatch_String(bean.getMatchValue());
                }
                settingsForm.setLogoURL(bean.getLogoUrl());
                settingsForm.setExitLogoURL(bean.getLogoffUrl());
                // The primitive flags are boxed for the form's Boolean setters.
                settingsForm.setUseImages(new Boolean(bean.getUseImages()));
                settingsForm.setUseHelp(new Boolean(bean.getUseHelp()));
                settingsForm.setUseCss(new Boolean(bean.getUseCss()));
                settingsForm.setUseJsp(new Boolean(bean.getUseJsp()));
                settingsForm.setUseTemplates(new Boolean(bean.getUseTemplates()));
                settingsForm.setUseText(new Boolean(bean.getUseText()));
             }
        }

        return forward;
    }
}
