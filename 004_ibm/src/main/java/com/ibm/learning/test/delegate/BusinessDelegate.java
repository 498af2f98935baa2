package com.ibm.learning.test.delegate;

/**
 * Hands out the business service of the given name.
 */
public class BusinessDelegate {

	public BusinessService create(String serviceName) {
		return new BusinessService(serviceName);
	}
}
