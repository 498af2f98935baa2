/*
 * Resumes useUserAccess under AspectJ around advice; the boolean flag is kept boxed in slot 1 and
 * unboxed by Conversions.booleanValue, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure235 extends AroundClosure {public WCM_Workspace$AjcClosure235(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.useUserAccess_aroundBody234((WCM_Workspace) state[0], org.aspectj.runtime.internal.Conversions.booleanValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);return null;}}
