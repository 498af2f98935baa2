package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/*
 * Closure handed to the around advice of WCMAPIWorkspaceAspect; runs the original
 * body of createFormContext with the captured arguments.
 */
public class WCM_PublicAPIBridgeImpl$AjcClosure9 extends AroundClosure {
  public WCM_PublicAPIBridgeImpl$AjcClosure9(Object[] state) {
    super(state);
  }

  public java.lang.Object run(java.lang.Object[] _state) {
    java.lang.Object[] state = super.state;
    WCM_PublicAPIBridgeImpl ajc$this = (WCM_PublicAPIBridgeImpl) state[0];
    Document document = (Document) state[1];
    // Index 2 holds the flag that createFormContext boxed. It is unboxed here before the body is
    // called, and index 3 holds the JoinPoint.
    boolean isFormReadOnly = Conversions.booleanValue(state[2]);
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return WCM_PublicAPIBridgeImpl.createFormContextBody(ajc$this, document, isFormReadOnly, thisJoinPoint);
  }
}
