/*
 * Closure that the workspace aspect's around advice proceeds through for setRichText: run calls
 * the static writing body with the component, new text and join point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryRichTextComponent$AjcClosure3 extends AroundClosure
{
   public WCM_LibraryRichTextComponent$AjcClosure3(Object[] args)
   {
      super(args);
   }

   /**
    * Declared to throw Throwable so the body's OperationFailedException can pass back up through
    * the advice.
    */
   public Object run(Object[] args) throws Throwable
   {
      WCM_LibraryRichTextComponent thisWCM_LibraryRichTextComponent;
      String richText;
      JoinPoint thisJoinPoint;
      Object[] state = super.state;
      thisWCM_LibraryRichTextComponent = (WCM_LibraryRichTextComponent) state[0];
      richText = (String) state[1];
      thisJoinPoint = (JoinPoint) state[2];
      WCM_LibraryRichTextComponent.setRichTextBody(thisWCM_LibraryRichTextComponent, richText, thisJoinPoint);
      // The body is void, so the advice always gets null back from this closure.
      return null;
   }
}
