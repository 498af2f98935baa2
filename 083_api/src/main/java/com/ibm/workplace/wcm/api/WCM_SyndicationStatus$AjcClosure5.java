/*
 * Around-advice closure that unpacks the status and join point from its state array and runs
 * getSyndicationResult's real body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class WCM_SyndicationStatus$AjcClosure5 extends AroundClosure {
	public WCM_SyndicationStatus$AjcClosure5(Object[] state) {
		super(state);
	}

	public java.lang.Object run(Object[] ajc$args) {
		Object[] state = super.state;
		return WCM_SyndicationStatus.getSyndicationResult_aroundBody4(
				(WCM_SyndicationStatus) state[0],
				(JoinPoint) state[1]);
	}
}
