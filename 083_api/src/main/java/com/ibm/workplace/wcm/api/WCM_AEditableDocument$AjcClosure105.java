/*
 * Proceeds into the setSecurityAdminAccessPropagation body from around advice, reading its target,
 * flag and join point out of the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure105 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure105(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The args handed to run are ignored here; every value comes from the state captured at
		// construction.
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setSecurityAdminAccessPropagation_aroundBody104((WCM_AEditableDocument) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
