/*
 * Around closure for setDateType: state holds the component, the boxed date type and the
 * JoinPoint; run unboxes index 1 with Conversions.intValue before calling setDateTypeImpl and
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DateComponentSetDateTypeClosure extends AroundClosure {

	public WCM_DateComponentSetDateTypeClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_DateComponent.setDateTypeImpl((WCM_DateComponent) state[0],
				Conversions.intValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
