/*
 * Library component exposing a short text value held on a ShortTextCmpnt, reached through the
 * component delegate and its controllable wrapper. getText and setText build AspectJ join points.
 * Each either runs its static body directly or hands a closure to the workspace aspect's around
 * advice, which calls back into the same body. Every call inside a body raises cflow counter 0 for
 * its duration, so nested advised calls on this thread skip the advice. setTextBody writes the
 * text first and marks the component changed last.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryShortTextComponent extends WCM_EditableLibraryComponent implements LibraryShortTextComponent
{
   /**
    * Static join-point descriptors for getText and setText, set once by the static initializer and
    * combined with the current instance by Factory.makeJP on each call.
    */
   private static JoinPoint.StaticPart getTextJoinPoint;
   private static JoinPoint.StaticPart setTextJoinPoint;

   // Goes through the workspace aspect unless already inside its control flow.
   public String getText()
   {
      JoinPoint thisJoinPoint;
      thisJoinPoint = Factory.makeJP(getTextJoinPoint, this, this);
      // A raised counter means this thread is already inside advised or body code, so the body
      // runs directly and the advice wraps only the outermost call.
      if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) 
         return getTextBody(this, thisJoinPoint);
      else
         return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryShortTextComponent$AjcClosure1(new Object[]{this, thisJoinPoint}), thisJoinPoint);
   }

   // Goes through the workspace aspect unless already inside its control flow.
   public void setText(String text)
   {
      JoinPoint thisJoinPoint;
      thisJoinPoint = Factory.makeJP(setTextJoinPoint, this, this, text);
      if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) 
         setTextBody(this, text, thisJoinPoint);
      else
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryShortTextComponent$AjcClosure3(new Object[]{this, text, thisJoinPoint}), thisJoinPoint);
   }

   /**
    * Walks from the delegate to the controllable wrapper, then to the controllable, and reads the
    * text. Nothing here checks for null, so a missing link throws NullPointerException. Shared by
    * the direct path and AjcClosure1.
    */
   final static String getTextBody(WCM_LibraryShortTextComponent thisWCM_LibraryShortTextComponent, JoinPoint thisJoinPoint)
   {
      WCM_ComponentDelegate componentDelegate;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         componentDelegate = thisWCM_LibraryShortTextComponent.getComponentDelegate();
      }
      finally
      {
         // The dec in finally keeps inc and dec balanced even if the call throws, so the counter
         // cannot stay raised and silence the advice for later calls on this thread.
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCM_ControllableWrapper controllableWrapper;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         controllableWrapper = componentDelegate.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      Controllable controllable;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         controllable = controllableWrapper.getControllable();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // The cast requires the controllable behind this component to be a ShortTextCmpnt; any other
      // type throws ClassCastException.
      ShortTextCmpnt cmpnt = (ShortTextCmpnt) controllable;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return cmpnt.getText();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same walk as getTextBody, ending in a write instead of a read; shared by the direct path and
    * AjcClosure3.
    */
   final static void setTextBody(WCM_LibraryShortTextComponent thisWCM_LibraryShortTextComponent, String text, JoinPoint thisJoinPoint)
   {
      WCM_ComponentDelegate componentDelegate;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         componentDelegate = thisWCM_LibraryShortTextComponent.getComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCM_ControllableWrapper controllableWrapper;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         controllableWrapper = componentDelegate.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      Controllable controllable;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         controllable = controllableWrapper.getControllable();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      ShortTextCmpnt cmpnt = (ShortTextCmpnt) controllable;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         cmpnt.setText(text);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Marking the component changed comes after setText, so if setText throws, the component is
      // left unmarked.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         thisWCM_LibraryShortTextComponent.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Builds one descriptor per accessor from its name, declaring class, parameter types and names,
    * exceptions and return type; setText lists no exceptions.
    */
   private static void initJoinPoints()
   {
      Factory factory;
      factory = new Factory("WCM_LibraryShortTextComponent.java", WCM_LibraryShortTextComponent.class);
      getTextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getText", "com.ibm.workplace.wcm.api.WCM_LibraryShortTextComponent", "", "", "", "java.lang.String"), 34);
      setTextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setText", "com.ibm.workplace.wcm.api.WCM_LibraryShortTextComponent", "java.lang.String", "text", "", "void"), 44);
   }

   /**
    * Runs at class initialization, so the descriptor fields are set before any instance exists to
    * call the accessors.
    */
   static
   {
      initJoinPoints();
   }
}
