/*
 * Lets AspectJ around advice proceed into APIManager's static RestoreUtils getter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure29 extends AroundClosure {

	public APIManager$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; state slot 0 must hold the join point.
		return APIManager.getRestoreUtils_aroundBody28((JoinPoint)this.state[0]);
	}
}
