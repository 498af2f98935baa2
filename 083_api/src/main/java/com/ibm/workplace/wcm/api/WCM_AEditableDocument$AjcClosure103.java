/*
 * Proceeds into the setMarkupEditorAccessPropagation body, rebuilding its call from the state
 * array built when the closure was constructed.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure103 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure103(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// Slot 1 holds the flag boxed, so Conversions.booleanValue turns it back into the
		// primitive the body expects.
		WCM_AEditableDocument.setMarkupEditorAccessPropagation_aroundBody102((WCM_AEditableDocument) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
