/*
 * Holds the selected list index and the user event posted from an FTP server list screen. Both are
 * Strings that start null and are stored unchanged. prepopulate only makes sure the request has a
 * session.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMFTPForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   /**
    * Kept as text; turning it into a list position is left to whatever reads it.
    */
   private String mSelectedIndex = null;

   //------------------------------------------------------------------------
   public SettingsLMMFTPForm() { }

   //------------------------------------------------------------------------
   public String getSelectedIndex() { return mSelectedIndex; }
   public void   setSelectedIndex(String index) { mSelectedIndex = index; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate(HttpServletRequest request )
   {
      // The returned session is discarded; the call only makes sure one exists for this request.
      request.getSession();
   }
}
