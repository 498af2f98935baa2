/*
 * Holds {component, joinPoint} so the workspace aspect's around advice can run
 * getErrorMessageBody; run ignores its argument and returns the message.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryJSPComponent$AjcClosure5 extends AroundClosure {
 public WCM_LibraryJSPComponent$AjcClosure5(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) {
 		Object[] state = this.state;
      return WCM_LibraryJSPComponent.getErrorMessageBody((WCM_LibraryJSPComponent)state[0], (JoinPoint)state[1]); }

}
