/*
 * Lets around advice resume the getPublishedId body of WCM_AEditableWorkflowDocument, taking the
 * document and join point from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableWorkflowDocument$AjcClosure85
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure85(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The run arguments are ignored; the body's result is returned as is.
    return WCM_AEditableWorkflowDocument.getPublishedId_aroundBody84((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]);
  }
}
