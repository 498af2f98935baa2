/*
 * Proceeds into the addEditAccessMembers body, passing the document and member array read from the
 * closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure31 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addEditAccessMembers_aroundBody30((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null because the wrapped method is void.
		return null;
	}
}
