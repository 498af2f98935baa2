/*
 * Holds the saved state of one setAdministratorAccessInheritance call so that AspectJ around
 * advice can run the body later.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_AEditableDocument$AjcClosure91
  extends AroundClosure
{
  public WCM_AEditableDocument$AjcClosure91(Object[] arguments)
  {
    super(arguments);
  }
  
  /**
   * Uses only the stored state, not arguments, and always returns null.
   */
  public Object run(Object[] arguments)
  {
    // captured state: target document, method argument, join point
    Object[] savedState = this.state;
    // Index 1 holds a boxed Boolean, which Conversions.booleanValue unboxes for the body.
    WCM_AEditableDocument.setAdministratorAccessInheritance_aroundBody90((WCM_AEditableDocument)savedState[0], Conversions.booleanValue(savedState[1]), (JoinPoint)savedState[2]);
    return null;
  }
}
