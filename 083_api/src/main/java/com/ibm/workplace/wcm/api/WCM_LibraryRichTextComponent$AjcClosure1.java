/*
 * Closure that the workspace aspect's around advice proceeds through for getRichText: run calls
 * the static reading body with the component and join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryRichTextComponent$AjcClosure1 extends AroundClosure
{
   public WCM_LibraryRichTextComponent$AjcClosure1(Object[] args)
   {
      super(args);
   }

   public Object run(Object[] args)
   {
      WCM_LibraryRichTextComponent thisWCM_LibraryRichTextComponent;
      JoinPoint thisJoinPoint;
      Object[] state = super.state;
      // Indexes follow the array that getRichText builds: component first, join point second.
      thisWCM_LibraryRichTextComponent = (WCM_LibraryRichTextComponent) state[0];
      thisJoinPoint = (JoinPoint) state[1];
      return WCM_LibraryRichTextComponent.getRichTextBody(thisWCM_LibraryRichTextComponent, thisJoinPoint);
   }
}
