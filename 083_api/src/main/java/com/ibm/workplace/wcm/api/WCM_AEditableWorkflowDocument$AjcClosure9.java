/*
 * Lets around advice resume the isDraft body of WCM_AEditableWorkflowDocument and returns its
 * boolean result as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableWorkflowDocument$AjcClosure9
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure9(Object[] args)
  {
    super(args);
  }
  
  /**
   * Unlike the other closures here, run declares Throwable, so a caller invoking it must handle or
   * propagate any exception.
   */
  public Object run(Object[] args) throws Throwable
  {
    Object[] closureState = this.state;
    // The document and join point come from state slots 0 and 1, and booleanObject boxes the
    // result.
    return Conversions.booleanObject(WCM_AEditableWorkflowDocument.isDraft_aroundBody8((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
