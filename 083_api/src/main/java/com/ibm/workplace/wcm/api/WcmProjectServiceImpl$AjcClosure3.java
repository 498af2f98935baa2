/*
 * Around-advice closure for WcmProjectServiceImpl.destroy: run casts the captured service and
 * JoinPoint, runs destroy_aroundBody2, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WcmProjectServiceImpl$AjcClosure3 extends AroundClosure
{
	public WcmProjectServiceImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WcmProjectServiceImpl.destroy_aroundBody2((WcmProjectServiceImpl) state[0], (JoinPoint) state[1]);
		return null;
	}
}
