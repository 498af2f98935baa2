/*
 * Handles the edit-customization-set popup across two requests that share state through the HTTP
 * session. The first request, with no event, loads the set named by the "oid" parameter, stores it
 * in the session and fills the form from it. A later "save" copies the form back onto that same
 * session instance, validates it and updates it through CustomizationSetModule, closing the popup
 * only when there are no errors. "cancel" just closes the popup, so a display request must come
 * before any save can change something.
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
 * the popup for editing a CustomizationSet.
 */

public final class CustomizationSetUpdateAction extends LMSAction implements ActionConstants {

    /**
     * Holds, in the user's session, the set loaded when the popup is first shown. A later "save"
     * edits and updates this same instance.
     */
    private static final String SESSION_SET_KEY = CustomizationSetUpdateAction.class.getName() + ".bean";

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
        CustomizationSetModule customizationSetModule = (CustomizationSetModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule");
        SettingsModule sBean = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

        if (null != event && event.equals("save")) {

            // The set to update comes from the session, not from anything in the submitted form,
            // so a save always targets the set loaded by the last display request in this session.
            CustomizationSetBean settings = (CustomizationSetBean) request.getSession().getAttribute(SESSION_SET_KEY);
            if ( null == settings ) {
                // With no prior display request, or when that lookup found nothing, save stops
                // here and returns "success" without changing anything.
                return forward;
            }
            settings.setName(settingsForm.getName());
            settings.setLmmResourceDir(settingsForm.getDir());
            settings.setLmmWebDir(settingsForm.getWebDir());
            settings.setDsResourceDir(settingsForm.getDsDir());
            settings.setDsWebDir(settingsForm.getDsWebDir());
            // Integer.parseInt needs a decimal string such as "2" here; anything else throws
            // NumberFormatException before validation.
            settings.setMatchType(Integer.parseInt(settingsForm.getMatchType()));
            // Match string and match value both take the single form field, whatever the match
            // type.
            settings.setMatchString(settingsForm.getMatch_String());
            settings.setMatchValue(settingsForm.getMatch_String());
            settings.setLogoUrl(settingsForm.getLogoURL());
            settings.setLogoffUrl(settingsForm.getExitLogoURL());
            // Saving sets the status to "A" whatever the stored status was.
            settings.setStatus("A");

            settings.setUseImages(settingsForm.getUseImages());
            settings.setUseHelp(settingsForm.getUseHelp());
            settings.setUseCss(settingsForm.getUseCss());
            settings.setUseJsp(settingsForm.getUseJsp());
            settings.setUseTemplates(settingsForm.getUseTemplates());
            settings.setUseText(settingsForm.getUseText());

            // Fields are copied onto the session instance before validation, so after a failure
            // that instance keeps the rejected values, but nothing is written through the module.
            Hashtable errHT = settings.validate();
            if ( errHT.size() == 0 ) {
                customizationSetModule.updateCustomizationSet(settings);
                forward = mapping.findForward("closePopup");
            }
            else {
                // The popup is shown again on "success" with the errors, and the session still
                // holds the bean for a corrected save.
                settingsForm.setErrorList(errHT);
            }
        }
        else if (null != event && event.equals("cancel")) {
            forward = mapping.findForward("closePopup");
        }
        else if (null == event ) {
            String oid = request.getParameter("oid");
            CustomizationSetBean bean = null;
            try {
                // If the lookup throws SystemBusinessException, the exception is dropped and bean
                // stays null.
                bean =  customizationSetModule.adminFindCustomizationSetByOID(oid);
            }
            catch (SystemBusinessException ex) {

            }
            // Even a null bean is stored, replacing any set left from an earlier popup, so a later
            // save cannot update a set from a previous visit.
            request.getSession().setAttribute(SESSION_SET_KEY, bean);

            if ( null != bean ) {
                settingsForm.setName(bean.getName());
                settingsForm.setDir(bean.getLmmResourceDir());
                settingsForm.setWebDir(bean.getLmmWebDir());
                settingsForm.setDsDir(bean.getDsResourceDir());
                settingsForm.setDsWebDir(bean.getDsWebDir());
                // The form keeps the match type as its decimal string, e.g. 2 becomes "2", which
                // the save path parses back.
                settingsForm.setMatchType(Integer.toString(bean.getMatchType()));
                // For match type 2 the form shows the stored match value; for every other type it
                // shows the match string.
                if ( bean.getMatchType() != 2 ) {
                    settingsForm.setMatch_String(bean.getMatchString());
                }
                else {
                    settingsForm.setMatch_String(bean.getMatchValue());
                }
                settingsForm.setLogoURL(bean.getLogoUrl());
                settingsForm.setExitLogoURL(bean.getLogoffUrl());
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
