/*
 * Lets AspectJ around advice proceed to APIManager's setRestoreUtils body, using the state array
 * captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.versioning.RestoreUtils;

import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure31 extends AroundClosure { 
	public APIManager$AjcClosure31(Object[] args) { 
		super(args); 
		} 

		public Object run(Object[] args) { 
		Object[] state = super.state; 
		 // Casts state[0] to RestoreUtils and state[1] to JoinPoint, so that order must hold; null
		 // is returned because the body has no result.
		 APIManager.setRestoreUtils_aroundBody30((RestoreUtils)state[0], (org.aspectj.lang.JoinPoint) state[1]); return null;
		}
	}
