/*
 * Around closure whose run forwards the captured project, state and join point to
 * getWorkflowActionsForState_aroundBody22 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AbstractProject$AjcClosure23 extends AroundClosure {
	public WCM_AbstractProject$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;

		// Unlike the other closures here, this one passes the body's value back to whoever
		// proceeds through it.
		return
			WCM_AbstractProject.getWorkflowActionsForState_aroundBody22(
				(WCM_AbstractProject) state[0], (ProjectStateSelectors.State) state[1], (JoinPoint)state[2]
			);
	}
}
