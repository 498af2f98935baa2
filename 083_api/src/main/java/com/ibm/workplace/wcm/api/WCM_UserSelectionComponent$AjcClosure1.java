/*
 * Packs a component and its join point so around advice can later run the plain getDocumentType
 * body by calling run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_UserSelectionComponent$AjcClosure1 extends AroundClosure
{
  public WCM_UserSelectionComponent$AjcClosure1(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    return WCM_UserSelectionComponent.getDocumentTypeBody((WCM_UserSelectionComponent)state[0], (JoinPoint)state[1]);
  }
}
