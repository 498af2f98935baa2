/*
 * Closure that the workspace aspect's around advice proceeds through for getText: run calls the
 * static reading body with the component and join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryShortTextComponent$AjcClosure1 extends AroundClosure
{
   public WCM_LibraryShortTextComponent$AjcClosure1(Object[] args)
   {
      super(args);
   }

   public Object run(Object[] args)
   {
      WCM_LibraryShortTextComponent thisWCM_LibraryShortTextComponent;
      JoinPoint thisJoinPoint;
      Object[] state = super.state;
      // Indexes follow the array that getText builds: component first, join point second.
      thisWCM_LibraryShortTextComponent = (WCM_LibraryShortTextComponent) state[0];
      thisJoinPoint = (JoinPoint) state[1];
      return WCM_LibraryShortTextComponent.getTextBody(thisWCM_LibraryShortTextComponent, thisJoinPoint);
   }
}
