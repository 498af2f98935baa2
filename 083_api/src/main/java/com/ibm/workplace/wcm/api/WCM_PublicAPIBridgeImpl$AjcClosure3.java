package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of getControllableForDocument with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure3 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure3(Object[] state) {
    super(state);
  }

  public java.lang.Object run(java.lang.Object[] _state) {
    // This reads the constructor's array, not _state. Indices 0 to 2 hold this, the document and
    // the JoinPoint in the order getControllableForDocument used.
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    Document document = (Document) state[1];
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    return WCM_PublicAPIBridgeImpl.getControllableForDocumentBody(ajc$this, document, thisJoinPoint);
  }
}
