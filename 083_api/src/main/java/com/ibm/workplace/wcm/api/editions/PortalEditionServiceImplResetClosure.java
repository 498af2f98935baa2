/*
 * Wraps captured state for an AspectJ around closure; run unpacks the state array and calls the
 * static reset body with it.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Workspace;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This is a class file to hold the reset() function closure.
 */
public class PortalEditionServiceImplResetClosure extends AroundClosure {

	public PortalEditionServiceImplResetClosure(Object[] p_args) {
		super(p_args);
	}

	public Object run(Object[] ajc_args) {
		Object[] ajc_state = state;
		// Slot order must match how the array was built, or a cast throws ClassCastException.
		PortalEditionServiceImpl.reset_aroundBody0(
				(PortalEditionServiceImpl) ajc_state[0],
				(HttpServletRequest) ajc_state[1],
				(HttpServletResponse) ajc_state[2], (Workspace) ajc_state[3],
				(JoinPoint) ajc_state[4]);
		return null;
	}
}
