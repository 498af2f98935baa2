/*
 * Lets around advice resume the reset overload that also takes a Workspace. The state carries the
 * service, request, response, workspace and join point at indexes zero to four, and run calls
 * reset_aroundBody6 with them in that order.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.Workspace;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortletWcmPageContextServiceImpl$AjcClosure7 extends AroundClosure {
  public PortletWcmPageContextServiceImpl$AjcClosure7(Object[] closureState) {
    super(closureState);
  }
  
  /**
   * The args array is ignored, so the caller must put all four inputs and the join point into the
   * state array in exactly the order of the casts below.
   */
  public Object run(Object[] args) {
    Object[] closureState = (Object[])this.state;
    PortletWcmPageContextServiceImpl portletWcmPageContextServiceImpl = (PortletWcmPageContextServiceImpl)closureState[0];
    PortletRequest portletRequest = (PortletRequest)closureState[1];
    PortletResponse portletResponse = (PortletResponse)closureState[2];
    Workspace workspace = (Workspace)closureState[3];
    JoinPoint joinPoint = (JoinPoint)closureState[4];
    PortletWcmPageContextServiceImpl.reset_aroundBody6(portletWcmPageContextServiceImpl, portletRequest, portletResponse, workspace, joinPoint);
    // Null is returned because the wrapped reset produces no value.
    return null;
  }
}
