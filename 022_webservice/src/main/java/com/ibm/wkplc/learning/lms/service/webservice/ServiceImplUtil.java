package com.ibm.wkplc.learning.lms.service.webservice;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers shared by the web-service endpoints over the local service implementations.
 */
public class ServiceImplUtil {

	private static final Logger LOGGER = Logger.getLogger(ServiceImplUtil.class.getPackage().getName());

	/**
	 * Logs an error of a service operation with its stack trace, before the endpoint hands the
	 * caller a localized copy of it.
	 * 
	 * @param className class of the endpoint
	 * @param methodName operation that failed
	 * @param e the error
	 */
	public static void logServiceError(String className, String methodName, Exception e) {
		LOGGER.logp(Level.SEVERE, className, methodName, e.getMessage(), e);
	}
}
