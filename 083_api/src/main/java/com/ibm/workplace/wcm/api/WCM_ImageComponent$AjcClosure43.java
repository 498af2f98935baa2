/*
 * Closure that lets the advice run isDigitalAssetManagedBody; because run returns an Object,
 * Conversions.booleanObject boxes the primitive boolean result first.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ImageComponent$AjcClosure43 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure43(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) { Object[] state = super.state;   return Conversions.booleanObject(WCM_ImageComponent.isDigitalAssetManagedBody(/*this=*/(WCM_ImageComponent) state[0], /*thisJoinPoint=*/(JoinPoint) state[1])); }
		}
