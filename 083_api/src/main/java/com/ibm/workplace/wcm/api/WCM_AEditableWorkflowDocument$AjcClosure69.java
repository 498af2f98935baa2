/*
 * Lets around advice resume the clearApprovers body of WCM_AEditableWorkflowDocument, using the
 * document and join point stored in the closure state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableWorkflowDocument$AjcClosure69
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure69(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The body's result is not passed back; null is returned so that advice calling proceed still
    // receives an Object.
    WCM_AEditableWorkflowDocument.clearApprovers_aroundBody68((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]);return null;
  }
}
