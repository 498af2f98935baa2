/*
 * An around-closure for setNumber: the captured state holds the component, the new value and the
 * join point, in that order. run passes them to setNumberBody and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_NumericComponent$AjcClosure5 extends AroundClosure {

	public WCM_NumericComponent$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_NumericComponent.setNumberBody((WCM_NumericComponent) state[0], (Number) state[1], (JoinPoint) state[2]);
		return null;
	}
}
