/*
 * Around closure that runs setCommentMode_aroundBody6 with the project, comment mode and join
 * point captured at construction, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AbstractProject$AjcClosure7 extends AroundClosure {
	public WCM_AbstractProject$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// The args parameter of run is unused, and only the constructor's array is read.
		Object[] state = this.state;

		WCM_AbstractProject.setCommentMode_aroundBody6(
			(WCM_AbstractProject) state[0], (Project.CommentMode) state[1], (JoinPoint)state[2]
		);

		return null;
	}
}
