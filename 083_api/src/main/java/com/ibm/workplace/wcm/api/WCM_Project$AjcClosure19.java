/*
 * Passes the stored project and Project.PublishOptions value to setPublishOption_aroundBody18.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure19 extends AroundClosure {

  public WCM_Project$AjcClosure19(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.setPublishOption_aroundBody18((WCM_Project) state[0], (Project.PublishOptions) state[1], (JoinPoint) state[2]);
    // Returns null because the wrapped setter has no result.
    return null;
  }
}
