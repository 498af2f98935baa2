/*
 * Closure that lets the advice run setAltTextBody; slot zero holds the component, slot one the
 * text, slot two the join point, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure21 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure21(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) { Object[] state = super.state;   WCM_ImageComponent.setAltTextBody(/*this=*/(WCM_ImageComponent) state[0], /*altText*/(String) state[1], /*thisJoinPoint=*/(JoinPoint) state[2]); return null; }
		}
