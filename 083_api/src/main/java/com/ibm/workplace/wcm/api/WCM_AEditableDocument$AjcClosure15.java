/*
 * Proceeds into the setDescriptionTextProviderName body, taking the document, the provider name
 * and the join point from the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure15 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setDescriptionTextProviderName_aroundBody14((WCM_AEditableDocument) state[0],
				(String) state[1], (JoinPoint) state[2]);
		// The wrapped method is void, so run gives back null to fill its Object result.
		return null;
	}
}
