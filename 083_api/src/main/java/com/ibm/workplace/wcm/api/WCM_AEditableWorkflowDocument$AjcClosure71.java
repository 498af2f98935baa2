/*
 * Lets around advice resume the getDateEnteredStage body of WCM_AEditableWorkflowDocument, taking
 * the target document and join point from the captured state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableWorkflowDocument$AjcClosure71
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure71(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The body's return value is passed through unchanged, with no boxing.
    return WCM_AEditableWorkflowDocument.getDateEnteredStage_aroundBody70((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]);
  }
}
