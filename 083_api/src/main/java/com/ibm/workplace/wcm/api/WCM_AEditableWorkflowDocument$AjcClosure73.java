/*
 * Lets around advice resume the cancelDraftDocument body of WCM_AEditableWorkflowDocument, taking
 * the document and join point from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableWorkflowDocument$AjcClosure73
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure73(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The run arguments are ignored; the result comes straight from the body without conversion.
    return WCM_AEditableWorkflowDocument.cancelDraftDocument_aroundBody72((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]);
  }
}
