/*
 * Lets the around advice proceed into getSizeBody, boxing its long result with
 * Conversions.longObject because run must return an Object; the component and join point sit in
 * state[0] and state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_FileComponent$GetSizeClosure extends AroundClosure {
    
	public WCM_FileComponent$GetSizeClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		return Conversions.longObject(WCM_FileComponent.getSizeBody(
				(WCM_FileComponent) this.state[0], (JoinPoint) this.state[1]));
	}
}
