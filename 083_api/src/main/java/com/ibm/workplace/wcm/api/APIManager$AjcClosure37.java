/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APIContentService body and hand back
 * whatever it returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure37 extends AroundClosure { 
	public APIManager$AjcClosure37(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // The JoinPoint at state[0] is the only captured value read here.
		 return APIManager.getWCM_APIContentService_aroundBody36((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
