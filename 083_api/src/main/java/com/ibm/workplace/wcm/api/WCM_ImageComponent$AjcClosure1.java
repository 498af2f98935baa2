/*
 * Closure that lets the workspace aspect's around advice run getDocumentTypeBody, reading the
 * component from state slot zero and the join point from slot one.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure1 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure1(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) { Object[] state = super.state;   return WCM_ImageComponent.getDocumentTypeBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1]); }
		}
