/*
 * Proceeds into the removeAuthors body, taking the document, the String array of authors and the
 * join point from the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure21 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.removeAuthors_aroundBody20((WCM_AEditableDocument) state[0], (String[]) state[1],
				(JoinPoint) state[2]);
		// Returns null because the removal body is void.
		return null;
	}
}
