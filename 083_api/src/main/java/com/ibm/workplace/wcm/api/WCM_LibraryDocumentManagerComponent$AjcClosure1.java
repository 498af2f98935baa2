/*
 * Around-advice closure for getDocumentLibrary. When the aspect proceeds, run reads the component
 * and join point captured at construction and returns the string from getDocumentLibraryImpl.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDocumentManagerComponent$AjcClosure1 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure1(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		JoinPoint arg1 = (JoinPoint)state[1];
		return  WCM_LibraryDocumentManagerComponent.getDocumentLibraryImpl( arg0,arg1);
	}
}
