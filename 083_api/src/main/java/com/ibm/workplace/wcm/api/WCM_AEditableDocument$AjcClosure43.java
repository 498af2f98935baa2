/*
 * Proceeds into the addManagerAccessMembers body, passing the document, the member array and the
 * join point read from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure43 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure43(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addManagerAccessMembers_aroundBody42((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null because the wrapped method is void.
		return null;
	}
}
