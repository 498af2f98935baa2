/*
 * Around-advice closure for setLockToVersion. run ignores its args parameter and takes the
 * component, boxed flag and join point from the captured state. It unboxes the flag, calls
 * setLockToVersionImpl and returns null because the operation is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryDocumentManagerComponent$AjcClosure11 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure11(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		boolean arg1 = Conversions.booleanValue(state[1]);
		JoinPoint arg2 = (JoinPoint)state[2];
		 WCM_LibraryDocumentManagerComponent.setLockToVersionImpl( arg0,arg1,arg2);
		return null;
	}
}
