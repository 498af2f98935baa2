/*
 * Around-advice closure for setHTML: run calls setHTMLBody with the captured template, HTML string
 * and join point and returns null, letting the body's exception escape as Throwable.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_PresentationTemplate$AjcClosure3 extends AroundClosure {
	public WCM_PresentationTemplate$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_PresentationTemplate.setHTMLBody((WCM_PresentationTemplate) state[0], (String)state[1], (JoinPoint)state[2]);
		return null;
	}
}
