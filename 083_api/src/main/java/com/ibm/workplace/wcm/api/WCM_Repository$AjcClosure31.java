/*
 * Wraps generateVPContextFromObjectId of WCM_Repository so that around advice can proceed with the
 * stored ObjectID.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure31 extends AroundClosure {

	public WCM_Repository$AjcClosure31(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state[1] must be an ObjectID, or the cast throws ClassCastException.
		return WCM_Repository.generateVPContextFromObjectId_aroundBody30((WCM_Repository) state[0], (ObjectID) state[1], (JoinPoint) state[2]);
	}
}
