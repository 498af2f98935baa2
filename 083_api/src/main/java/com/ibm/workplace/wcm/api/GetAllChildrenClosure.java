/*
 * Both the category and the join point come from the state array captured at construction; run
 * ignores its argument, and the advice gets the list of all descendants back as a plain Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure handed to WCMAPIWorkspaceAspect; runs the body of WCM_Category.getAllChildren.
public class GetAllChildrenClosure extends AroundClosure {

public GetAllChildrenClosure(Object[] state){
	super(state);
}

public Object run(Object[] _state) {
	Object ret = null;
	Object[] state = super.state;
	WCM_Category category = (WCM_Category)state[0];
	JoinPoint point = (JoinPoint)state[1];
	ret = WCM_Category.getAllChildrenBody(category, point);
	return ret;
}
}
