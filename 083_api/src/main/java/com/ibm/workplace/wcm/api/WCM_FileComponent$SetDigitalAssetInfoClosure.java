/*
 * Lets the around advice proceed into setDigitalAssetInfoBody, reading the component, the
 * IDigitalAsset argument and the join point from state[0], state[1] and state[2]; the body is
 * void, so run returns null.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$SetDigitalAssetInfoClosure extends AroundClosure {
    
	public WCM_FileComponent$SetDigitalAssetInfoClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) {
		WCM_FileComponent.setDigitalAssetInfoBody(
				(WCM_FileComponent) this.state[0],
				(IDigitalAsset) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
