/*
 * An around-closure for getNumberType: run calls numberTypeBody with the captured component and
 * join point. It boxes the int result with Conversions.intObject, since run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_NumericComponent$AjcClosure7 extends AroundClosure {

	public WCM_NumericComponent$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(WCM_NumericComponent.numberTypeBody((WCM_NumericComponent) state[0], (JoinPoint) state[1]));
	}
}
