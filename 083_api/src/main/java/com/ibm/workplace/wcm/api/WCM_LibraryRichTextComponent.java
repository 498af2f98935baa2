/*
 * Library component holding a rich text value, stored as HTML in a WCM_ArrayComponentDelegate that
 * the constructor installs. Each public accessor builds an AspectJ join point. It then either runs
 * its static body directly or routes through the workspace aspect's around advice via a closure
 * class, which calls back into the same body. The bodies raise cflow counter 0 around every call
 * they make, so nested advised calls on the same thread run directly. The static initializer fills
 * the join-point descriptors before any accessor can run.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WCM_LibraryRichTextComponent extends WCM_EditableLibraryComponent implements LibraryRichTextComponent
{
   /**
    * Static descriptors for the two accessors, filled once by initJoinPoints; Factory.makeJP pairs
    * them with the current instance on each call.
    */
   private static JoinPoint.StaticPart getRichTextJoinPoint;
   private static JoinPoint.StaticPart setRichTextJoinPoint;

   /**
    * Installs the array delegate that getArrayComponentDelegate later casts to.
    */
   WCM_LibraryRichTextComponent()
   {
      setComponentDelegate(new WCM_ArrayComponentDelegate());
   }

   // Goes through the workspace aspect unless already inside its control flow.
   public String getRichText()
   {
      JoinPoint thisJoinPoint;
      thisJoinPoint = Factory.makeJP(getRichTextJoinPoint, this, this);
      // isValid is true while either counter is above zero on this thread, for example when this
      // call is made from inside another body here. The advice is then skipped, so it wraps only
      // the outermost call.
      if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) 
         return getRichTextBody(this, thisJoinPoint);
      else
         return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryRichTextComponent$AjcClosure1(new Object[]{this, thisJoinPoint}), thisJoinPoint);
   }

   // Goes through the workspace aspect unless already inside its control flow.
   public void setRichText(String richText) throws OperationFailedException
   {
      JoinPoint thisJoinPoint;
      thisJoinPoint = Factory.makeJP(setRichTextJoinPoint, this, this, richText);
      if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() || (WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())) 
         setRichTextBody(this, richText, thisJoinPoint);
      else
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryRichTextComponent$AjcClosure3(new Object[]{this, richText, thisJoinPoint}), thisJoinPoint);
   }

   /**
    * The cast succeeds only while the delegate is the WCM_ArrayComponentDelegate set in the
    * constructor; any other delegate gives ClassCastException.
    */
   WCM_ArrayComponentDelegate getArrayComponentDelegate()
   {
      WCM_ComponentDelegate componentDelegate;
      // The finally block pairs every inc with a dec, so an exception from the call cannot leave
      // the counter raised and make later calls on this thread skip the advice.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         componentDelegate = getComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      return (WCM_ArrayComponentDelegate) componentDelegate;
   }

   /**
    * Shared by the direct path in getRichText and by AjcClosure1, so both routes read the text the
    * same way.
    */
   final static String getRichTextBody(WCM_LibraryRichTextComponent thisWCM_LibraryRichTextComponent, JoinPoint thisJoinPoint)
   {
      WCM_ArrayComponentDelegate arrayComponentDelegate;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         arrayComponentDelegate = thisWCM_LibraryRichTextComponent.getArrayComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Returns whatever the delegate's getHTML yields for a null argument; no conversion or
         // default is applied here.
         return arrayComponentDelegate.getHTML(null);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Shared by the direct path and AjcClosure3. setChanged runs only after setHTML returns, so if
    * setHTML throws OperationFailedException the component is not marked changed.
    */
   final static void setRichTextBody(WCM_LibraryRichTextComponent thisWCM_LibraryRichTextComponent, String richText, JoinPoint thisJoinPoint) throws OperationFailedException
   {
      WCM_ArrayComponentDelegate arrayComponentDelegate;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         arrayComponentDelegate = thisWCM_LibraryRichTextComponent.getArrayComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         arrayComponentDelegate.setHTML(richText);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         thisWCM_LibraryRichTextComponent.setChanged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Describes each accessor by name, declaring class, parameter types and names, thrown exception
    * and return type, so the advice can inspect which method it wraps.
    */
   private static void initJoinPoints()
   {
      Factory factory;
      factory = new Factory("WCM_LibraryRichTextComponent.java", WCM_LibraryRichTextComponent.class);
      getRichTextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRichText", "com.ibm.workplace.wcm.api.WCM_LibraryRichTextComponent", "", "", "", "java.lang.String"), 38);
      setRichTextJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setRichText", "com.ibm.workplace.wcm.api.WCM_LibraryRichTextComponent", "java.lang.String", "richText", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 55);
   }

   /**
    * Runs at class initialization, before any instance can pass these fields to makeJP; without it
    * the descriptor fields would stay null.
    */
   static
   {
      initJoinPoints();
   }
}
