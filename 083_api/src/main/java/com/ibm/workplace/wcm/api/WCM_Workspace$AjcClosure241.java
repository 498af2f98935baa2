/*
 * Resumes getDocumentLibraries under AspectJ around advice from a two-slot state, workspace first
 * and JoinPoint second, and returns the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure241 extends AroundClosure {public WCM_Workspace$AjcClosure241(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getDocumentLibraries_aroundBody240((WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]); }}
