/*
 * Handles the add-customization-set popup. A "save" event copies the form into a new
 * CustomizationSetBean with status "A", validates it, and creates it through
 * CustomizationSetModule only when validation reports no errors, then closes the popup. When
 * validation fails, the errors go back on the form and the popup is shown again on "success".
 * "cancel" closes the popup, and any other event, including none, just shows it.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action </strong> that handles
 * the popup for adding a CustomizationSet.
 */

public final class CustomizationSetAddAction extends LMSAction implements ActionConstants {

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

        SettingsCustomizationSetForm settingsForm = (SettingsCustomizationSetForm) formInstance;
        String event = settingsForm.getUserEvent();
        ActionForward forward = mapping.findForward("success");
        CustomizationSetModule bean = (CustomizationSetModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule");
        SettingsModule sBean = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

        if (null != event && event.equals("save")) {
            CustomizationSetBean settings =  new CustomizationSetBean();
            settings.setName(settingsForm.getName());
            settings.setLmmResourceDir(settingsForm.getDir());
            settings.setLmmWebDir(settingsForm.getWebDir());
            settings.setDsResourceDir(settingsForm.getDsDir());
            settings.setDsWebDir(settingsForm.getDsWebDir());
            // The form's match type must be a decimal integer string such as "2"; Integer.parseInt
            // throws NumberFormatException otherwise, before validation runs.
            settings.setMatchType(Integer.parseInt(settingsForm.getMatchType()));
            // The match string and the match value both take this one form field; the edit popup
            // later shows the match value instead of the string for match type 2.
            settings.setMatchString(settingsForm.getMatch_String());
            settings.setMatchValue(settingsForm.getMatch_String());
            settings.setLogoUrl(settingsForm.getLogoURL());
            settings.setLogoffUrl(settingsForm.getExitLogoURL());
            // Every new set is stored with status "A"; the form offers no other choice.
            settings.setStatus("A");

            settings.setUseImages(settingsForm.getUseImages());
            settings.setUseHelp(settingsForm.getUseHelp());
            settings.setUseCss(settingsForm.getUseCss());
            settings.setUseJsp(settingsForm.getUseJsp());
            settings.setUseTemplates(settingsForm.getUseTemplates());
            settings.setUseText(settingsForm.getUseText());

            // The bean checks itself and returns a table of errors; an empty table means it may be
            // created.
            Hashtable errHT = settings.validate();
            if ( errHT.size() == 0 ) {
                // call create
                bean.createCustomizationSet(settings);
                // The forward switches to closing the popup only after createCustomizationSet
                // returns; if create throws, the exception leaves doPerform.
                forward = mapping.findForward("closePopup");
            }
            else {
                // Nothing is created on errors, and the forward stays "success", so the popup is
                // shown again with the error list.
                settingsForm.setErrorList(errHT);

            }
        }
        else if (null != event && event.equals("cancel")) {
            forward = mapping.findForward("closePopup");
        }

        return forward;
    }
}
