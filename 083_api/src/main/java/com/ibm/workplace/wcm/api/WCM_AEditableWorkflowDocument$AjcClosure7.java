/*
 * Lets around advice resume the hasDraft body of WCM_AEditableWorkflowDocument and hands back its
 * boolean result as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableWorkflowDocument$AjcClosure7
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The args parameter is ignored: slot 0 of state holds the document and slot 1 the join point,
    // and booleanObject boxes the primitive result.
    return Conversions.booleanObject(WCM_AEditableWorkflowDocument.hasDraft_aroundBody6((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
