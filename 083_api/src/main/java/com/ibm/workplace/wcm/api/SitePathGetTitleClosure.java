/*
 * Wraps the body of SitePath.getTitle for the around advice. run unpacks the plugin, locale and
 * join point from the state array, in the order SitePath packs them.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SitePathGetTitleClosure extends AroundClosure {
	public SitePathGetTitleClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] newState) {
		Object[] state = super.state;
		return SitePath.getTitleImpl((SitePath)state[0],(Locale)state[1],(JoinPoint)state[2]);
	}
}
