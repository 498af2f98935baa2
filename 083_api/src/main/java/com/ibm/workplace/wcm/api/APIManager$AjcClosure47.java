/*
 * Lets AspectJ around advice proceed to APIManager's setWCM_APILibraryService body with the
 * captured arguments.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure47 extends AroundClosure { 
	public APIManager$AjcClosure47(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // The WCM_APILibraryService is cast from state[0] and the JoinPoint from state[1]; null
		 // signals the void body finished.
		 APIManager.setWCM_APILibraryService_aroundBody46((WCM_APILibraryService)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
