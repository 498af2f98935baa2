/*
 * Lets AspectJ around advice proceed into the isChanged body of WCM_AEditableDocument, using the
 * document and join point captured in the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure1 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The primitive boolean result is boxed through Conversions because run has to return an
		// Object.
		return Conversions.booleanObject(WCM_AEditableDocument.isChanged_aroundBody0((WCM_AEditableDocument) state[0],
				(JoinPoint) state[1]));
	}
}
