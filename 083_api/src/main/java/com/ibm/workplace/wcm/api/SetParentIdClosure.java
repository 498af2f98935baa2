/*
 * The state array must hold the category, the new parent id and the join point in that order; run
 * ignores its argument and always returns null, since the setter returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure handed to WCMAPIWorkspaceAspect; runs the body of WCM_Category.setParentId.
public class SetParentIdClosure extends AroundClosure {

public SetParentIdClosure(Object[] state){
	super(state);
}

public Object run(Object[] _state) {
	Object ret = null;
	Object[] state = super.state;
	WCM_Category category = (WCM_Category)state[0];
	DocumentId parentId = (DocumentId)state[1];
	JoinPoint point = (JoinPoint)state[2];
	WCM_Category.setParentIdBody(category, parentId, point);
	return ret;
}
}
