/*
 * Around-advice closure that reads the template from state index 0 and the join point from index
 * 1, then runs getGenericPrototype's real body for WCM_SiteAreaTemplate.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class WCM_SiteAreaTemplate$AjcClosure1 extends AroundClosure {
	public WCM_SiteAreaTemplate$AjcClosure1(Object[] state) {
		super(state);
	}

	public java.lang.Object run(Object[] ajc$args) {
		Object[] state = super.state;
		return WCM_SiteAreaTemplate.getGenericPrototype_aroundBody0(
				(WCM_SiteAreaTemplate) state[0],
				(JoinPoint) state[1]);
	}
}
