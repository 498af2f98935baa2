/*
 * Proceeds into the setInheritance body from around advice, passing the document, an Access value
 * and a boolean flag, with the join point in slot 3.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure109 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure109(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// Slot 1 carries the Access level and slot 2 the boxed flag, which booleanValue unboxes
		// before the call.
		WCM_AEditableDocument.setInheritance_aroundBody108((WCM_AEditableDocument) state[0], (Access) state[1],
				Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
