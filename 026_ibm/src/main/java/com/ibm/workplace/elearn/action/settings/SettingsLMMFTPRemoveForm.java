/*
 * Carries the description of one FTP server to be removed, plus a user event. The server fields
 * are name, description, URL, user name, password and a secure flag. All are Strings that start
 * null, and each setter stores its argument unchanged with no check. prepopulate is empty, so
 * nothing is read from the request. The secure flag is text here but a Boolean in the
 * add-or-update form.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMFTPRemoveForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   /**
    * These fields are independent strings; nothing in this class ties them together or checks that
    * they name an existing server.
    */
   private String mServerName = null;
   private String mServerDesc = null;
   private String mServerURL  = null;
   private String mUsername   = null;
   /**
    * Stored as the plain String it was set to; no other member here reads it.
    */
   private String mPassword   = null;
   /**
    * A String with no default, so getSecure returns null until setSecure is called; no boolean
    * conversion is done here.
    */
   private String mSecure     = null;

   //------------------------------------------------------------------------
   public SettingsLMMFTPRemoveForm() { }

   //------------------------------------------------------------------------
   public String getSecure() { return mSecure; }
   public void   setSecure(String secure) { mSecure = secure; }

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
