/*
 * Proceeds into the setDescription body from around advice, using the document, the description
 * string and the join point held in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure13 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setDescription_aroundBody12((WCM_AEditableDocument) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Returns null because the body it calls is void.
		return null;
	}
}
