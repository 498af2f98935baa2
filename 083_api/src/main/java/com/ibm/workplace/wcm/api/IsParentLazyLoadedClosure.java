/*
 * The category sits at index 0 and the join point at index 1 of the captured state; because run
 * must return an Object, the boolean body result is boxed with Conversions.booleanObject.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure handed to WCMAPIWorkspaceAspect; runs the body of WCM_Category.isParentLazyLoaded.
public class IsParentLazyLoadedClosure extends AroundClosure {

public IsParentLazyLoadedClosure(Object[] state){
	super(state);
}

public Object run(Object[] _state) {
	Object ret = null;
	Object[] state = super.state;
	WCM_Category category = (WCM_Category)state[0];
	JoinPoint point = (JoinPoint)state[1];
	ret = Conversions.booleanObject(WCM_Category.isParentLazyLoadedBody(category, point));
	return ret;
}
}
