/*
 * Closure that lets the advice run setImageFileBody; state holds the component, file name, File
 * and join point in that order, and run returns null because the body returns nothing.
 */
package com.ibm.workplace.wcm.api;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure11 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure11(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) throws Throwable { Object[] state = super.state;   WCM_ImageComponent.setImageFileBody(/*this=*/(WCM_ImageComponent) state[0], /*imageFileName*/(String) state[1], /*image*/(File) state[2], /*thisJoinPoint=*/(JoinPoint) state[3]); return null; }
		}
