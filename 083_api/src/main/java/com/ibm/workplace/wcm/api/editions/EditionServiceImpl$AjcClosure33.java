/*
 * Around-closure that unpacks its stored state array (service, string argument, join point) and
 * invokes EditionServiceImpl's getIdentity body with them.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditionServiceImpl$AjcClosure33 extends AroundClosure {
public EditionServiceImpl$AjcClosure33(Object[] state) {
	super(state);
}

public Object run(Object[] _state) {
	
	Object[] state = (Object[])super.state;
	// Reads the state captured at construction rather than the run argument.
	return EditionServiceImpl.getIdentity_aroundBody32((EditionServiceImpl)state[0], (String) state[1], (JoinPoint)state[2]);
	 
	
}
}
