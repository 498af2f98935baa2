package com.ibm.learning.Utils;

import com.ibm.icu.util.TimeZone;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

/**This class is a managed bean that will set the User's locale
 * The locale is based on the preferredLanguage setting
 * from the User's profile.
 * If no Locale preference exists, the view root's locale is used.
 * 
 *
 */
public class LocaleBean {
  /**
   * Builds the user's locale, time zone and message bundle once, from the portal user and the
   * current FacesContext.
   */
  private ResourceBundle resourceBundle;
  private Locale locale;
  private TimeZone timeZone;
  private String language;
  private final static Logger LOGGER = Logger.getLogger(LocaleBean.class.getName());
  
  public LocaleBean(){
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    // The application message bundle name; loaded below for the chosen locale.
    String messageBndl = facesCtx.getApplication().getMessageBundle();


    HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
    try
    {
       User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
       // The time zone is resolved first; if that throws, the locale is not chosen either.
       timeZone =  getTimeZone(user,request);
       
       if(user.getPreferredLanguage()!=null){
         Locale[] tmpLocale = user.getPreferredLanguage();
         // The first preferred language wins; a null or empty array falls back to the view root's
         // locale.
         if(tmpLocale.length > 0){
           locale = tmpLocale[0];   
         }else {
           locale  = facesCtx.getViewRoot().getLocale();
         } 
       }
       else {
         locale  = facesCtx.getViewRoot().getLocale();
       }
    }
    catch(Exception exception)
    {
      // Any failure here, such as no user attribute, is logged, leaves the time zone unset and
      // falls back to the view root's locale.
      if(LOGGER.isLoggable(Level.SEVERE)){
            LOGGER.log(Level.SEVERE, "err_com.ibm.portal.puma_Exception", exception);
          }
      if(locale == null){
        locale = facesCtx.getViewRoot().getLocale();
      }
    }
    language = locale.getLanguage();
    // ResourceBundle falls back from the locale to less specific bundles, then the base bundle.
    resourceBundle = ResourceBundle.getBundle(messageBndl, locale);
  }
 
  private TimeZone getTimeZone(User pumaUser,HttpServletRequest request)
  {
    TimeZone theTimeZone = null;

    // The user's own "ibm-timeZone" setting wins over the portal default.
    String attr = (String)pumaUser.getAttribute("ibm-timeZone");

    if(attr != null) 
    {
      // user does have a time zone in personalization
      theTimeZone = TimeZone.getTimeZone(attr);
    } 
    else 
    {
      // no time zone was in personalization so returning the portal default instead
      GlobalizationPreferencesService gServices = (GlobalizationPreferencesService)ServiceManager.getService(GlobalizationPreferencesService.class);
      // The portal default depends on the user and the request's accept-language header.
      PortalGlobalizationPreferences gbp           = gServices.getGlobalizationPreferences(pumaUser,request.getHeader("accept-language"));
      theTimeZone = gbp.getTimeZone();
    }

    return theTimeZone;
  }

 public String getLanguage() {
   return language;
 }

 public void setLanguage(String newLanguage) {
   this.language = newLanguage;
 }

 public Locale getLocale() {
   return locale;
 }

 public void setLocale(Locale newLocale) {
   this.locale = newLocale;
 }

 public TimeZone getTimeZone() {
   return timeZone;
 }

 public void setTimeZone(TimeZone newTimeZone) {
   this.timeZone = newTimeZone;
 }

 public ResourceBundle getResourceBundle() {
   return resourceBundle;
 }

 public void setResourceBundle(ResourceBundle newResourceBundle) {
   this.resourceBundle = newResourceBundle;
 }
 
 public String getTimeZoneID(){
  return timeZone.getID();
 }

 /**
  * The LocaleBean of the current request, created on first use and kept in request scope as
  * "localeBean".
  */
 public static LocaleBean getInstance() {
   Map requestMap = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
   LocaleBean instance = (LocaleBean) requestMap.get("localeBean");
   if (instance == null) {
     instance = new LocaleBean();
     requestMap.put("localeBean", instance);
   }
   return instance;
 }

 public String getString(String key) {
   return resourceBundle.getString(key);
 }

 public String getString(String key, Object argument) {
   return getString(key, new Object[] { argument });
 }

 /**
  * The message of the bundle under key, with its {0}, {1}, ... replaced by the arguments.
  */
 public String getString(String key, Object[] arguments) {
   MessageFormat format = new MessageFormat(resourceBundle.getString(key), locale);
   return format.format(arguments);
 }
} //class
