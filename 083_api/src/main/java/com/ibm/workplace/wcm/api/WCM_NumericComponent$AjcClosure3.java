/*
 * An around-closure for getNumber: run ignores its argument array, reads the component and join
 * point from the captured state, and returns what numberBody gives.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_NumericComponent$AjcClosure3 extends AroundClosure {

	public WCM_NumericComponent$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return WCM_NumericComponent.numberBody((WCM_NumericComponent) state[0], (JoinPoint) state[1]);
	}
}
