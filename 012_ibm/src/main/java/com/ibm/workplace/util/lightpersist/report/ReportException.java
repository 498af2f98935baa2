/*
 * Report failure that keeps its underlying cause as an annotation.
 */
package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.exception.ProductException;

public class ReportException extends ProductException {
	
	public ReportException(Throwable t) {
		addAnnotation(t);
	}

}
