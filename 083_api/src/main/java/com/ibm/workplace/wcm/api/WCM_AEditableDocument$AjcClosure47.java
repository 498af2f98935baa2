/*
 * Proceeds into the addSecurityAdminAccessMembers body, using the document, member array and join
 * point captured in the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure47 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure47(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addSecurityAdminAccessMembers_aroundBody46((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null because the wrapped method is void.
		return null;
	}
}
