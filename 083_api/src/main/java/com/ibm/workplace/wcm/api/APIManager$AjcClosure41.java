/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APICoreQueries body and return its
 * result to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure41 extends AroundClosure { 
	public APIManager$AjcClosure41(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // state[0] holds the JoinPoint that is handed straight to the body.
		 return APIManager.getWCM_APICoreQueries_aroundBody40((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
