/*
 * Closure that lets the advice run setHeightBody; slot zero holds the component, slot one the
 * height, slot two the join point, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure33 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure33(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   WCM_ImageComponent.setHeightBody(/*this=*/(WCM_ImageComponent) state[0], /*height*/(String) state[1], /*thisJoinPoint=*/(JoinPoint) state[2]); return null; }
		}
