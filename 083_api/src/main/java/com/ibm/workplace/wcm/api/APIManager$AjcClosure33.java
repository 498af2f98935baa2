/*
 * Lets AspectJ around advice proceed to APIManager's getRenderingPluginUtils body and pass its
 * result back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure33 extends AroundClosure { 
	public APIManager$AjcClosure33(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // The state array carries just the JoinPoint, at index 0.
		 return APIManager.getRenderingPluginUtils_aroundBody32((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
