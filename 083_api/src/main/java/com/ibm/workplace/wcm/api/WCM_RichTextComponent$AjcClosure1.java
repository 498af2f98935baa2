/*
 * Around-advice closure for getDocumentType: run ignores its arguments and replays the stored
 * component and join point into the unadvised body, returning its document type.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RichTextComponent$AjcClosure1 extends AroundClosure {

	public WCM_RichTextComponent$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		return WCM_RichTextComponent.getDocumentType_aroundBody0((com.ibm.workplace.wcm.api.WCM_RichTextComponent)state[0],(JoinPoint)state[1]);
	}
}
