/*
 * AspectJ around closure that forwards a stored WCM_Edition, a Locale and a join point to
 * WCM_Edition.getTitle_aroundBody6 and returns its result.
 */
package com.ibm.workplace.wcm.api.editions;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Edition$AjcClosure7 extends AroundClosure { 
   public WCM_Edition$AjcClosure7(Object[] state) { 
      super(state); 
   } 

   /**
    * Reads the array kept at construction, not this argument; slots are edition, Locale, then join
    * point, and a wrong type throws ClassCastException.
    */
   public Object run(Object[] state) { 
      WCM_Edition caller0 = (WCM_Edition)this.state[0]; 
      Locale locale = (Locale)this.state[1]; 
      JoinPoint tjp0 = (JoinPoint)this.state[2]; 
      return WCM_Edition.getTitle_aroundBody6(caller0,locale,tjp0); } 
}
