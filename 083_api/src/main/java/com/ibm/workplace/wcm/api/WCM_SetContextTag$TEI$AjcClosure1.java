/*
 * Closure through which the aspect's around advice runs the TEI getVariableInfo body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetContextTag$TEI$AjcClosure1 extends AroundClosure {
  public WCM_SetContextTag$TEI$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // State holds the TEI instance, the TagData and the join point, and the body's result is
    // returned unchanged.
    return WCM_SetContextTag.TEI.getVariableInfo_aroundBody0(((WCM_SetContextTag.TEI)state[0]), ((javax.servlet.jsp.tagext.TagData)state[1]), ((org.aspectj.lang.JoinPoint)state[2]));
  }
}
