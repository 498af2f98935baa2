package com.ibm.workplace.wcm.services.localization;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * Internationalization and localization service implementation interface.
 */
public interface LocalizationService extends WCMService
{
    /**
     * Get localized data for a given portal page. Performs an intelligent search
     * for the appropriate template version based on the local preferences of the current request.
     * @param portalPageUUID the UUID of the portal page whose localized data is to be loaded 
     * @param projectRef the project, if any, the portal page is retrieved in 
     * @return the new localized data set
     */
    Localized getLocalizedDataForPortalPage(String portalPageUUID, IdentityReference projectRef);
    
    /**
     * Get the localized data for the given object using the latest possible version. Performs an intelligent
     * search for the appropriate template version based on the local preferences of the current
     * request.
     * @param id object whose localized data is to be retrieved
     * @return the new localized data set
     */
    Localized getLocalizedDataForLatestPortalPageVersion(IdentityReference<PortalPage> id);
    
    /**
     * Retrieve the localization data for the current request (ie: user's, browser's and session
     * locales).
     * @param req servlet request
     * @return LocalizedContext object.
     */
    LocalizedContext getLocalizedContext(ServletRequest req);

    /**
     * Get the preferred locale for the current request. For a Locale to be "preferred" it must exist in
     * the current repository implementation as supported locale, so if the user's session locale is de_DE
     * and that is not a supported locale in the system, de_DE locale is considered not to be "preferred".
     * @param localeContext current LocalizedContext
     * @return preferred Locale, which is the first none-null value in the following list: user session
     * locale, user locale, browser preferred locale, current default locale or null if no match is found 
     * with the supported locales list.
     * @throws IllegalArgumentException if null value is passed into this method.
     */
    Locale getPreferredSupportedLocale(LocalizedContext localeContext);
    
    /**
     * Get the preferred locale for the current request from the supplied list.
     * @param req servlet request
     * @param localeValues list of locale values to compare against
     * @return preferred Locale object which is selected from the passed localeValues list and
     *         is not necessarily represented by the system. If the portal cannot find a preferred 
     *         locale being the first in the passed localeValues list.
     */
    Locale getPreferredLocale(ServletRequest req, ListModel<Locale> localeValues);
    
    /**
     * Get the preferred locale for the current request.
     * @param req servlet request
     * @return preferred Locale object. First checks for the DataLocaleContext.getForcedDataLocale
     * value, if not set, checks the javax.portlet.locales, and if not set, goes to the B&W locale. 
     * If no data passed this set or no match found in the system's supported locales, the system 
     * default locale is returned.
     */
    Locale getSupportedLocale(ServletRequest req);
    
    /**
     * Get all available locales available in the system from the static and dynamic locales lists.
     * @return list of supported locales.
     */
    ListModel<Locale> getSupportedLocales();

    /**
     * Retrieves the Dojo notation of the given locale. notation does not have the
     * exact Java locale set but refers to files presented to browsers.
     * @param locale locale for which the Java notation needs to be returned.
     * @return Dojo notation of a given locale in the format of lang-country in lowercase.
     * @throws IllegalArgumentException if the passed locale is null.
     */
    String getDojoNotation(Locale locale);

    /**
     * Determines whether the 24 hour time format is used for the passed locale.
     * @param locale to check.
     * @return TRUE if the 24 hour time format is used, FALSE otherwise.
     * @throws IllegalArgumentException if the passed locale is null.
     */
    boolean is24HourTimeUsed(Locale locale);
    
}
