/*
 * Holds on/off choices for enrollment notices: an email flag and an in-box flag for each of six
 * events (enroll, unenroll, not full, denied, approval request, unenroll approval request), plus
 * the user event string sent with the page. All twelve flags start at Boolean.FALSE and change
 * only through their own setters, which share no state and can be called in any order.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMNoticesEnrollForm extends LMSActionForm implements ActionConstants
{

   private static final long serialVersionUID = 1L;
   private String mUserEvent = null;
   /**
    * The FALSE default means a getter reports off rather than null until its setter is called, but
    * a setter given null does store null.
    */
   private Boolean mEnrollEmail = Boolean.FALSE;
   private Boolean mEnrollInbox = Boolean.FALSE;
   private Boolean mUnenrollEmail = Boolean.FALSE;
   private Boolean mUnenrollInbox = Boolean.FALSE;
   private Boolean mNotFullEmail = Boolean.FALSE;
   private Boolean mNotFullInbox = Boolean.FALSE;
   private Boolean mDeniedEmail = Boolean.FALSE;
   private Boolean mDeniedInbox = Boolean.FALSE;
   private Boolean mApprRequestEmail = Boolean.FALSE;
   private Boolean mApprRequestInbox = Boolean.FALSE;
   private Boolean mUnenrollApprRequestEmail = Boolean.FALSE;
   private Boolean mUnenrollApprRequestInbox = Boolean.FALSE;
   
   
   public Boolean getEnrollEmail(){return mEnrollEmail;}
   /**
    * Each setter here assigns its argument unchanged with no null check, unlike the null-ignoring
    * setters in SettingsLMMUserForm.
    */
   public void setEnrollEmail(Boolean isEnrollEmail){mEnrollEmail = isEnrollEmail;}
   
   public Boolean getEnrollInbox(){return mEnrollInbox;}
   public void setEnrollInbox(Boolean isEnrollInbox){mEnrollInbox = isEnrollInbox;}
   
   public Boolean getUnenrollEmail(){return mUnenrollEmail;}
   public void setUnenrollEmail(Boolean isUnenrollEmail){mUnenrollEmail = isUnenrollEmail;}
   
   public Boolean getUnenrollInbox(){return mUnenrollInbox;}
   public void setUnenrollInbox(Boolean isUnenrollInbox){mUnenrollInbox = isUnenrollInbox;}
   
   public Boolean getNotFullEmail(){return mNotFullEmail;}
   public void setNotFullEmail(Boolean isNotFullEmail){mNotFullEmail = isNotFullEmail;}
   
   public Boolean getNotFullInbox(){return mNotFullInbox;}
   public void setNotFullInbox(Boolean isNotFullInbox){mNotFullInbox = isNotFullInbox;}
   
   public Boolean getDeniedEmail(){return mDeniedEmail;}
   public void setDeniedEmail(Boolean isDeniedEmail){mDeniedEmail = isDeniedEmail;}
   
   public Boolean getDeniedInbox(){return mDeniedInbox;}
   public void setDeniedInbox(Boolean isDeniedInbox){mDeniedInbox = isDeniedInbox;}
   
   public Boolean getApprRequestEmail(){return mApprRequestEmail;}
   public void setApprRequestEmail(Boolean isApprRequestEmail){mApprRequestEmail = isApprRequestEmail;}
   
   public Boolean getApprRequestInbox(){return mApprRequestInbox;}
   public void setApprRequestInbox(Boolean isApprRequestInbox){mApprRequestInbox = isApprRequestInbox;}
 
   
   public Boolean getUnenrollApprRequestEmail(){return mUnenrollApprRequestEmail;}
   public void setUnenrollApprRequestEmail(Boolean isUnenrollApprRequestEmail){mUnenrollApprRequestEmail = isUnenrollApprRequestEmail;}
   
   public Boolean getUnenrollApprRequestInbox(){return mUnenrollApprRequestInbox;}
   public void setUnenrollApprRequestInbox(Boolean isUnenrollApprRequestInbox){mUnenrollApprRequestInbox = isUnenrollApprRequestInbox;}

   
   public String getUserEvent(){return  mUserEvent;}
   public void setUserEvent(String userEvent){mUserEvent = userEvent;} // set the user action    
   
   /**
    * Only calls getSession(), which by the servlet API creates a session when the request has
    * none; nothing from the request is copied into the form, so the flags keep their current
    * values.
    */
   public void prepopulate(HttpServletRequest req)
   {
      req.getSession();
   }
   
}
