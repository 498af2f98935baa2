/*
 * Passes the stored project and java.util.Locale to setLocale_aroundBody26.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure27 extends AroundClosure {

  public WCM_Project$AjcClosure27(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.setLocale_aroundBody26((WCM_Project) state[0], (Locale) state[1], (JoinPoint) state[2]);
    // The setter is void, so null is the closure's result.
    return null;
  }
}
