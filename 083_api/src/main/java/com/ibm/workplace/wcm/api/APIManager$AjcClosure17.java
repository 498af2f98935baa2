/*
 * Lets AspectJ around advice proceed into APIManager's static WCM_ContentComponentContainerHelper
 * getter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure17 extends AroundClosure {

	public APIManager$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; state slot 0 must hold the join point.
		return APIManager.getWCM_ContentComponentContainerHelper_aroundBody16((JoinPoint)this.state[0]);
	}
}
