/*
 * Lets AspectJ around advice proceed to APIManager's setRenderingPluginUtils body with the
 * captured value and JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginUtils;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure35 extends AroundClosure { 
	public APIManager$AjcClosure35(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // state[0] must be a RenderingPluginUtils and state[1] the JoinPoint, or the cast fails;
		 // null is returned since the body yields nothing.
		 APIManager.setRenderingPluginUtils_aroundBody34((RenderingPluginUtils)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
