/*
 * Holds the mail settings edited on one screen: primary and secondary server, retry count,
 * timeout, thread count and an enable flag, plus a user event. The numeric settings stay as
 * Strings, so no parsing or range check happens here. Each mail setter ignores null, and the
 * fields start as "" or FALSE. As a result, these six values never become null and their getters
 * never return null. The user event has no such guard.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMEmailForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   /**
    * The "" defaults pair with the null guards in the setters. A screen that never posts a field
    * still reads back an empty string, not null.
    */
   private String  mServer         = "";
   private String  mSecondaryServer = "";
   private String  mRetryCount     = "";
   private String  mTimeout        = "";
   private String  mThreadCount     = "";
   /**
    * Defaults to FALSE. setEmailEnable(null) leaves it unchanged, so it stays TRUE or FALSE.
    */
   private Boolean mEnable     = Boolean.FALSE;
   private String  mUserEvent  = null;

   //------------------------------------------------------------------------
   public SettingsLMMEmailForm() { }

   //------------------------------------------------------------------------
   public Boolean  getEmailEnable()
   {
      return mEnable;
   }

   //------------------------------------------------------------------------
   public void setEmailEnable(Boolean enable)
   {
      // A null argument is dropped rather than stored. For example, setEmailEnable(TRUE) followed
      // by setEmailEnable(null) still leaves TRUE.
      if( enable != null )
          mEnable = enable;
   }

   //------------------------------------------------------------------------
   public String  getEmailRetryCount()
   {
      return mRetryCount;
   }

   //------------------------------------------------------------------------
   public void setEmailRetryCount(String count)
   {
      // The count is stored as text with no parsing. "abc" or "-1" is kept as given, and only null
      // is ignored.
      if( count != null )
          mRetryCount = count;
   }

   //------------------------------------------------------------------------
   public String  getEmailSecondaryServer()
   {
      return mSecondaryServer;
   }

   //------------------------------------------------------------------------
   public void setEmailSecondaryServer(String name)
   {
      // Same guard as the other setters. After setEmailSecondaryServer("a") then
      // setEmailSecondaryServer(null), the getter returns "a".
      if( name != null )
          mSecondaryServer = name;
   }

   //------------------------------------------------------------------------
   public String  getEmailServer()
   {
      return mServer;
   }

   //------------------------------------------------------------------------
   public void setEmailServer(String name)
   {
      if( name != null )
          mServer = name;
   }

   //------------------------------------------------------------------------
   public String  getEmailThreadCount()
   {
      return mThreadCount;
   }

   //------------------------------------------------------------------------
   public void setEmailThreadCount(String count)
   {
      if( count != null )
          mThreadCount = count;
   }

   //------------------------------------------------------------------------
   public String  getEmailTimeout()
   {
      return mTimeout;
   }

   //------------------------------------------------------------------------
   public void setEmailTimeout(String count)
   {
      if( count != null )
          mTimeout = count;
   }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }

   //------------------------------------------------------------------------
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate( HttpServletRequest request )
   {
      // The session is fetched and discarded; the only effect is that one exists for this request
      // afterwards.
      request.getSession();
   }
}
