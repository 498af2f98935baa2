/*
 * Holds the notice settings for certificate events. There are six event kinds: critical approval,
 * cancel, changed, complete, warning and expire. Each kind has one flag for email and one for
 * inbox, twelve flags in all. Three reminder strings and a user event complete the form. Every
 * flag starts FALSE, and the reminders and user event start null. Setters store whatever they get,
 * null included, so a flag reads FALSE only until its setter runs. prepopulate only makes sure the
 * request has a session.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMNoticesCertificateForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String  mUserEvent = null;

   /**
    * Each notice kind has two independent flags, so email and inbox delivery can be turned on
    * separately. For example, setCancelEmail(TRUE) leaves getCancelInbox at FALSE.
    */
   private Boolean mCritApprEmail   = Boolean.FALSE;
   private Boolean mCritApprInbox   = Boolean.FALSE;
   private Boolean mCancelEmail     = Boolean.FALSE;
   private Boolean mCancelInbox     = Boolean.FALSE;
   private Boolean mChangedEmail    = Boolean.FALSE;
   private Boolean mChangedInbox    = Boolean.FALSE;
   private Boolean mCompleteEmail   = Boolean.FALSE;
   private Boolean mCompleteInbox   = Boolean.FALSE;
   private Boolean mWarningEmail    = Boolean.FALSE;
   private Boolean mWarningInbox    = Boolean.FALSE;
   private Boolean mExpireEmail     = Boolean.FALSE;
   private Boolean mExpireInbox     = Boolean.FALSE;
   /**
    * The three reminders are Strings with no default and no parsing here; getReminder1 returns
    * null until setReminder1 runs.
    */
   private String  mReminder1       = null;
   private String  mReminder2       = null;
   private String  mReminder3       = null;


   //------------------------------------------------------------------------
   public SettingsLMMNoticesCertificateForm() { }

   //------------------------------------------------------------------------
   public Boolean getCritApprEmail() { return mCritApprEmail; }
   /**
    * The getters return the stored Boolean object, which is FALSE unless a setter replaced it. A
    * setter call with null makes the getter return null.
    */
   public Boolean getCritApprInbox() { return mCritApprInbox; }

   //------------------------------------------------------------------------
   public Boolean getCancelEmail() { return mCancelEmail; }
   public Boolean getCancelInbox() { return mCancelInbox; }

   //------------------------------------------------------------------------
   public Boolean getChangedEmail() { return mChangedEmail; }
   public Boolean getChangedInbox() { return mChangedInbox; }

   //------------------------------------------------------------------------
   public Boolean getCompleteEmail() { return mCompleteEmail; }
   public Boolean getCompleteInbox() { return mCompleteInbox; }

   //------------------------------------------------------------------------
   public Boolean getWarningEmail() { return mWarningEmail; }
   public Boolean getWarningInbox() { return mWarningInbox; }

   //------------------------------------------------------------------------
   public Boolean getExpireEmail() { return mExpireEmail; }
   public Boolean getExpireInbox() { return mExpireInbox; }

   //------------------------------------------------------------------------
   public String getReminder1() { return mReminder1; }
   /**
    * Each reminder getter returns its own field, so the three values never affect one another.
    */
   public String getReminder2() { return mReminder2; }
   public String getReminder3() { return mReminder3; }

   //------------------------------------------------------------------------
   public void setCritApprEmail(Boolean critApprEmail) { mCritApprEmail = critApprEmail; }
   public void setCritApprInbox(Boolean critApprInbox) { mCritApprInbox = critApprInbox; }

   //------------------------------------------------------------------------
   public void setCancelEmail(Boolean cancelEmail) { mCancelEmail = cancelEmail; }
   public void setCancelInbox(Boolean cancelInbox) { mCancelInbox = cancelInbox; }

   //------------------------------------------------------------------------
   public void setChangedEmail(Boolean changedEmail) { mChangedEmail = changedEmail; }
   public void setChangedInbox(Boolean changedInbox) { mChangedInbox = changedInbox; }

   //------------------------------------------------------------------------
   public void setCompleteEmail(Boolean completeEmail) { mCompleteEmail = completeEmail; }
   /**
    * Same pattern as the other pairs: email and inbox are set separately, and neither setter
    * touches the other flag.
    */
   public void setCompleteInbox(Boolean completeInbox) { mCompleteInbox = completeInbox; }

   //------------------------------------------------------------------------
   public void setWarningEmail(Boolean warningEmail) { mWarningEmail = warningEmail; }
   public void setWarningInbox(Boolean warningInbox) { mWarningInbox = warningInbox; }

   //------------------------------------------------------------------------
   public void setExpireEmail(Boolean expireEmail) { mExpireEmail = expireEmail; }
   public void setExpireInbox(Boolean expireInbox) { mExpireInbox = expireInbox; }

   //------------------------------------------------------------------------
   public void setReminder1(String remind1) { mReminder1 = remind1; }
   public void setReminder2(String remind2) { mReminder2 = remind2; }
   public void setReminder3(String remind3) { mReminder3 = remind3; }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate( HttpServletRequest request )
   {
      // The session is fetched and discarded; the only effect is that one exists for this request
      // afterwards.
      request.getSession();
   }
}
