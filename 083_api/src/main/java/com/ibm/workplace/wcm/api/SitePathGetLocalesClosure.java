/*
 * Wraps the body of SitePath.getLocales for the around advice. run unpacks the plugin and join
 * point from the state array built by SitePath.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SitePathGetLocalesClosure extends AroundClosure {
	public SitePathGetLocalesClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] newState) {
		Object[] state = super.state;
		return SitePath.getLocalesImpl((SitePath)state[0],(JoinPoint)state[1]);
	}
}
