/*
 * Runs the setManagerAccessPropagation body for around advice, taking the document, a boxed
 * boolean flag and the join point from state slots 0, 1 and 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure101 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure101(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setManagerAccessPropagation_aroundBody100((WCM_AEditableDocument) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		// The wrapped method returns nothing, so run gives back null to fill AroundClosure's
		// Object result.
		return null;
	}
}
