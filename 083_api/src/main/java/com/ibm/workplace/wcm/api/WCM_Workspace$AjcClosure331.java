/*
 * Resumes objectIDtoUuid, casting slot 1 to the imported ObjectID type and calling
 * objectIDtoUuid_aroundBody330 with the workspace and join point.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure331 extends AroundClosure {

	public WCM_Workspace$AjcClosure331(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// The slot order is workspace, ObjectID, join point.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.objectIDtoUuid_aroundBody330(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(ObjectID) state0[1], (org.aspectj.lang.JoinPoint) state0[2]);
	}

}
