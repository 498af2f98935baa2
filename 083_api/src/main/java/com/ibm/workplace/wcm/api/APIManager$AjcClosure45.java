/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APILibraryService body and return what
 * it produces.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure45 extends AroundClosure { 
	public APIManager$AjcClosure45(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // Only index 0 is read, and it must be the JoinPoint.
		 return APIManager.getWCM_APILibraryService_aroundBody44((org.aspectj.lang.JoinPoint) state[0]);
		}
	}
