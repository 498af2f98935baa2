/*
 * Around-advice closure that runs isRunning's real body and boxes the boolean with Conversions,
 * because run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("serial")
public class WCM_SyndicationStatus$AjcClosure3 extends AroundClosure {
	public WCM_SyndicationStatus$AjcClosure3(Object[] state) {
		super(state);
	}

	public java.lang.Object run(Object[] ajc$args) {
		Object[] state = super.state;
		return Conversions.booleanObject(WCM_SyndicationStatus.isRunning_aroundBody2(
				(WCM_SyndicationStatus) state[0],
				(JoinPoint) state[1]));
	}
}
