/*
 * Around-advice closure that unpacks the template and join point from its state array and runs
 * getPrototype's real body, which always throws UnsupportedOperationException.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class WCM_SiteAreaTemplate$AjcClosure3 extends AroundClosure {
	public WCM_SiteAreaTemplate$AjcClosure3(Object[] state) {
		super(state);
	}

	public java.lang.Object run(Object[] ajc$args) {
		Object[] state = super.state;
		return WCM_SiteAreaTemplate.getPrototype_aroundBody2(
				(WCM_SiteAreaTemplate) state[0],
				(JoinPoint) state[1]);
	}
}
