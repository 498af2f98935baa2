/*
 * Resumes copySiteFrameworkDocument under AspectJ around advice from a six-slot state: the
 * workspace, three DocumentIds, a boxed int that Conversions.intValue unboxes, and the JoinPoint;
 * unlike the move counterpart, run returns the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure263 extends AroundClosure {public WCM_Workspace$AjcClosure263(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copySiteFrameworkDocument_aroundBody262((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (com.ibm.workplace.wcm.api.DocumentId) state[3], org.aspectj.runtime.internal.Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]); }}
