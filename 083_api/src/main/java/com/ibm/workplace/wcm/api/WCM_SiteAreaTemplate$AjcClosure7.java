/*
 * Around-advice closure for setTargetComponent: it reads template, component and join point from
 * state indexes 0 to 2, runs the void body, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class WCM_SiteAreaTemplate$AjcClosure7 extends AroundClosure {
	public WCM_SiteAreaTemplate$AjcClosure7(Object[] state) {
		super(state);
	}

	public java.lang.Object run(Object[] ajc$args) {
		Object[] state = super.state;
		WCM_SiteAreaTemplate.setTargetComponent_aroundBody6(
				(WCM_SiteAreaTemplate) state[0],
				(TargetableContentComponent) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
