/*
 * Lets AspectJ around advice proceed to APIManager's getWCM_APIReferentialIntegrityService body
 * and return its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure49 extends
		AroundClosure {
	
	public APIManager$AjcClosure49(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The JoinPoint at index 0 is the only captured value; it is cast and passed to the body
		// as is.
		org.aspectj.lang.JoinPoint thisJoinPoint = (JoinPoint) state[0];
		return APIManager
				.getWCM_APIReferentialIntegrityService_aroundBody48(thisJoinPoint);
	}

}
