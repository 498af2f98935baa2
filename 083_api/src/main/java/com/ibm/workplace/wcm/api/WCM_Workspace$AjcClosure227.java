/*
 * Resumes clearReferences under AspectJ around advice with the Reference array held in state slot
 * 1; because the body returns nothing, run always yields null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure227 extends AroundClosure {public WCM_Workspace$AjcClosure227(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.clearReferences_aroundBody226((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Reference[]) state[1], (org.aspectj.lang.JoinPoint) state[2]);return null;}}
