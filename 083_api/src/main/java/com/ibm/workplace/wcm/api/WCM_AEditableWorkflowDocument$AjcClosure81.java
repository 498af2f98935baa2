/*
 * Lets around advice resume the isWorkflowMovingBackward body of WCM_AEditableWorkflowDocument and
 * returns its boolean result as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableWorkflowDocument$AjcClosure81
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure81(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The args parameter is ignored; the document and join point come from state slots 0 and 1,
    // and booleanObject boxes the result.
    return Conversions.booleanObject(WCM_AEditableWorkflowDocument.isWorkflowMovingBackward_aroundBody80((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
