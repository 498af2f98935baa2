/*
 * Wraps the getWorkspace body of WCM_Repository that takes no arguments, so around advice can
 * proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure7 extends AroundClosure {

	public WCM_Repository$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Only the target and the join point are stored for this body.
		return WCM_Repository.getWorkspace_aroundBody6((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
