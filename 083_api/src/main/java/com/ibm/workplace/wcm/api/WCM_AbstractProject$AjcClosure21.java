/*
 * Around closure that defers clearWorkflowActionsForState_aroundBody20, unpacking the project,
 * state and join point that were captured when it was built.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AbstractProject$AjcClosure21 extends AroundClosure {
	public WCM_AbstractProject$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;

		WCM_AbstractProject.clearWorkflowActionsForState_aroundBody20(
			(WCM_AbstractProject) state[0], (ProjectStateSelectors.State) state[1], (JoinPoint)state[2]
		);

		// Always returns null and discards any result of the call.
		return null;
	}
}
