/*
 * Around-advice closure that, when the aspect proceeds, unpacks the template and join point from
 * its captured state and returns getHTMLBody's string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_PresentationTemplate$AjcClosure1 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_PresentationTemplate.getHTMLBody((WCM_PresentationTemplate) state[0], (JoinPoint)state[1]);
	}
}
