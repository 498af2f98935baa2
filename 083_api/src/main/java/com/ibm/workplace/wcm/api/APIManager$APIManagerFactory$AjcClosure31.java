/*
 * Lets AspectJ around advice proceed into the factory's RenderingPluginUtils setter body, with the
 * value type taken from the rendering plugin package.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure31 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are ordered factory, value, join point; a wrongly typed slot throws
		// ClassCastException.
		APIManager.APIManagerFactory.setRenderingPluginUtils_aroundBody30((APIManager.APIManagerFactory)state[0], (RenderingPluginUtils)state[1], (JoinPoint)state[2]);
		// Returns null because the wrapped setter body yields no value.
		return null;
	}
}
