/*
 * Proceeds into the addMarkupEditorAccessMembers body from around advice, unpacking the document
 * and member array from state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings({ "all" })
public class WCM_AEditableDocument$AjcClosure45 extends AroundClosure {
	public WCM_AEditableDocument$AjcClosure45(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WCM_AEditableDocument.addMarkupEditorAccessMembers_aroundBody44((WCM_AEditableDocument) state[0],
				(String[]) state[1], (JoinPoint) state[2]);
		// Returns null since the wrapped method produces no value.
		return null;
	}
}
