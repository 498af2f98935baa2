package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of getDocumentIdForIdRef with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure7 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure7(Object[] state) {
    super(state);
  }

  public java.lang.Object run(java.lang.Object[] _state) throws Throwable {
    // This reads the array captured at construction, not _state. Indices 0 to 3 hold this,
    // p_workspace, idRef and the JoinPoint, matching getDocumentIdForIdRef's layout.
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    Workspace p_workspace = (Workspace) state[1];
    IdentityReference idRef = (IdentityReference) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return WCM_PublicAPIBridgeImpl.getDocumentIdForIdRefBody(ajc$this, p_workspace, idRef, thisJoinPoint);
  }
}
