/*
 * Lets AspectJ around advice proceed into APIManager's static WCM_TemplatedDocumentHelper getter
 * body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure21 extends AroundClosure {

	public APIManager$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The run argument is ignored; state slot 0 must hold the join point.
		return APIManager.getWCM_TemplatedDocumentHelper_aroundBody20((JoinPoint)this.state[0]);
	}
}
