package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocaleStore;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This class will create an iterator for the time formatting order for the
 * locale of the curently logged in user.
 */
public class FormatTimeOrderTag extends FormatOrderTag
{

   private static final long serialVersionUID = 1L;

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.workplace.elearn.taglib.FormatOrderTag#loadFormatList()
    */
   protected ArrayList loadFormatList()
   {  
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      I18nFacade facade = JspUtil.getFacade(request);

      /*
       * The session's locale, in which the forms prefill and validate the hour and AM/PM
       * that this order lays out (a browser language that is not supported gets the default
       * locale there, while the user's locale preference stays as it was)
       */
      Locale locale = JspUtil.getLocale(request);

      LocaleStore locs = facade.getLocaleStoreInstance(locale);
      // This list drives the FormatOrderTag iteration. FormatTzoneLabelLocationTag checks the
      // position of "ampm" in the same list.
      return locs.getTimeLookupOrder();
   }
}
