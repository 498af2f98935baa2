/*
 * Holds the editable fields of one delivery server, plus a user event, for an update screen. The
 * text fields start null and are stored as given. The secure flag is a Boolean that starts FALSE.
 * VALIDATION_URL exposes the bean name of the URL field as a constant. prepopulate is empty, so
 * nothing is read from the request.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsDeliveryUpdateForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   private String  mServerDesc = null;
   private String  mServerURL  = null;
   private String  mServerName = null;
   private String  mUsername   = null;
   private String  mPassword   = null;
   /**
    * Starts as FALSE rather than null, so a form whose setter is never called reports not secure.
    * setSecure stores null as given, however, so getSecure can still return null afterwards.
    */
   private Boolean mSecure     = Boolean.FALSE;
   
   /**
    * Matches the bean property name that getServerURL and setServerURL yield under JavaBeans
    * naming: "ServerURL" with its first letter lowered gives "serverURL".
    */
   public static final String VALIDATION_URL = "serverURL";

   //------------------------------------------------------------------------
   public SettingsDeliveryUpdateForm() { }

   //------------------------------------------------------------------------
   public Boolean getSecure() { return mSecure; }
   public void    setSecure(Boolean secure) { mSecure = secure; }

   //------------------------------------------------------------------------
   public String getUsername() { return mUsername; }
   public void   setUsername(String username) { mUsername = username; }

   //------------------------------------------------------------------------
   public String getPassword() { return mPassword; }
   public void   setPassword(String password) { mPassword = password; }

   //------------------------------------------------------------------------
   public String getServerName() { return mServerName; }
   public void   setServerName(String name) { mServerName = name; }

   //------------------------------------------------------------------------
   public String getServerDesc() { return mServerDesc; }
   public void   setServerDesc(String desc) { mServerDesc = desc; }

   //------------------------------------------------------------------------
   public String getServerURL() { return mServerURL; }
   public void   setServerURL(String name) { mServerURL = name; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate( HttpServletRequest request )
   {
   }
}
