/*
 * Proceeds into the setAdministratorAccessPropagation body, unpacking the document, a boxed
 * boolean and the join point from the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure107 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure107(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The casts depend on slot order; a state array built in another order would fail with
		// ClassCastException.
		WCM_AEditableDocument.setAdministratorAccessPropagation_aroundBody106((WCM_AEditableDocument) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
