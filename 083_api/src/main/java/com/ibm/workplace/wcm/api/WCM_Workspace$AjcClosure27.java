/*
 * Resumes createFileComponent under AspectJ around advice from a two-slot state of workspace and
 * JoinPoint, returning the body's result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure27 extends AroundClosure {public WCM_Workspace$AjcClosure27(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.createFileComponent_aroundBody26((WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]); }}
