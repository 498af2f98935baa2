/*
 * Saves the submitted preferences form onto the current user and applies the new language and
 * locale to the request. It then persists the preferences through UserModule and refreshes any
 * calendar wizard before forwarding to "closePopup". A records-per-page value that fails
 * validation stops the save and returns "success" with the error list set on the form.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Preferences action.
 */
public final class PrefsAction extends LMSAction
{

    /**
     * Perform the semantic action required by this particular Action,
     * returning the appropriate ActionForward object.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        UserModule userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        request.getSession();
        User user = JspUtil.getUser(request);
        // When the session holds the anonymous user, the setters below act on the object returned
        // by getCopyOfAnonymousUser instead of the one getAnonymousUser returns.
        if (user.equals(userModule.getAnonymousUser()))
        {
            user = userModule.getCopyOfAnonymousUser();
        }
        PrefsForm prefsForm = (PrefsForm) form;
        // Language and locale are applied to the user and the request before validation. They
        // therefore already take effect for this request even when the records value is rejected
        // and nothing is persisted.
        user.setLanguagePreference(prefsForm.getLanguagePreference());
        JspUtil.setLanguage(request, LocaleUtil.getLanguage(prefsForm.getLanguagePreference()));
        user.setLocalePreference(prefsForm.getLocalePreference());
        JspUtil.setLocale(request, LocaleUtil.getLocale(prefsForm.getLocalePreference()));

        String[] validations = { "isIntPositive" };
        Hashtable errorTable = new Hashtable();
        Hashtable fieldNames = errorTable;
        // have to validate and trap bad data manually
        fieldNames = ValidationUtil.validate(errorTable, prefsForm.getRecordsPerPagePreference(), validations,
                "records");
        // ValidationUtil.validate fills errorTable for the "records" field. A non-empty result
        // means the value failed isIntPositive, so the errors are handed back on the form and no
        // preference below is saved.
        if (fieldNames.size() > 0)
        {
            prefsForm.setErrorList(fieldNames);
            return mapping.findForward("success");
        }
        // Reached only after isIntPositive has passed, so parseInt receives text that validation
        // accepted.
        user.setRecordsPerPagePreference(Integer.parseInt(prefsForm.getRecordsPerPagePreference()));
        user.setTooltipsPreference(prefsForm.getTooltipsPreference().equals(Boolean.TRUE));
        user.setStartDayPreference(prefsForm.getStartDayPreference());
        user.setPrimaryCalendarPreference(prefsForm.getPrimaryCalendarPreference());
        user.setSecondaryCalendarPreference(prefsForm.getSecondaryCalendarPreference());
        user.setCalendarStatePreference(prefsForm.getCalendarStatePreference());
        user.setDatepickerCalendarPreference(prefsForm.getDatepickerCalendarPreference());
        user.setTimezonePreference(prefsForm.getTimezonePreference());
        
        // The session user is replaced before updatePreferences, so later requests see the new
        // values even when this object came from getCopyOfAnonymousUser.
        JspUtil.setUser(request, user);
        userModule.updatePreferences(user);
        Object wizard = getWizard(request);
        // A calendar wizard in progress has its data rebuilt from the updated user and the current
        // locale, so its display follows the new calendar preferences.
        if (wizard != null && wizard instanceof CalendarData)
        {
            CalendarDataBean data = ((CalendarData) wizard).getCalendarDataBean();
            if (data != null)
            {
                data.setCalendarData(user, JspUtil.getLocale(request));
            }
        }
        return mapping.findForward("closePopup");
    }

}
