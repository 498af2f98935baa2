/*
 * Lets the workspace around-advice resume isShownInAuthoringUI: run casts the saved plugin and
 * join point, calls isShownInAuthoringUIBody, and boxes the boolean because run returns an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IfDevicePlugin$IsShownClosure extends AroundClosure
{

 public IfDevicePlugin$IsShownClosure(Object args[])
 {
  super(args);
 }

 @Override public Object run(Object args[])
 {
  Object state[] = super.state;
  boolean ret = IfDevicePlugin.isShownInAuthoringUIBody((IfDevicePlugin)state[0], (JoinPoint)state[1]);
  return Conversions.booleanObject(ret);
 }
}
