/*
 * Holds the help desk page's state: the message the user typed, and a confirmation flag that
 * HelpDeskAction turns on after a submission passes validation and is sent.
 */
package com.ibm.workplace.elearn.action.helpdesk;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.HelpDeskSubmission;

public class HelpDeskForm extends LMSActionForm
{
   private static final long serialVersionUID = 1L;
   // ## attributes:
   private String mSubmission = null;
   private boolean mConfirmation = false;

   // ## operations:
   public HelpDeskForm()
   {
      super();
      // mBeanName is inherited from LMSActionForm; here it is set to the HelpDeskSubmission class.
      mBeanName = HelpDeskSubmission.class;
   }

   public String getSubmission()
   {
      return mSubmission;
   }

   public void setSubmission(String submission)
   {
      mSubmission = submission;
   }

   public boolean getConfirmation()
   {
      return mConfirmation;
   }

   public void setConfirmation(boolean confirmation)
   {
      mConfirmation = confirmation;
   }

}
