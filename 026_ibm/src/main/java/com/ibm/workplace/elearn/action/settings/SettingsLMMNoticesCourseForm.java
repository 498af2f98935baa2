/*
 * Holds the notice settings for course events. There are three event kinds: cancel, reschedule and
 * deploy failure. Each kind has one Boolean flag for email and one for inbox, and a user event
 * rides along. Every flag starts FALSE, and each setter stores its argument unchanged, null
 * included. prepopulate only makes sure the request has a session.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMNoticesCourseForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String  mUserEvent = null;

   /**
    * Starting at FALSE means a flag whose setter is never called reads as off rather than null.
    */
   private Boolean mCancelEmail       = Boolean.FALSE;
   private Boolean mCancelInbox       = Boolean.FALSE;
   private Boolean mReschedEmail      = Boolean.FALSE;
   private Boolean mReschedInbox      = Boolean.FALSE;
   /**
    * The deploy-failure pair works like the cancel and reschedule pairs: setting one of the two
    * flags leaves the other as it was.
    */
   private Boolean mDeployFailEmail   = Boolean.FALSE;
   private Boolean mDeployFailInbox   = Boolean.FALSE;

   //------------------------------------------------------------------------
   public SettingsLMMNoticesCourseForm() { }

   //------------------------------------------------------------------------
   public Boolean getDeployFailEmail() { return mDeployFailEmail; }
   /**
    * Stores the Boolean as given, so setDeployFailEmail(null) makes getDeployFailEmail return null
    * instead of FALSE.
    */
   public void   setDeployFailEmail(Boolean deployFailEmail)
   {
     mDeployFailEmail = deployFailEmail;
   }

   //------------------------------------------------------------------------
   public Boolean getDeployFailInbox() { return mDeployFailInbox; }
   public void   setDeployFailInbox(Boolean deployFailInbox)
   {
     mDeployFailInbox = deployFailInbox;
   }

   //------------------------------------------------------------------------
   public Boolean getCancelEmail() { return mCancelEmail; }
   public void   setCancelEmail(Boolean cancelEmail) { mCancelEmail = cancelEmail; }

   //------------------------------------------------------------------------
   public Boolean getCancelInbox() { return mCancelInbox; }
   public void   setCancelInbox(Boolean cancelInbox) { mCancelInbox = cancelInbox; }

   //------------------------------------------------------------------------
   public Boolean getReschedEmail() { return  mReschedEmail; }
   /**
    * Replaces only the reschedule email flag; the reschedule inbox flag keeps its value.
    */
   public void    setReschedEmail(Boolean reschedEmail) { mReschedEmail = reschedEmail; }

   //------------------------------------------------------------------------
   public Boolean getReschedInbox() { return  mReschedInbox; }
   public void    setReschedInbox(Boolean reschedInbox) { mReschedInbox = reschedInbox; }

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
