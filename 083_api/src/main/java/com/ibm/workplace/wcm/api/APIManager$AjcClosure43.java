/*
 * Lets AspectJ around advice proceed to APIManager's setWCM_APICoreQueries body using captured
 * state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure43 extends AroundClosure { 
	public APIManager$AjcClosure43(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // Expects the WCM_APICoreQueries at state[0] and the JoinPoint at state[1]; returns null
		 // as the body has no result.
		 APIManager.setWCM_APICoreQueries_aroundBody42((WCM_APICoreQueries)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
