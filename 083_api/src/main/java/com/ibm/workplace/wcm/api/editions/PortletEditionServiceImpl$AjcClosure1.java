/*
 * Carries the arguments of a portlet reset call through the workspace aspect's around advice and,
 * when the advice proceeds, runs the reset body with those values.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Workspace;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortletEditionServiceImpl$AjcClosure1 extends AroundClosure {
  public PortletEditionServiceImpl$AjcClosure1(Object args[]) {
    super(args);
  }

  public Object run(Object args[]) {
    Object state[] = super.state;
    // The casts assume the order reset uses when building the array: service, request, response,
    // workspace, join point.
    PortletEditionServiceImpl.reset_aroundBody0((PortletEditionServiceImpl) state[0],
        (PortletRequest) state[1], (PortletResponse) state[2], (Workspace) state[3],
        (JoinPoint) state[4]);
    return null;
  }
}
