/*
 * Around-advice closure that yields getParentBody's Item for the captured template and join point
 * when the aspect proceeds; run's own argument array is unused.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_PresentationTemplate$AjcClosure5 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_PresentationTemplate.getParentBody((WCM_PresentationTemplate) state[0], (JoinPoint)state[1]);
	}
}
