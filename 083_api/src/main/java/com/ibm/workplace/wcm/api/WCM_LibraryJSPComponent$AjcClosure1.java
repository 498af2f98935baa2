/*
 * Holds {component, joinPoint} for the workspace aspect's around advice; run ignores its argument
 * array and returns getJspPathBody's path string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryJSPComponent$AjcClosure1 extends AroundClosure {
 public WCM_LibraryJSPComponent$AjcClosure1(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) {
 Object[] state = this.state;
      return WCM_LibraryJSPComponent.getJspPathBody((WCM_LibraryJSPComponent)state[0], (JoinPoint)state[1]); }

}
