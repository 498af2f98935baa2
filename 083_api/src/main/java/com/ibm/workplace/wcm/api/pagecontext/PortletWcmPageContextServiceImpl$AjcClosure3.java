/*
 * Lets around advice resume getWcmPageContext for a given DocumentId. The state holds the service,
 * the document id and the join point, in that order, and run forwards them to
 * getWcmPageContext_aroundBody2 and returns its WcmPageContext.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.DocumentId;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PortletWcmPageContextServiceImpl$AjcClosure3 extends AroundClosure {
  public PortletWcmPageContextServiceImpl$AjcClosure3(Object[] closureState) {
    super(closureState);
  }
  
  /**
   * The args array is not read, so the document id comes only from the captured state.
   */
  public Object run(Object[] args) {
    Object[] closureState = (Object[])this.state;
    PortletWcmPageContextServiceImpl portletWcmPageContextServiceImpl = (PortletWcmPageContextServiceImpl)closureState[0];
    DocumentId documentId = (DocumentId)closureState[1];
    JoinPoint joinPoint = (JoinPoint)closureState[2];
    WcmPageContext wcmPageContext = PortletWcmPageContextServiceImpl.getWcmPageContext_aroundBody2(portletWcmPageContextServiceImpl, documentId, joinPoint);
    return wcmPageContext;
  }
}
