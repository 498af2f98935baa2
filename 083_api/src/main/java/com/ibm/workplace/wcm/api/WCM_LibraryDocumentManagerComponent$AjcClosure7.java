/*
 * Around-advice closure for getVersionName. When the aspect proceeds, run passes the captured
 * component and join point to getVersionNameImpl and returns its string, which the caller casts
 * back to String.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDocumentManagerComponent$AjcClosure7 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure7(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		JoinPoint arg1 = (JoinPoint)state[1];
		return  WCM_LibraryDocumentManagerComponent.getVersionNameImpl( arg0,arg1);
	}
}
