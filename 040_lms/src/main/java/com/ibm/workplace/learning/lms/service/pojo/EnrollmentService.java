package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;

/**
 * Encapsulates the enrollment service.
 */
public interface EnrollmentService extends EnrollmentServiceDelegate {
}
