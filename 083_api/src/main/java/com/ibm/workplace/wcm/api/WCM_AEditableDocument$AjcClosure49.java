/*
 * Proceeds into the addAdministratorAccessMembers body from around advice, passing the document
 * and member array held in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure49 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure49(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addAdministratorAccessMembers_aroundBody48((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null since the wrapped method produces no value.
		return null;
	}
}
