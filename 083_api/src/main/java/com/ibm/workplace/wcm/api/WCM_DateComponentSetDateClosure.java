/*
 * Around closure for setDate: state holds the component, date and JoinPoint in that order; run
 * applies them through setDateImpl and returns null because the setter is void.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DateComponentSetDateClosure extends AroundClosure {

	public WCM_DateComponentSetDateClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_DateComponent.setDateImpl((WCM_DateComponent) state[0],
				(Date) state[1], (JoinPoint) state[2]);
		return null;
	}
}
