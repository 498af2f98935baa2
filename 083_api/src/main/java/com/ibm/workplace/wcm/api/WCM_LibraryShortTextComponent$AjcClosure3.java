/*
 * Closure that the workspace aspect's around advice proceeds through for setText: run calls the
 * static writing body with the component, new text and join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryShortTextComponent$AjcClosure3 extends AroundClosure
{
   public WCM_LibraryShortTextComponent$AjcClosure3(Object[] args)
   {
      super(args);
   }

   public Object run(Object[] args)
   {
      WCM_LibraryShortTextComponent thisWCM_LibraryShortTextComponent;
      String text;
      JoinPoint thisJoinPoint;
      Object[] state = super.state;
      thisWCM_LibraryShortTextComponent = (WCM_LibraryShortTextComponent) state[0];
      text = (String) state[1];
      thisJoinPoint = (JoinPoint) state[2];
      WCM_LibraryShortTextComponent.setTextBody(thisWCM_LibraryShortTextComponent, text, thisJoinPoint);
      // The body is void, so the advice always gets null back; run declares no checked exception
      // because setTextBody throws none.
      return null;
   }
}
