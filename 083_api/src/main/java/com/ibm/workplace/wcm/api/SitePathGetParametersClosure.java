/*
 * Wraps the body of SitePath.getParameters for the around advice. run unpacks the plugin and join
 * point from the state array and returns the parameter list.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SitePathGetParametersClosure extends AroundClosure {
	public SitePathGetParametersClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] newState) {
		Object[] state = super.state;
		return SitePath.getParametersImpl((SitePath)state[0],(JoinPoint)state[1]);
	}
}
