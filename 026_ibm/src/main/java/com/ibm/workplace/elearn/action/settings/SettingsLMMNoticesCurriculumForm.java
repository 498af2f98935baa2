/*
 * Holds the on/off choices for curriculum notices: one email flag and one in-box flag each for
 * cancel, change and completion, plus the user event string sent with the page. Each flag starts
 * as Boolean.FALSE and is read and written only through its own getter and setter pair.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMNoticesCurriculumForm extends LMSActionForm implements ActionConstants
{
   private static final long  serialVersionUID = 1L;
  
   private String mUserEvent = null;
   private Boolean mCancelEmail = Boolean.FALSE;
   private Boolean mCancelInbox= Boolean.FALSE;
   private Boolean mChangedEmail = Boolean.FALSE;
   private Boolean mChangedInbox = Boolean.FALSE;
   private Boolean mCompleteEmail = Boolean.FALSE;
   private Boolean mCompleteInbox= Boolean.FALSE;
   
   
   public Boolean getCancelEmail(){return mCancelEmail;}
   public Boolean getCancelInbox(){return mCancelInbox;}
   public Boolean getChangedEmail(){return mChangedEmail;}
   public Boolean getChangedInbox(){return mChangedInbox;}
   public Boolean getCompleteEmail(){return mCompleteEmail;}
   public Boolean getCompleteInbox(){return mCompleteInbox;}
   
   /**
    * Stores the argument unchanged, so passing null replaces the FALSE default and the getter then
    * returns null; the other flag setters here behave the same way.
    */
   public void setCancelEmail(Boolean isCancelEmail)
   {
      mCancelEmail = isCancelEmail;
   }

   public void setCancelInbox(Boolean isCancelInbox)
   {
      mCancelInbox = isCancelInbox;
   }
   

   public void setChangedEmail(Boolean isChangedEmail)
   {
      mChangedEmail = isChangedEmail;
   }

   public void setChangedInbox(Boolean isChangedInbox)
   {
      mChangedInbox = isChangedInbox;
   }
   
   public void setCompleteEmail(Boolean isCompleteEmail)
   {
      mCompleteEmail = isCompleteEmail;
   }

   public void setCompleteInbox(Boolean isCompleteInbox)
   {
      mCompleteInbox = isCompleteInbox;
   }
   
   
   public String getUserEvent(){return  mUserEvent;}
   public void setUserEvent(String userEvent){mUserEvent = userEvent;} // set the user action    
   
   /**
    * Calling getSession() creates an HTTP session if the request has none; the returned session is
    * not kept and no field is changed.
    */
   public void prepopulate(HttpServletRequest req)
   {
      req.getSession();
   }
}
