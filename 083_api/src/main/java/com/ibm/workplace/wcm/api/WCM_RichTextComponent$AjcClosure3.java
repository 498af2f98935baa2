/*
 * Around-advice closure for getRichText: run ignores its arguments and passes the stored component
 * and join point to the unadvised body, returning the HTML it reads.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RichTextComponent$AjcClosure3 extends AroundClosure {

	public WCM_RichTextComponent$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		return WCM_RichTextComponent.getRichText_aroundBody2((com.ibm.workplace.wcm.api.WCM_RichTextComponent)state[0],(JoinPoint)state[1]);
	}
}
