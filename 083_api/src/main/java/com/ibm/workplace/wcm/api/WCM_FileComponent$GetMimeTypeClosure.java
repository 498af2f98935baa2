/*
 * Lets the around advice proceed into getMimeTypeBody, reading the component from state[0] and the
 * join point from state[1]; run throws no checked exceptions.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$GetMimeTypeClosure extends AroundClosure {
    
	public WCM_FileComponent$GetMimeTypeClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) {
		return WCM_FileComponent.getMimeTypeBody(
				(WCM_FileComponent) this.state[0], (JoinPoint) this.state[1]);
	}
}
