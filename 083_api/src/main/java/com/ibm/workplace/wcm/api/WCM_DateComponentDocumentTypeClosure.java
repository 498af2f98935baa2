/*
 * Around closure for getDocumentType: state holds the component at index 0 and the JoinPoint at
 * index 1, and run passes both to getDocumentTypeImpl, ignoring args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DateComponentDocumentTypeClosure extends AroundClosure {

	public WCM_DateComponentDocumentTypeClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return WCM_DateComponent.getDocumentTypeImpl(
				(WCM_DateComponent) state[0], (JoinPoint) state[1]);
	}
}
