package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of getIdRefForDocumentId with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure5 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure5(Object[] state) {
    super(state);
  }

  public java.lang.Object run(java.lang.Object[] _state) {
    // This reads the constructor's array, not _state. Indices 0 to 2 hold this, the documentId and
    // the JoinPoint in the order getIdRefForDocumentId used.
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    DocumentId documentId = (DocumentId) state[1];
    JoinPoint thisJoinPoint = (JoinPoint) state[2];
    return WCM_PublicAPIBridgeImpl.getIdRefForDocumentIdBody(ajc$this, documentId, thisJoinPoint);
  }
}
