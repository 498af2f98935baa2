/*
 * Holds two LDAP settings as Strings, records per search and a timeout, plus a user event. All
 * start null and are stored unchanged. Unlike the other settings forms shown, it declares no
 * prepopulate.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

public class SettingsLMMLDAPForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;
   /**
    * Exposed as the bean property recsPerSearch through getRecsPerSearch and setRecsPerSearch, not
    * under the field's own name.
    */
   private String mSearchRecs = null;
   private String mTimeout = null;


   //------------------------------------------------------------------------
   public SettingsLMMLDAPForm() { }

   //------------------------------------------------------------------------
   public String getRecsPerSearch() { return mSearchRecs; }
   /**
    * Stores the text unchanged; no parsing or limit check is made.
    */
   public void   setRecsPerSearch(String freq) { mSearchRecs = freq; }

   //------------------------------------------------------------------------
   public String getTimeout() { return mTimeout; }
   public void   setTimeout(String facility) { mTimeout = facility; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }
}
