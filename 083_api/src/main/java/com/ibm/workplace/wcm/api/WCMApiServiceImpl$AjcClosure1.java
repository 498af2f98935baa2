/*
 * Holds the target and join point so AspectJ around advice can later run the original
 * getRepository body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 
//	class around closure for method "getRepository"
// 

public class WCMApiServiceImpl$AjcClosure1 extends AroundClosure {
	
	public WCMApiServiceImpl$AjcClosure1(Object[] state) {
		super(state);
	}
	
	public Object run(Object[] acvArgs) {
		Object[] state = this.state;
		// Needs state[0] as the target and state[1] as the join point; acvArgs is unused.
		return WCMApiServiceImpl
			  .getRepository_aroundBody0(
			    (WCMApiServiceImpl)state[0],
			    (JoinPoint)state[1]
			  );
	}
}
