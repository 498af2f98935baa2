/*
 * Closure that lets the advice run setImageBytesBody; slots hold the component, file name, byte
 * array and join point in that order, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure9 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure9(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   WCM_ImageComponent.setImageBytesBody(/*this=*/(WCM_ImageComponent) state[0], /*imageFileName*/(String) state[1], /*image*/(byte []) state[2], /*thisJoinPoint=*/(JoinPoint) state[3]); return null; }
		}
