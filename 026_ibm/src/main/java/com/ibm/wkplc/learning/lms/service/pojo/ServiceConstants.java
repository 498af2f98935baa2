/*
 * Holds shared zero-length arrays of five element types; having no elements, each one can serve
 * every caller.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.User;

/**
 * Empty arrays handed to toArray by the service implementations.
 */
public interface ServiceConstants
{
  /**
   * A list's toArray returns the given array itself when the list is empty and otherwise a new
   * array of the same type, so each constant supplies only the element type.
   */
  public static final String[] EMPTY_STRING_ARRAY = new String[0];

  public static final Course[] EMPTY_COURSE_ARRAY = new Course[0];

  public static final User[] EMPTY_USER_ARRAY = new User[0];

  public static final CourseApprovalRequestDetail[] EMPTY_COURSE_APPROVAL_REQUEST_DETAIL_ARRAY = new CourseApprovalRequestDetail[0];

  public static final UserApprovalRequestDetail[] EMPTY_USER_APPROVAL_REQUEST_DETAIL_ARRAY = new UserApprovalRequestDetail[0];
}
