/*
 * Lets the around advice proceed into removeFileBody using the component in state[0] and the join
 * point in state[1]; the body is void, so run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$RemoveFileClosure extends AroundClosure {
    
	public WCM_FileComponent$RemoveFileClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		WCM_FileComponent.removeFileBody((WCM_FileComponent) this.state[0],
				(JoinPoint) this.state[1]);
		return null;
	}
}
