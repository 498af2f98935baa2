package com.ibm.learning.Utils;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import javax.servlet.http.HttpServletRequest;

/** If a user has a time zone preference set it returns that preference.
 * Returns the default time zone if there is no preference set for the user
 */
public class PreferenceService {
  /**
   *  If a user has a time zone preference set it returns that preference.
   *  Returns the default time zone if there is no preference set for the user
   * @param request
   * @return String the user time zone id
   */
  public static String getUserTimeZonePreference(HttpServletRequest request)
  {
    // The portal puts the current user under this request attribute.
    User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
    String timeZoneId = "";

    // Same lookup order as LocaleBean.getTimeZone, but returns the zone id instead of the zone.
    String attr = (String)user.getAttribute("ibm-timeZone");
    if(attr != null)
    {
      // user does have a time zone in personalization
      timeZoneId = attr;
    }
    else
    {
      // no time zone was in personalization so returning the portal default instead
      GlobalizationPreferencesService gServices = (GlobalizationPreferencesService)ServiceManager.getService(GlobalizationPreferencesService.class);
      PortalGlobalizationPreferences gbp = gServices.getGlobalizationPreferences(user,request.getHeader("accept-language"));
      // The id comes from the portal default for this user and the accept-language header.
      timeZoneId = gbp.getTimeZone().getID();
    }


    return timeZoneId;
  }
}
