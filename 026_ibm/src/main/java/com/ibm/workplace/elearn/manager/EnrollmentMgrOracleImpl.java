package com.ibm.workplace.elearn.manager;

/**
 * Provides services for Enrollments.
 */
public class EnrollmentMgrOracleImpl extends EnrollmentMgrImpl {

}
