/*
 * Proceeds into the setTitle body from around advice, taking the document, the title string and
 * the join point from state slots 0 to 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure5 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setTitle_aroundBody4((WCM_AEditableDocument) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Returns null because the setter is void.
		return null;
	}
}
