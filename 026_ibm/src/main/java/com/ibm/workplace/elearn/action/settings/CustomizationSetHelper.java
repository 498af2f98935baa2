package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * <p> A helper class exposing the CustomizationSet attributes
 * that are used by the presentation layer
 */


public class CustomizationSetHelper  {

    private String mOid = null;
    private String mName = null;
    private String mMatchType = null;
    private String mMatchString = null;

    /**
     * Copies the attributes from the bean and resolves the
     * localized name of its match type
     * @param CustomizationSetBean
     */
     public CustomizationSetHelper(CustomizationSetBean CustomizationSetBean, HttpServletRequest request) {
         // Copies oid, name and match string, then replaces the numeric match type with its label
         // from the preference store for the request's language.
         mOid = CustomizationSetBean.getOid();
         mName = CustomizationSetBean.getName();
         int matchType = CustomizationSetBean.getMatchType();
         mMatchString = CustomizationSetBean.getMatchString();

         I18nFacade facade = JspUtil.getFacade(request);
         // getSession creates an HTTP session if the request has none.
         request.getSession();
         PreferenceStore ps = facade.getPreferenceStoreInstance(JspUtil.getLanguage(request));
         String matchTypeStr = Integer.toString(matchType);
         ArrayList al = ps.getMatchTypes();
         // Each entry is a pair of code and label. The code is compared with the decimal match
         // type ignoring case, so type 2 matches an entry whose first element is "2". The first
         // match wins, and with no match mMatchType stays null.
         for ( int j = 0; j < al.size(); j++ ) {
             String[] arr = (String[]) al.get(j);
              if ( matchTypeStr.equalsIgnoreCase(arr[0]) ) {
                  mMatchType = arr[1];
                  break;
              }
         }
    }

     /**
     * getter method for CustomizationSet Oid
     *
     * @return String
     */
     public String getOid() {
           return mOid;
     }

    /**
     * getter method for CustomizationSet Name
     * @return String
     */
    public String getName() {
          return mName;
    }

    /**
     * getter method for CustomizationSet Match Type
     * @return String
     */
    public String getMatchType() {
          return mMatchType;
    }

    /**
     * getter method for CustomizationSet Match String
     * @return String
     */
    public String getMatchString() {
          return mMatchString;
    }
}
