/*
 * Holds the fields of one FTP server being added or edited, plus a user event and a
 * BusinessException. The text fields start null, and the secure flag starts FALSE. prepopulate
 * copies the request attribute "businessException" into the form, so a page built from the form
 * can reach an error an action stored on the request. Every other field is filled only by its
 * setter.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.module.BusinessException;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMFTPAddOrUpdateForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;
   /**
    * Protected, so subclasses can read or replace it directly without going through the accessor
    * pair.
    */
   protected BusinessException mBusinessException;

   private String  mServerName = null;
   private String  mServerDesc = null;
   private String  mServerURL  = null;
   private String  mUsername   = null;
   private String  mPassword   = null;
   private Boolean mSecure     = Boolean.FALSE;
   
   /**
    * Equals the bean property name of the URL accessors: "ServerURL" with its first letter
    * lowered.
    */
   public static final String VALIDATION_URL = "serverURL";

   //------------------------------------------------------------------------
   public SettingsLMMFTPAddOrUpdateForm() { }

   //------------------------------------------------------------------------
   public BusinessException getBusinessException() { return mBusinessException; }
   /**
    * Stores the given exception as is, null included. A later prepopulate call overwrites it with
    * whatever the request holds.
    */
   public void              setBusinessException(BusinessException bex)
   {
     mBusinessException = bex;
   }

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
     // If the request has no such attribute, getAttribute returns null and the field is cleared,
     // dropping any value set earlier through setBusinessException. An attribute of another type
     // makes the cast throw ClassCastException.
     mBusinessException =
       (BusinessException) request.getAttribute("businessException");
   }
}
