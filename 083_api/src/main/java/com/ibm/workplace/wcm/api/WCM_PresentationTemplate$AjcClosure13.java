/*
 * Around-advice closure for setParentId: run replays setParentIdBody with the captured template,
 * parent id and join point, then returns null because the body is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_PresentationTemplate$AjcClosure13 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure13(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_PresentationTemplate.setParentIdBody((WCM_PresentationTemplate) state[0], (DocumentId)state[1], (JoinPoint)state[2]);
		return null;
	}
}
