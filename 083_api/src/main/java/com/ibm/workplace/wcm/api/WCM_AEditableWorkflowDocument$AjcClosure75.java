/*
 * Lets around advice resume the createDraftDocument body of WCM_AEditableWorkflowDocument, taking
 * the document and join point from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableWorkflowDocument$AjcClosure75
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure75(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The run arguments are ignored; the result comes straight from the body without conversion.
    return WCM_AEditableWorkflowDocument.createDraftDocument_aroundBody74((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]);
  }
}
