/*
 * AroundClosure that lets around advice proceed into WCM_ADocument.hasEditAccess_aroundBody76 for
 * one UserProfile, using arguments captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure77
extends AroundClosure
{
 public WCM_ADocument$AjcClosure77(Object args[]) 
 {
  super(args);
 }

 public Object run(Object[] args) 
 {
  // Index 0 must hold the document, index 1 the UserProfile and index 2 the join point.
  Object[] state = ((Object[])this.state);
  WCM_ADocument ajc_this = (WCM_ADocument)state[0];
  UserProfile paramUserProfile = (UserProfile)state[1];
  JoinPoint ajc_join_point = (JoinPoint) state[2];

  // Conversions.booleanObject boxes the boolean result, since run must return an Object.
  return Conversions.booleanObject(WCM_ADocument.hasEditAccess_aroundBody76(ajc_this, paramUserProfile, ajc_join_point));
 }
}
