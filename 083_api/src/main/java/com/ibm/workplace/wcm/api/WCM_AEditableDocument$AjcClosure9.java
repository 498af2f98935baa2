/*
 * Holds the saved state of one setTitleTextProviderName call so that AspectJ around advice can run
 * the body later through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_AEditableDocument$AjcClosure9
  extends AroundClosure
{
  public WCM_AEditableDocument$AjcClosure9(Object[] arguments)
  {
    super(arguments);
  }
  
  /**
   * Uses only the state stored by the constructor, not arguments, and always returns null.
   */
  public Object run(Object[] arguments)
  {
    // captured state: target document, method argument, join point
    Object[] savedState = this.state;
    WCM_AEditableDocument.setTitleTextProviderName_aroundBody8((WCM_AEditableDocument)savedState[0], (String)savedState[1], (JoinPoint)savedState[2]);
    return null;
  }
}
