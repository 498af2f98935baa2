/*
 * Closure that lets the workspace aspect's around advice run getImageBody, reading the component
 * from slot zero and the join point from slot one, returning the bytes.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure3 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure3(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   return WCM_ImageComponent.getImageBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1]); }
		}
