/*
 * Lets AspectJ around advice proceed to APIManager's setWCM_APISiteUtils body from captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure7 extends AroundClosure { 
	public APIManager$AjcClosure7(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // Needs the WCM_APISiteUtils at state[0] and the JoinPoint at state[1]; null is returned
		 // for the void body.
		 APIManager.setWCM_APISiteUtils_aroundBody6((WCM_APISiteUtils)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
