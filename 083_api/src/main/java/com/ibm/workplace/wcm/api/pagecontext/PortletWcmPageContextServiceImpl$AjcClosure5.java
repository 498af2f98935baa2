/*
 * Lets around advice resume reset for a portlet request and response. Run unpacks the service,
 * request, response and join point from state indexes zero to three and calls reset_aroundBody4.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortletWcmPageContextServiceImpl$AjcClosure5 extends AroundClosure {
  public PortletWcmPageContextServiceImpl$AjcClosure5(Object[] closureState) {
    super(closureState);
  }
  
  /**
   * The index order must match how the caller filled the state array, or a cast fails with
   * ClassCastException.
   */
  public Object run(Object[] args) {
    Object[] closureState = (Object[])this.state;
    PortletWcmPageContextServiceImpl portletWcmPageContextServiceImpl = (PortletWcmPageContextServiceImpl)closureState[0];
    PortletRequest portletRequest = (PortletRequest)closureState[1];
    PortletResponse portletResponse = (PortletResponse)closureState[2];
    JoinPoint joinPoint = (JoinPoint)closureState[3];
    PortletWcmPageContextServiceImpl.reset_aroundBody4(portletWcmPageContextServiceImpl, portletRequest, portletResponse, joinPoint);
    // The wrapped reset has no result, so run reports null to the advice.
    return null;
  }
}
