/*
 * Proceeds into the setPropagation body from around advice, rebuilding its call from the document,
 * an Access value, a boxed flag and the join point.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure111 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure111(Object[] args) {
		super(args);
	}

	// The args parameter is unused; the four values were stored in state when the closure was
	// built.
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.setPropagation_aroundBody110((WCM_AEditableDocument) state[0], (Access) state[1],
				Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
