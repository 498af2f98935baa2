package com.ibm.workplace.elearn.permissions;

/**
 * Service interface for method-checking
 */
public interface MethodChecker{
	public void doCheck(String argMethodName) throws MethodCheckException;
}
