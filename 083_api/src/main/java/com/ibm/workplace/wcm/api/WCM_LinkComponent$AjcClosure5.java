/*
 * Lets around advice on setDocumentReference proceed by handing the captured component, DocumentId
 * and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setDocumentReference for around advice.
 */
public class WCM_LinkComponent$AjcClosure5 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// The cast fails unless state[1] holds a DocumentId.
		WCM_LinkComponent.setDocumentReference_aroundBody4(
				(WCM_LinkComponent) state[0], (DocumentId) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
