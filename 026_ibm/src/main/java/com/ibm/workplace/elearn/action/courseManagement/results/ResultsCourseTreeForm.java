package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;
import java.util.Locale;

/**
 *
 * This form contains the information needed for the objects on the Results Course
 * Tree page.
 *
 */
public class ResultsCourseTreeForm extends LMSActionForm
{   private static final long serialVersionUID = 1L;
  
  /**
   * ResultsHelper entries in the enrollment helper's index order, filled by
   * ResultsCourseTreeAction.
   */
  private List mResultsList = null;
  private String mUserLang = null;
  private String mSelectedActivity = null;
  /**
   * ResultsCourseTreeAction keeps the enrollment oid in the wizard and does not fill this field.
   */
  private String mEnrollmentOid = null;
  /**
   * True when the enrollment's master has type 1. It is false otherwise, and also before the
   * action sets it.
   */
  private boolean mIsCourse = false;
  /**
   * Set only for non-course masters.
   */
  private String mTitle = null;


  /**
   * Default constructor
   */
   public ResultsCourseTreeForm()
  {
  }

  public List getResultsList()
  {
    return mResultsList;
  }

  public void setResultsList(List resultsList)
  {
    mResultsList = resultsList;
  }

  /**
   * Obtain the language for this page.
   * 
   * @return the set language, or the default locale's language
   */
  public String getUserLang()
  {
    if(mUserLang != null)
    {
      return mUserLang;
    }
    else
    {
      // Locale.getDefault is the server JVM's locale, not the user's browser locale.
      return Locale.getDefault().getLanguage();
    }
  }

  public void setUserLang(String lang)
  {
    mUserLang = lang;
  }

  /**
   * Obtain the selectedActivity.
   * 
   * @return the selected activity
   */
  public String getSelectedActivity()
  {
    return mSelectedActivity;
  }

  public void setSelectedActivity(String activity)
  {
    mSelectedActivity = activity;
  }

  /**
   * Obtain the enrollmentOid
   * 
   * @return the enrollment oid
   */
  public String getEnrollmentOid()
  {
    return mEnrollmentOid;
  }

  public void setEnrollmentOid(String enrollmentOid)
  {
    mEnrollmentOid = enrollmentOid;
  }

  public void setIsCourse(boolean isCourse)
  {
    mIsCourse = isCourse;
  }

  public boolean getIsCourse()
  {
    return mIsCourse;
  }

  public String getTitle() {
    return mTitle;
  }
  
  public void setTitle(String title) {
    mTitle = title;
  }  
}
