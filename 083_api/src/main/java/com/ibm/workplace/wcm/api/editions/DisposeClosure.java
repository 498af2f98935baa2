/*
 * Wraps the dispose body as an AspectJ around closure: run unpacks the stored state, calls the
 * dispose body with it and returns null.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DisposeClosure extends AroundClosure {
	public DisposeClosure(Object[] state) {
		super(state);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		// Index 0 must hold the service and index 1 the join point, or these casts throw.
		com.ibm.workplace.wcm.api.editions.CorEditionServiceImpl impl = (com.ibm.workplace.wcm.api.editions.CorEditionServiceImpl)state[0];
		JoinPoint thisJoinPoint = (JoinPoint)state[1];
		CorEditionServiceImpl.disposeBody(impl,thisJoinPoint);
		return null;
	}
}
