/*
 * Proceeds into the setDescriptionTextProviderKey body, unpacking the document, key string and
 * join point from state slots 0, 1 and 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure17 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure17(Object[] args) {
		super(args);
	}

	// The args passed in are ignored; the values come from the state captured at construction.
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setDescriptionTextProviderKey_aroundBody16((WCM_AEditableDocument) state[0],
				(String) state[1], (JoinPoint) state[2]);
		return null;
	}
}
