/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APISiteUtils body and return its
 * result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure5 extends AroundClosure { 
	public APIManager$AjcClosure5(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // state[0] must be the JoinPoint, the sole value this closure carries.
		 return APIManager.getWCM_APISiteUtils_aroundBody4((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
