/*
 * Around-advice closure for setDocumentInformation. run reads the component, library, document
 * path and join point from state slots 0 to 3, in the order the caller filled them. It then calls
 * setDocumentInformationImpl and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryDocumentManagerComponent$AjcClosure3 extends AroundClosure {

	public WCM_LibraryDocumentManagerComponent$AjcClosure3(Object[] args) {	
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryDocumentManagerComponent arg0 = (WCM_LibraryDocumentManagerComponent)state[0];
		String arg1 = (String)state[1];
		String arg2 = (String)state[2];
		JoinPoint arg3 = (JoinPoint)state[3];
		 WCM_LibraryDocumentManagerComponent.setDocumentInformationImpl( arg0,arg1,arg2,arg3);
		return null;
	}
}
