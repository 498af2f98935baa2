/*
 * Lets AspectJ around advice proceed to APIManager's setWCM_APIContentService body from the
 * captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure39 extends AroundClosure { 
	public APIManager$AjcClosure39(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // The service sits at state[0] and the JoinPoint at state[1]; a different order fails the
		 // cast.
		 APIManager.setWCM_APIContentService_aroundBody38((WCM_APIContentService)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
