/*
 * Carries the full description of one delivery server plus a user event. The server fields are
 * name, description, URL, user name, password and a secure flag. Every field is a String that
 * starts null, and each setter stores its argument unchanged, with no null check or trimming.
 * prepopulate is empty, so the form holds only what its setters were given. The secure flag here
 * is text, while the update form keeps it as a Boolean.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsDeliveryRemoveForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   /**
    * Nothing in this class checks that the name, description and URL fields agree with each other
    * or with any stored server; they are independent strings.
    */
   private String mServerName = null;
   private String mServerDesc = null;
   private String mServerURL  = null;
   private String mUsername   = null;
   /**
    * Held as the plain String it was set to; no other member here reads it.
    */
   private String mPassword   = null;
   /**
    * A String with no default, so getSecure returns null until setSecure is called, and no
    * conversion to a boolean is done in this class.
    */
   private String mSecure     = null;

   //------------------------------------------------------------------------
   public SettingsDeliveryRemoveForm() { }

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
