/*
 * Holds {component, errorMessage, joinPoint} for the workspace aspect's around advice; run casts
 * the slots in that order, calls setErrorMessageBody and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryJSPComponent$AjcClosure7 extends AroundClosure {
 public WCM_LibraryJSPComponent$AjcClosure7(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) {
	 Object[] state = this.state;
      WCM_LibraryJSPComponent.setErrorMessageBody((WCM_LibraryJSPComponent)state[0], (String)state[1], (JoinPoint)state[2]);
      return null; }

}
