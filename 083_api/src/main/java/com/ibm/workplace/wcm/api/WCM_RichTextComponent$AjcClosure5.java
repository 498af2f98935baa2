/*
 * Around-advice closure for the one-argument setRichText: run replays the stored component, text
 * and join point into the unadvised body, then returns null because the setter is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RichTextComponent$AjcClosure5 extends AroundClosure {

	public WCM_RichTextComponent$AjcClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = (Object[])this.state;
		WCM_RichTextComponent.setRichText_aroundBody4((com.ibm.workplace.wcm.api.WCM_RichTextComponent)state[0],(String)state[1],(JoinPoint)state[2]);
		return null;
	}
}
