/*
 * Holds {component, joinPoint} so the workspace aspect's around advice can later run getHTMLBody;
 * run ignores its argument and returns the HTML.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryHTMLComponent$AjcClosure1 extends AroundClosure {
 public WCM_LibraryHTMLComponent$AjcClosure1(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) {
	Object[] state = this.state;
      return WCM_LibraryHTMLComponent.getHTMLBody((WCM_LibraryHTMLComponent)state[0], (JoinPoint)state[1]); }

}
