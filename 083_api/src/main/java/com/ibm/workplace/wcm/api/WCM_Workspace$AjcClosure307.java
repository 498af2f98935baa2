/*
 * Replays the hasAccess overload that takes a DocumentId and an int, unboxing the stored int from
 * slot 2 with Conversions.intValue.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure307 extends AroundClosure {

	public WCM_Workspace$AjcClosure307(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// The boolean answer from hasAccess_aroundBody306 is boxed on the way out; the join point
		// sits last, in slot 3.
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasAccess_aroundBody306(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								org.aspectj.runtime.internal.Conversions
										.intValue(state0[2]),
								(org.aspectj.lang.JoinPoint) state0[3]));
	}

}
