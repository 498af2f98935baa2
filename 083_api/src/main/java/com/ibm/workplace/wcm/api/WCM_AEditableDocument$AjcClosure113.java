/*
 * Proceeds into the addMembersForAccess body, handing it the document, an Access value and a
 * String array of members, plus the join point.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure113 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure113(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// Slot 2 must hold a String[]; any other array type makes the cast fail before the body
		// runs.
		WCM_AEditableDocument.addMembersForAccess_aroundBody112((WCM_AEditableDocument) state[0], (Access) state[1],
				(String[]) state[2], (JoinPoint) state[3]);
		return null;
	}
}
