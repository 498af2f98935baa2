/*
 * Proceeds into the setTitleTextProviderKey body, taking the document, the key string and the join
 * point from state slots 0 to 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure11 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setTitleTextProviderKey_aroundBody10((WCM_AEditableDocument) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Returns null because the wrapped setter is void.
		return null;
	}
}
