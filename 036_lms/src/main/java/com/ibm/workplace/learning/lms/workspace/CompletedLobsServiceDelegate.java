/*
 * Defines the delegate contract for reading a user's completed learning objects, split by kind
 * into courses, certificates and curriculums. Each call takes a user id, returns an array, and can
 * fail with a service or security exception.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface CompletedLobsServiceDelegate extends Delegate {

    public CompletedCourse[] getCompletedCourses(String userId) throws LmsServiceException, LmsSecurityException;

    public CompletedCertificate[] getCompletedCertificates(String userId) throws LmsServiceException, LmsSecurityException;

    public CompletedCurriculum[] getCompletedCurriculums(String userId) throws LmsServiceException, LmsSecurityException;

}
