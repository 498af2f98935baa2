/*
 * Resumes moveSiteFrameworkDocument under AspectJ around advice from a six-slot state: the
 * workspace, three DocumentIds in slots 1 to 3, a boxed int in slot 4 that Conversions.intValue
 * unboxes, then the JoinPoint; run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure249 extends AroundClosure {public WCM_Workspace$AjcClosure249(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.moveSiteFrameworkDocument_aroundBody248((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (com.ibm.workplace.wcm.api.DocumentId) state[3], org.aspectj.runtime.internal.Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);return null;}}
