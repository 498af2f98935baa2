/*
 * Proceeds into the addLiveAccessMembers body, passing the document and the member array held in
 * state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure27 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addLiveAccessMembers_aroundBody26((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null since the wrapped method produces no value.
		return null;
	}
}
