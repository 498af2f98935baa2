/*
 * Resumes getCurrentDocumentLibrary under AspectJ around advice; the call has no arguments, so the
 * state holds only the workspace in slot 0 and the JoinPoint in slot 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure237 extends AroundClosure {public WCM_Workspace$AjcClosure237(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getCurrentDocumentLibrary_aroundBody236((WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]); }}
