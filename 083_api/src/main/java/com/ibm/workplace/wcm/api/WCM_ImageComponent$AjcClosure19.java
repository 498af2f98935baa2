/*
 * Closure that lets the workspace aspect's around advice run getAltTextBody, reading the component
 * from state slot zero and the join point from slot one.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure19 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure19(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) { Object[] state = super.state;   return WCM_ImageComponent.getAltTextBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1]); }
		}
