/*
 * Lets the workspace around-advice resume getTitle: run casts the saved plugin, locale and join
 * point in that order and returns getTitleBody's string.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfDevicePlugin$TitleClosure extends AroundClosure
{

 public IfDevicePlugin$TitleClosure(Object args[])
 {
  super(args);
 }

 @Override public Object run(Object args[])
 {
  Object state[] = super.state;
  String ret = IfDevicePlugin.getTitleBody((IfDevicePlugin)state[0], (Locale)state[1], (JoinPoint)state[2]);
  return ret;
 }
}
