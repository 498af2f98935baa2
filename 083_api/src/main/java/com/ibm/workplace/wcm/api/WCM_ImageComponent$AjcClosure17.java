/*
 * Closure that lets the advice run setBorderBody; slot zero holds the component, slot one the
 * border string, slot two the join point, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure17 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure17(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   WCM_ImageComponent.setBorderBody(/*this=*/(WCM_ImageComponent) state[0], /*border*/(String) state[1], /*thisJoinPoint=*/(JoinPoint) state[2]); return null; }
		}
