/*
 * Groups three arrays of completed items (courses, curriculums and certificates) in one object, so
 * a single call can return all three kinds together. Each array is stored and returned as the same
 * reference, with no copying or null check.
 */
package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class CompletedLearningCatalogCollection extends BaseLearningDataObject  {

  private static final long serialVersionUID = 1L;
  
  /**
   * All three arrays stay null until their setters run, so readers must handle a null array as
   * well as an empty one.
   */
  private CompletedCourse  [] completedCourses;
  private CompletedCurriculum [] completedCurriculums;
  private CompletedCertificate [] completedCertificates;
  public CompletedCertificate[] getCompletedCertificates() {
    return completedCertificates;
  }
  public void setCompletedCertificates(CompletedCertificate[] _completedCertificates) {
    completedCertificates = _completedCertificates;
  }
  public CompletedCourse[] getCompletedCourses() {
    return completedCourses;
  }
  public void setCompletedCourses(CompletedCourse[] _completedCourses) {
    completedCourses = _completedCourses;
  }
  public CompletedCurriculum[] getCompletedCurriculums() {
    return completedCurriculums;
  }
  public void setCompletedCurriculums(CompletedCurriculum[] _completedCurriculums) {
    completedCurriculums = _completedCurriculums;
  }
  
}
