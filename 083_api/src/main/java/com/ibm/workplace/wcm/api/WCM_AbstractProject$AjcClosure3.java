/*
 * Around closure that runs setApprovalMode_aroundBody2 with the project, approval mode and join
 * point held in its state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AbstractProject$AjcClosure3 extends AroundClosure {
	public WCM_AbstractProject$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;

		// Slot order must match the array given to the constructor, and a wrong type in any slot
		// fails its cast.
		WCM_AbstractProject.setApprovalMode_aroundBody2(
			(WCM_AbstractProject) state[0], (Project.ApprovalMode) state[1], (JoinPoint)state[2]
		);

		return null;
	}
}
