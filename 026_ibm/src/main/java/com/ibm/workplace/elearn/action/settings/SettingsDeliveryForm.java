/*
 * Holds the two values a delivery settings screen posts back: which list entry was chosen and
 * which user event fired. Both start null and are stored exactly as given; prepopulate only makes
 * sure the request has a session.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsDeliveryForm extends LMSActionForm

    implements ActionConstants

{

   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;
   /**
    * Kept as a String, so any conversion to a list position is left to the caller;
    * getSelectedIndex returns null until setSelectedIndex runs.
    */
   private String mSelectedIndex = null;

   //------------------------------------------------------------------------
   public SettingsDeliveryForm() { }

   //------------------------------------------------------------------------
   public String getSelectedIndex() { return mSelectedIndex; }
   public void   setSelectedIndex(String index) { mSelectedIndex = index; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate(HttpServletRequest request )
   {
      // The returned session is discarded; the call's only effect is that the request holds a
      // session afterwards, one being created if none existed.
      request.getSession();
   }
}
