/*
 * Lets AspectJ around advice proceed into APIManager's static WCM_APIFolderUtils getter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure13 extends AroundClosure {

	public APIManager$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; state slot 0 must hold the join point.
		return APIManager.getWCM_APIFolderUtils_aroundBody12((JoinPoint)this.state[0]);
	}
}
