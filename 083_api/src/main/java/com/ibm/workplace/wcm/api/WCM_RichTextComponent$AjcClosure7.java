/*
 * Around-advice closure for the two-argument setRichText: run unpacks the stored component, text,
 * image map and join point, in that index order, into the unadvised body and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RichTextComponent$AjcClosure7 extends AroundClosure {

	public WCM_RichTextComponent$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = (Object[])this.state;
		WCM_RichTextComponent.setRichText_aroundBody6((com.ibm.workplace.wcm.api.WCM_RichTextComponent)state[0],(String)state[1],(com.ibm.workplace.wcm.api.EmbeddedImageMap)state[2],(JoinPoint)state[3]);
		return null;
	}
}
