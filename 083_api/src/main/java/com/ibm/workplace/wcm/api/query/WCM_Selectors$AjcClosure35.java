package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Library;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of libraryEquals's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_Selectors$AjcClosure35 extends AroundClosure {

	public WCM_Selectors$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return WCM_Selectors.libraryEquals_aroundBody34((WCM_Selectors) state[0], (Library) state[1], (JoinPoint) state[2]);
	}
}
