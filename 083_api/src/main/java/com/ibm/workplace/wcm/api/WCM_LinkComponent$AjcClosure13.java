/*
 * Lets around advice on getHTMLBody proceed and returns whatever its body yields for the captured
 * component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of getHTMLBody for around advice.
 */
public class WCM_LinkComponent$AjcClosure13 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure13(Object[] args) {
		super(args);
	}

	/**
	 * State slot 0 must be the component and slot 1 the join point.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;

		return WCM_LinkComponent.getHTMLBody_aroundBody12(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]);
	}
}
