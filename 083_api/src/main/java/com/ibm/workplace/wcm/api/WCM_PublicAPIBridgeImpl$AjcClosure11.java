package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of createItemContext with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure11 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure11(Object[] state) {
    super(state);
  }

  public java.lang.Object run(java.lang.Object[] _state) {
    // This reads the array captured at construction, not _state. Indices 0 to 2 hold this, the
    // document and the JoinPoint as createItemContext stored them.
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    com.ibm.workplace.wcm.api.TemplatedDocument document = (com.ibm.workplace.wcm.api.TemplatedDocument) state[1];
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    return WCM_PublicAPIBridgeImpl.createItemContextBody(ajc$this, document, thisJoinPoint);
  }
}
