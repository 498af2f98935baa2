/*
 * Carries the arguments of a servlet reset call through the workspace aspect's around advice and,
 * when the advice proceeds, runs the reset body with those same values.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.Workspace;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortalEditionServiceImpl$AjcClosure1 extends AroundClosure {
  public PortalEditionServiceImpl$AjcClosure1(Object args[]) {
    super(args);
  }

  public Object run(Object args[]) {
    Object state[] = super.state;
    // The state array must hold service, request, response, workspace and join point in exactly
    // this order, because that is how reset packs it.
    PortalEditionServiceImpl.reset_aroundBody0((PortalEditionServiceImpl) state[0],
        (HttpServletRequest) state[1], (HttpServletResponse) state[2], (Workspace) state[3],
        (JoinPoint) state[4]);
    return null;
  }
}
