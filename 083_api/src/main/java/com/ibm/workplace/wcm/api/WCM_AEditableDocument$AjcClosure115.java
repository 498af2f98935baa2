/*
 * Proceeds into the removeMembersForAccess body, reading the document, Access value, member array
 * and join point from state slots 0 to 3.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure115 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure115(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.removeMembersForAccess_aroundBody114((WCM_AEditableDocument) state[0], (Access) state[1],
				(String[]) state[2], (JoinPoint) state[3]);
		// Gives back null since the wrapped removal method is void.
		return null;
	}
}
