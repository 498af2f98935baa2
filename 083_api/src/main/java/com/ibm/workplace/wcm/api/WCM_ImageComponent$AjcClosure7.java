/*
 * Closure that lets the workspace aspect's around advice run getImageFileNameBody, reading the
 * component from slot zero and the join point from slot one.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure7 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure7(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   return WCM_ImageComponent.getImageFileNameBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1]); }
		}
