/*
 * Proceeds into the setName body from around advice, taking the document, the new name string and
 * the join point from state slots 0 to 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure3 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setName_aroundBody2((WCM_AEditableDocument) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Returns null since the setter produces no value.
		return null;
	}
}
