/*
 * Holds {component, html, joinPoint}, in that order, for the workspace aspect's around advice; run
 * casts each slot back, calls setHTMLBody and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryHTMLComponent$AjcClosure3 extends AroundClosure {
 public WCM_LibraryHTMLComponent$AjcClosure3(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) throws Throwable {
 Object[] state = this.state;
      WCM_LibraryHTMLComponent.setHTMLBody((WCM_LibraryHTMLComponent)state[0], (String)state[1], (JoinPoint)state[2]);
      return null; }

}
