package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of getDocumentForControllable with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure1 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure1(Object[] state) {
    super(state);
  }

  /**
   * The _state argument is ignored. The values come from the array captured at construction, laid
   * out as this, p_workspace, p_controllable and JoinPoint by getDocumentForControllable.
   */
  public java.lang.Object run(java.lang.Object[] _state) throws Throwable {
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    Workspace p_workspace = (Workspace) state[1];
    Controllable p_controllable = (Controllable) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return WCM_PublicAPIBridgeImpl.getDocumentForControllableBody(ajc$this, p_workspace, p_controllable, thisJoinPoint);
  }
}
