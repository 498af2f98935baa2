/*
 * Closure that lets the advice run getSizeBody; run must return an Object, so
 * Conversions.longObject boxes the primitive long before handing it back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ImageComponent$AjcClosure35 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure35(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   return Conversions.longObject(WCM_ImageComponent.getSizeBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1])); }
		}
