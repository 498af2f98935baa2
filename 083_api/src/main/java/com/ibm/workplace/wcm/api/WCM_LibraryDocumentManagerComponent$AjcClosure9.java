/*
 * Around-advice closure for isLockedToVersion. run calls isLockedToVersionImpl with the captured
 * component and join point. It boxes the boolean with Conversions.booleanObject because run must
 * return an Object, and the caller unboxes it again.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryDocumentManagerComponent$AjcClosure9 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure9(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		JoinPoint arg1 = (JoinPoint)state[1];
		return  Conversions.booleanObject(WCM_LibraryDocumentManagerComponent.isLockedToVersionImpl( arg0,arg1));
	}
}
