/*
 * Holds one enrollment result for a user and an offering, and renders it as a ResultData XML
 * element. The two filling constructors set the same fields: one reads a database row set, the
 * other reads a results helper, its enrollment bean, a catalog entry and a user. Both turn the
 * numeric enrollment state into status text and the satisfied flag into Passed, Failed or an empty
 * string. getElement then writes the fields out as child elements in a fixed order.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.beans.BaseElement;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.user.User;

import java.util.Date;
import java.util.List;

import org.jdom.Element;

public class ResultDataElement
  extends BaseElement
{
  private static final long serialVersionUID = 1L;

  // top level elements.
  public static final String ELEMENT_OFFERINGRESULTS = "OfferingResults";
  public static final String ELEMENT_STUDENTTRANSCRIPT = "StudentTranscript";

  /**
   * Root name of each element that getElement builds.
   */
  public static final String ELEMENT_RESULTDATA = "ResultData";

  // sub elements
  private static final String RESULT_USERDISPLAY = "UserDisplayName";
  private static final String RESULT_USER_LDAP_ID = "UserLdapId";
  private static final String RESULT_COURSEID = "CourseId";
  private static final String RESULT_COURSECODE = "CourseCode";
  private static final String RESULT_OFFERINGID = "OfferingId";
  private static final String RESULT_ENROLLID = "EnrollmentId";
  private static final String RESULT_ENROLLDATE = "EnrollmentDate";
  private static final String RESULT_ENROLLSTATUS = "EnrollmentStatus";
  private static final String RESULT_STARTDATE = "StartDate";
  private static final String RESULT_DURATION = "Duration";
  private static final String RESULT_COMPLETIONAMOUNT = "CompletionAmount";
  private static final String RESULT_NORMALIZED = "NormalizedScore";
  private static final String RESULT_ISFORCREDIT = "IsForCredit";
  private static final String RESULT_PASSFAIL = "PassFail";

  // element values.
  private static final String STATUS_UNKNOWN = "Unknown";
  private static final String STATUS_PENDING = "PendingApproval";
  private static final String STATUS_APPROVED = "EnrollmentApproved";
  private static final String STATUS_DENIED = "EnrollmentDenied";
  private static final String STATUS_NOSHOW = "NoShow";
  private static final String STATUS_UNENROLLED = "UnEnrolled";
  private static final String STATUS_ENROLLED = "Enrolled";
  private static final String STATUS_COMPLETED = "Completed";
  private static final String STATUS_INCOMPLETE = "Incomplete";

  /**
   * Values of the PassFail child; an empty string is used when the satisfied flag is null or
   * unrecognised.
   */
  private static final String PASSFAIL_PASSED = "Passed";
  private static final String PASSFAIL_FAILED = "Failed";

  // member variabls.
  String mUserDisplayName;
  String mLdapId;
  String mCourseId;
  String mCourseCode;
  String mOfferingId;
  String mEnrollId;

  Date mEnrollDate;

  String mEnrollStatus;

  Date mStartDate;

  /**
   * Null when the source holds no value; getElement passes them to toElement unchanged.
   */
  Double mDuration;
  Double mCompletionAmount;
  Double mNormalizedScore;
  String mRawScore;
  
  /**
   * Primitive, so it always has a value; getElement writes it as the text true or false.
   */
  boolean mIsForCredit;

  String mPassFail;

  public ResultDataElement()
  {
    // Nothing to do
    return;
  }

  /**
   * Reads every column by name; any MappingException raised by the row set propagates to the
   * caller.
   */
  public ResultDataElement(RowSet results)
           throws MappingException
  {
    mUserDisplayName = results.getString("DISPLAY_NAME");
    mLdapId = results.getString("LDAP_ID");
    mCourseId = results.getString("CATALOGENTRY_OID");
    mCourseCode = results.getString("CODE");
    mOfferingId = results.getString("OFFERING_OID");

    // make sure offering id is not NULL.
    if(null == mOfferingId)
    	mOfferingId = "";
    
    mEnrollId = results.getString("OID");

    mEnrollDate = results.getDate("ENROLLDATE");

    // The state column is read as an int and mapped, e.g. 110 gives Completed and an unmapped code
    // such as 5 gives an empty string.
    mEnrollStatus = getStateString(results.getInt("STATE"));

    mStartDate = results.getDate("STARTTIME");

    // These casts need each column object to be a Double or null; any other type throws
    // ClassCastException.
    mDuration = (Double) results.getObject("DURATION");
    mCompletionAmount = (Double) results.getObject("COMPLETION_AMOUNT");
    mNormalizedScore = (Double) results.getObject("NORMALIZED_SCORE");
    
    mIsForCredit = results.getBoolean("IS_FOR_CREDIT");

    String isSatisfiedText = results.getString("IS_SATISFIED");

    // The comparison is exact and case sensitive: "true" gives Passed, "false" gives Failed, and
    // null or any other text such as "TRUE" gives an empty string.
    if (null == isSatisfiedText)
    {
      mPassFail = "";
    }
    else if (isSatisfiedText.equals("true"))
    {
      mPassFail = PASSFAIL_PASSED;
    }
    else if (isSatisfiedText.equals("false"))
    {
      mPassFail = PASSFAIL_FAILED;
    }
    else
    {
      mPassFail = "";
    }
  }

  /**
   * Takes ids, the enrollment date, state and credit flag from the helper's enrollment bean, and
   * start time, duration and scores from the helper itself. The course code comes from the catalog
   * entry and the display name from the user.
   */
  public ResultDataElement(ResultsHelper helper,
                           CatalogEntryHelper entry, User user)
  {
    EnrollmentBean enrollBean = helper.getEnrollmentBean();
    mUserDisplayName = user.getDisplayName();
    mCourseId = enrollBean.getCatalogentryOid();
    mCourseCode = entry.getCode();
    mOfferingId = enrollBean.getOfferingOid();
    // make sure offering id is not NULL.
    if(null == mOfferingId)
    	mOfferingId = "";
    
    mEnrollId = enrollBean.getOid();
    mEnrollDate = enrollBean.getEnrolldate();
    mEnrollStatus = getStateString(enrollBean.getState());
    mStartDate = helper.getStarttime();
    mDuration = helper.getDuration();
    mCompletionAmount = helper.getCompletionAmount();
    mNormalizedScore = helper.getNormalizedScore();
    mIsForCredit = enrollBean.getIsForCredit();

    Boolean isSatisfied = helper.getIsSatisfied();

    // Any non-null value other than TRUE counts as Failed here, while the row-set constructor
    // treats unknown text as empty; null gives an empty string in both.
    if (null == isSatisfied)
    {
      mPassFail = "";
    }
    else if (isSatisfied.equals(Boolean.TRUE))
    {
      mPassFail = PASSFAIL_PASSED;
    }
    else
    {
      mPassFail = PASSFAIL_FAILED;
    }
  }

  /**
   * Checks the errors list inherited from BaseElement; nothing in this class adds to it.
   */
  public boolean hasErrors()
  {
    return (errors.size() > 0);
  }

  public java.util.List getErrors()
  {
    return errors;
  }

  /**
   * Children are appended in this fixed order. Dates go through LMSAPIUtil.getxsddate, while the
   * course code and the three numeric values go through toElement instead of being added as raw
   * content.
   */
  public Element getElement()
  {
    Element result = new Element(ELEMENT_RESULTDATA);

    result
             .addContent(new Element(RESULT_USERDISPLAY)
                         .addContent(mUserDisplayName));
    result.addContent(new Element(RESULT_USER_LDAP_ID).addContent(mLdapId));
    result.addContent(new Element(RESULT_COURSEID).addContent(mCourseId));
    result.addContent(toElement(RESULT_COURSECODE, mCourseCode));
    result.addContent(new Element(RESULT_OFFERINGID).addContent(mOfferingId));
    result.addContent(new Element(RESULT_ENROLLID).addContent(mEnrollId));
    result.addContent(new Element(RESULT_ENROLLDATE)
                      .addContent(LMSAPIUtil.getxsddate(mEnrollDate)));
    result.addContent(new Element(RESULT_ENROLLSTATUS)
                      .addContent(mEnrollStatus));
    result.addContent(new Element(RESULT_STARTDATE)
                      .addContent(LMSAPIUtil.getxsddate(mStartDate)));

    result.addContent(toElement(RESULT_DURATION, mDuration));
    result.addContent(toElement(RESULT_COMPLETIONAMOUNT, mCompletionAmount));
    result.addContent(toElement(RESULT_NORMALIZED, mNormalizedScore));
    result.addContent(new Element(RESULT_PASSFAIL).addContent(mPassFail));
    result.addContent(new Element(RESULT_ISFORCREDIT)
                      .addContent(new Boolean(mIsForCredit).toString()));

    return result;
  }

  // maps the stored enrollment state code to its status text
  private String getStateString(int state)
  {
    switch (state)
    {
      case 0:
        return STATUS_UNKNOWN;
      case 1:
        return STATUS_PENDING;
      case 2:
        return STATUS_APPROVED;
      case 3:
        return STATUS_DENIED;
      case 10:
        return STATUS_NOSHOW;
      case 90:
        return STATUS_UNENROLLED;
      case 100:
        return STATUS_ENROLLED;
      case 110:
        return STATUS_COMPLETED;
      case 111:
        return STATUS_INCOMPLETE;
      // Valid codes are not contiguous (0 to 3, 10, 90, 100, 110, 111); any other code, including
      // a negative one, yields an empty EnrollmentStatus rather than an error.
      default:
        return "";
    }
  }

}
