/*
 * An around-closure for setNumberType: the int is kept boxed in state[1]. run unboxes it with
 * Conversions.intValue before calling setNumberTypeBody, then returns null because the setter has
 * no result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_NumericComponent$AjcClosure9 extends AroundClosure {

	public WCM_NumericComponent$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_NumericComponent.setNumberTypeBody((WCM_NumericComponent) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
