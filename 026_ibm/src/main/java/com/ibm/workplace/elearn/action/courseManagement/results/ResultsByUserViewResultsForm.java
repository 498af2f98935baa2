package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.LMSActionForm;

/**
 *
 * This is the Form for the ResultsByUserViewResults.jsp page
 *
 */
public class ResultsByUserViewResultsForm extends LMSActionForm
{
      private static final long serialVersionUID = 1L;

      /**
       * Enrollment the page asks to force back online. The action reads it only when the event is
       * "forceOnline".
       */
      private String mForcedOffLineEnrollmentOid = null;
      /**
       * Enrollment chosen on the results page; null until the page submits one.
       */
      private String mSelectedEnrollmentOid = null;

  /**
   * Default constructor
   */
  public ResultsByUserViewResultsForm() 
  {
  }

  /**
   * Obtain the forcedOffLineEnrollmentOid.
   * 
   * @return mForcedOffLineEnrollmentOid
   */
  public String getForcedOffLineEnrollmentOid() 
  {
    return mForcedOffLineEnrollmentOid;
  }

  /**
   * Sets the forcedOffLineEnrollmentOid.
   * 
   * @param forcedOffLineEnrollmentOid The enrollment oid to set
   */
  public void setForcedOffLineEnrollmentOid(String forcedOffLineEnrollmentOid) 
  {
    mForcedOffLineEnrollmentOid = forcedOffLineEnrollmentOid;
  }
  
  /**
   * Obtain this selectedEnrollmentOid
   * 
   * @return mSelectedEnrollmentOid
   */
  public String getSelectedEnrollmentOid() 
  {
    return mSelectedEnrollmentOid;
  }

  /**
   * Sets the selectedEnrollmentOid
   * 
   * @param selectedEnrollmentOid The enrollmentoid to set
   */
  public void setSelectedEnrollmentOid(String selectedEnrollmentOid) 
  {
    mSelectedEnrollmentOid = selectedEnrollmentOid;
  }
}
