/*
 * Around-advice closure for isParentLazyLoaded: run calls isParentLazyLoadedBody on the captured
 * template and join point and boxes the primitive boolean through Conversions, because run must
 * return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_PresentationTemplate$AjcClosure9 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure9(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		return Conversions.booleanObject(WCM_PresentationTemplate.isParentLazyLoadedBody((WCM_PresentationTemplate) state[0], (JoinPoint)state[1]));
	}
}
