/*
 * Resumes isMemberOfGroup under AspectJ around advice with the String in slot 1;
 * Conversions.booleanObject boxes the body's primitive boolean because run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure231 extends AroundClosure {public WCM_Workspace$AjcClosure231(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return org.aspectj.runtime.internal.Conversions.booleanObject(WCM_Workspace.isMemberOfGroup_aroundBody230((WCM_Workspace) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2])); }}
