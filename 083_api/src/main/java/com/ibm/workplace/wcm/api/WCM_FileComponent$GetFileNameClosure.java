/*
 * Carries a component and its join point in state so the workspace aspect's around advice can
 * proceed into getFileNameBody; run ignores its own args parameter.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$GetFileNameClosure extends AroundClosure {
    
	public WCM_FileComponent$GetFileNameClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		return WCM_FileComponent.getFileNameBody(
				(WCM_FileComponent) this.state[0], (JoinPoint) this.state[1]);
	}
}
