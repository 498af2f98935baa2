/*
 * Adds an enrollmentOid string and an isCollaborationNcs flag to the shared course data, each
 * stored as given by its setter.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.workplace.learning.lms.data.common.Course;

public class CompletedCourse extends Course  {

  private static final long serialVersionUID = 1L;

  private String enrollmentOid;
  /**
   * A primitive boolean, so it reads false until setIsCollaborationNcs is called.
   */
  private boolean isCollaborationNcs;
  
  public String getEnrollmentOid() {
    return enrollmentOid;
  }
  public void setEnrollmentOid(String _enrollmentOid) {
    enrollmentOid = _enrollmentOid;
  }
  public boolean getIsCollaborationNcs() {
    return isCollaborationNcs;
  }
  public void setIsCollaborationNcs(boolean _isCollaborationNcs) {
    isCollaborationNcs = _isCollaborationNcs;
  }
  
}
