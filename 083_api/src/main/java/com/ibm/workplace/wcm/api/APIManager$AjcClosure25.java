/*
 * Lets AspectJ around advice proceed into APIManager's static WCM_Utils getter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure25 extends AroundClosure {

	public APIManager$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; state slot 0 must hold the join point.
		return APIManager.getWCM_Utils_aroundBody24((JoinPoint)this.state[0]);
	}
}
