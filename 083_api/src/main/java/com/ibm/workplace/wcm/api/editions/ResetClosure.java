/*
 * Wraps the reset body as an AspectJ around closure: run unpacks the captured state, calls the
 * reset body with that context and workspace, and returns null.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.workplace.wcm.api.Workspace;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetClosure extends AroundClosure {
	public ResetClosure(Object[] state) {
		super(state);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		// State order is fixed as service, context, workspace, join point; any other order fails
		// these casts.
		com.ibm.workplace.wcm.api.editions.CorEditionServiceImpl impl = (com.ibm.workplace.wcm.api.editions.CorEditionServiceImpl)state[0];
		Context p_context = (Context)state[1];
		Workspace p_workspace = (Workspace)state[2];
		JoinPoint thisJoinPoint = (JoinPoint)state[3];
		CorEditionServiceImpl.reset_aroundBody0(impl, p_context, p_workspace, thisJoinPoint);
		return null;
	}
}
