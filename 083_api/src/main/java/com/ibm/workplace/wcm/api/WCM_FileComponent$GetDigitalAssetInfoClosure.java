/*
 * Carries a component and its join point in state so the workspace aspect's around advice can
 * proceed into getDigitalAssetInfoBody; run ignores its own args parameter.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$GetDigitalAssetInfoClosure extends AroundClosure {
    
	public WCM_FileComponent$GetDigitalAssetInfoClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) {
		return WCM_FileComponent.getDigitalAssetInfoBody(
				(WCM_FileComponent) this.state[0], (JoinPoint) this.state[1]);
	}
}
