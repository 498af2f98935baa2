/*
 * Wraps the body of SitePath.isShownInAuthoringUI for the around advice. run unpacks the plugin
 * and join point from the state array and boxes the boolean result, always false, as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SitePathIsShownInAuthoringUIClosure extends AroundClosure {
	public SitePathIsShownInAuthoringUIClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] newState) {
		Object[] state = super.state;
		return Conversions.booleanObject(SitePath.isShownInAuthoringUIImpl((SitePath)state[0],(JoinPoint)state[1]));
	}
}
