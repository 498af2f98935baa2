/*
 * Service contract that lists the offerings a user, given by oid, is enrolled in.
 */
package com.ibm.workplace.elearn.module;

import java.util.List;

public interface EnrollmentInfoModule {
	/**
	 * The name is read from the class that ClassLookup loads rather than written as a literal.
	 */
	public static final String SERVICE_NAME = ClassLookup.loadClass("com.ibm.workplace.elearn.module.EnrollmentInfoModule").getName();
	
	public List requestEnrolledOfferings (String userOid) throws BusinessException;

}
