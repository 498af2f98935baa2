/*
 * AroundClosure that lets around advice proceed into WCM_ADocument.hasDeleteAccess_aroundBody86,
 * using the document and join point captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure87
extends AroundClosure
{
 public WCM_ADocument$AjcClosure87(Object args[]) 
 {
  super(args);
 }

 public Object run(Object[] args) throws Throwable
 {
  Object[] state = ((Object[])this.state);
  WCM_ADocument ajc_this = (WCM_ADocument)state[0];
  JoinPoint ajc_join_point = (JoinPoint) state[1];

  // The boolean is boxed for the Object return type, and because run declares Throwable, anything
  // the body throws passes straight to the advice.
  return Conversions.booleanObject(WCM_ADocument.hasDeleteAccess_aroundBody86(ajc_this, ajc_join_point));
 }
}
