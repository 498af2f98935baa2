/*
 * Proceeds into the addDeleteAccessMembers body from around advice, unpacking the document, member
 * array and join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure33 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addDeleteAccessMembers_aroundBody32((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null since the wrapped method produces no value.
		return null;
	}
}
