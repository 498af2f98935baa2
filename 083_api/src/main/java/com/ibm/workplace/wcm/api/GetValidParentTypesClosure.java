/*
 * The category sits at index 0 of the state array and the join point at index 1; run ignores its
 * argument and returns the same static array that the body returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure handed to WCMAPIWorkspaceAspect; runs the body of WCM_Category.getValidParentTypes.
public class GetValidParentTypesClosure extends AroundClosure {

public GetValidParentTypesClosure(Object[] state){
	super(state);
}

public Object run(Object[] _state) {
	Object ret = null;
	Object[] state = super.state;
	WCM_Category category = (WCM_Category)state[0];
	JoinPoint point = (JoinPoint)state[1];
	ret = WCM_Category.getValidParentTypesBody(category, point);
	return ret;
}
}
