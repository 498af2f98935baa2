/*
 * Lets around advice resume the getPendingWorkflowStatus body of WCM_AEditableWorkflowDocument and
 * returns its int result as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableWorkflowDocument$AjcClosure79
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure79(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The args parameter is ignored; the document and join point come from state slots 0 and 1,
    // and intObject boxes the int result.
    return Conversions.intObject(WCM_AEditableWorkflowDocument.getPendingWorkflowStatus_aroundBody78((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
