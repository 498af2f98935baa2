/*
 * Closure that lets the advice run removeImageBody with the component in slot zero and the join
 * point in slot one, returning null since nothing comes back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure13 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure13(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   WCM_ImageComponent.removeImageBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1]); return null; }
		}
