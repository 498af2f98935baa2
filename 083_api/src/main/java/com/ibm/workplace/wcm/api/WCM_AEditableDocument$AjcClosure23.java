/*
 * Proceeds into the addOwners body from around advice, using the document, an owner name array and
 * the join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure23 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addOwners_aroundBody22((WCM_AEditableDocument) state[0], (String[]) state[1],
				(JoinPoint) state[2]);
		// Returns null since the wrapped method produces no value.
		return null;
	}
}
