/*
 * Around-advice closure for refreshDocument. run passes the captured component and join point to
 * refreshDocumentImpl and returns null. Its throws Throwable clause lets the checked document
 * exceptions pass back through the aspect.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDocumentManagerComponent$AjcClosure13 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure13(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		JoinPoint arg1 = (JoinPoint)state[1];
		 WCM_LibraryDocumentManagerComponent.refreshDocumentImpl( arg0,arg1);
		return null;
	}
}
