/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APISecurityUtils body and return its
 * result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure9 extends AroundClosure { 
	public APIManager$AjcClosure9(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // Reads only state[0], which must be the JoinPoint.
		 return APIManager.getWCM_APISecurityUtils_aroundBody8((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
