package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This is a class file to hold the dispose() function closure.
 */
public class PortalEditionServiceImplDisposeClosure extends AroundClosure {

	public PortalEditionServiceImplDisposeClosure(Object[] p_args) {
		super(p_args);
	}

	/**
	 * Ignores ajc_args and uses the state captured at construction. It returns null because
	 * dispose is void.
	 */
	public Object run(Object[] ajc_args) {
		Object[] ajc_state = state;
		PortalEditionServiceImpl.disposeBody(
				(PortalEditionServiceImpl) ajc_state[0],
				(JoinPoint) ajc_state[1]);
		return null;
	}
}
