/*
 * Holds four scheduling values for mail processing as plain Strings, named max, period, repeat and
 * timeout, plus a user event. All start null, and each setter stores its argument unchanged, so no
 * parsing or range check happens here. prepopulate only makes sure the request has a session.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMEmailSchedForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   /**
    * None of these four values is validated or converted in this class; a null or non-numeric
    * string is kept as is.
    */
   private String mMax    = null;
   private String mPeriod = null;
   private String mRepeat = null;
   private String mTimeout = null;

   //------------------------------------------------------------------------
   public SettingsLMMEmailSchedForm() { }

   //------------------------------------------------------------------------
   public String getTimeout() { return mTimeout; }
   public void   setTimeout(String timeout) { mTimeout = timeout; }

   //------------------------------------------------------------------------
   public String getMax() { return mMax; }
   public void   setMax(String max) { mMax = max; }

   //------------------------------------------------------------------------
   public String getRepeat() { return mRepeat; }
   public void   setRepeat(String repeat) { mRepeat = repeat; }

   //------------------------------------------------------------------------
   public String getPeriod() { return mPeriod; }
   public void   setPeriod(String period) { mPeriod = period; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate( HttpServletRequest request )
   {
     // The returned session is unused; the call only makes sure one exists for this request.
     request.getSession();
   }
}
