/*
 * Around closure for getDateType that runs getDateTypeImpl on the stored component and JoinPoint,
 * then boxes the int result, because run must return an Object to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DateComponentGetDateTypeClosure extends AroundClosure {

	public WCM_DateComponentGetDateTypeClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.intObject(WCM_DateComponent.getDateTypeImpl(
				(WCM_DateComponent) state[0], (JoinPoint) state[1]));
	}
}
