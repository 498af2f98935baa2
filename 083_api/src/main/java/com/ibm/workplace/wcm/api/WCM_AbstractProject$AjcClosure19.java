/*
 * Packages a deferred setWorkflowActionsForState_aroundBody18 call as an AspectJ around closure
 * that replays the project, state, document IDs and join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AbstractProject$AjcClosure19 extends AroundClosure {
	public WCM_AbstractProject$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Reads the array stored by the constructor, so the args passed to run are ignored.
		Object[] state = this.state;

		WCM_AbstractProject.setWorkflowActionsForState_aroundBody18(
			(WCM_AbstractProject) state[0], (ProjectStateSelectors.State) state[1], (DocumentId[]) state[2], (JoinPoint)state[3]
		);

		return null;
	}
}
