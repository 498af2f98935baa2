/*
 * An AspectJ around-closure that lets the workspace aspect resume getDocumentType: run takes the
 * component and join point from its captured state and calls documentTypeBody.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_NumericComponent$AjcClosure1 extends AroundClosure {

	public WCM_NumericComponent$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return WCM_NumericComponent.documentTypeBody((WCM_NumericComponent) state[0], (JoinPoint) state[1]);
	}
}
