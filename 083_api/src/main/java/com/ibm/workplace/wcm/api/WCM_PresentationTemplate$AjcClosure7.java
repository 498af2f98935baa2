/*
 * Around-advice closure for setParent: run passes the captured template, parent Item and join
 * point to setParentBody and returns null, letting its checked exceptions escape.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_PresentationTemplate$AjcClosure7 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure7(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_PresentationTemplate.setParentBody((WCM_PresentationTemplate) state[0], (Item)state[1], (JoinPoint)state[2]);
		return null;
	}
}
