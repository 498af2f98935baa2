/*
 * Around-advice closure for WebContentLibraryServiceImpl.destroy: run casts the {this, joinPoint}
 * array built in destroy, runs destroy_aroundBody2, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure3 extends AroundClosure
{
	public WebContentLibraryServiceImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		WebContentLibraryServiceImpl.destroy_aroundBody2((WebContentLibraryServiceImpl) state[0], (JoinPoint) state[1]);
		return null;
	}
}
