/*
 * Lets around advice resume the getWorkflowStatus body of WCM_AEditableWorkflowDocument and
 * returns its int status as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableWorkflowDocument$AjcClosure77
  extends AroundClosure
{
  public WCM_AEditableWorkflowDocument$AjcClosure77(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // State slot 0 holds the document and slot 1 the join point; intObject boxes the int so it
    // fits the Object return type.
    return Conversions.intObject(WCM_AEditableWorkflowDocument.getWorkflowStatus_aroundBody76((WCM_AEditableWorkflowDocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
