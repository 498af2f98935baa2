/*
 * Lets AspectJ around advice proceed into isManagerAccessInherited_aroundBody96, returning its
 * boolean result boxed as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure97
  extends AroundClosure
{
  public WCM_ADocument$AjcClosure97(Object[] closureState)
  {
    super(closureState);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // Slot 0 of the state must hold the target document and slot 1 its join point; the args passed
    // to run are ignored.
    return Conversions.booleanObject(WCM_ADocument.isManagerAccessInherited_aroundBody96((WCM_ADocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
