/*
 * Lets the around advice proceed into isDigitalAssetManagedBody, boxing its boolean result with
 * Conversions.booleanObject because run must return an Object; the component and join point sit in
 * state[0] and state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_FileComponent$IsDigitalAssetManagedClosure extends AroundClosure {
    
	public WCM_FileComponent$IsDigitalAssetManagedClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) {
		return Conversions
				.booleanObject(WCM_FileComponent.isDigitalAssetManagedBody(
						(WCM_FileComponent) this.state[0],
						(JoinPoint) this.state[1]));
	}
}
