/*
 * Wraps the body of SitePath.render for the around advice. run unpacks the plugin, model and join
 * point from the state array and boxes the boolean result. It declares Throwable so that
 * RenderingPluginException can pass through unchanged.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SitePathRenderClosure extends AroundClosure {
	public SitePathRenderClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] newState) throws Throwable {
		Object[] state = super.state;
		return Conversions.booleanObject(SitePath.renderImpl((SitePath)state[0],(RenderingPluginModel)state[1],(JoinPoint)state[2]));
	}
}
