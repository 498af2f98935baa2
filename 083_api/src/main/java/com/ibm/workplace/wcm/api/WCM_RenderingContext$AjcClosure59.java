/*
 * An around-closure that ignores its run args. It calls the Project overload
 * setProject_aroundBody58 with the context, a Project and the JoinPoint from state, then returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure59 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure59(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		 WCM_RenderingContext.setProject_aroundBody58((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(com.ibm.workplace.wcm.api.Project) state[1],(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
