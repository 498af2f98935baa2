/*
 * Lets around advice resume the no-argument getWcmPageContext of PortletWcmPageContextServiceImpl.
 * The state array holds the service and its join point, and run passes them to the static body and
 * returns the page context that body builds.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortletWcmPageContextServiceImpl$AjcClosure1 extends AroundClosure {
  public PortletWcmPageContextServiceImpl$AjcClosure1(Object[] closureState) {
    super(closureState);
  }
  
  public Object run(Object[] args) {
    Object[] closureState = (Object[])this.state;
    PortletWcmPageContextServiceImpl portletWcmPageContextServiceImpl = (PortletWcmPageContextServiceImpl)closureState[0];
    JoinPoint joinPoint = (JoinPoint)closureState[1];
    WcmPageContext wcmPageContext = PortletWcmPageContextServiceImpl.getWcmPageContext_aroundBody0(portletWcmPageContextServiceImpl, joinPoint);
    return wcmPageContext;
  }
}
