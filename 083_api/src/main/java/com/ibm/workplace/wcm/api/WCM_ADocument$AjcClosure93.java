/*
 * AroundClosure that lets around advice proceed into
 * WCM_ADocument.isContributorAccessInherited_aroundBody92, using the document and join point
 * captured when the closure was built.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure93
extends AroundClosure
{
 public WCM_ADocument$AjcClosure93(Object args[]) 
 {
  super(args);
 }

 public Object run(Object[] args) 
 {
  Object[] state = ((Object[])this.state);
  WCM_ADocument ajc_this = (WCM_ADocument)state[0];
  JoinPoint ajc_join_point = (JoinPoint) state[1];

  // Conversions.booleanObject boxes the boolean result, since run must return an Object; index 0
  // holds the document, index 1 the join point.
  return Conversions.booleanObject(WCM_ADocument.isContributorAccessInherited_aroundBody92(ajc_this, ajc_join_point));
 }
}
