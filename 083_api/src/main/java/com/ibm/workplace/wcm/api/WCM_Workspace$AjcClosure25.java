/*
 * Resumes createSite under AspectJ around advice; the state holds just the workspace and the
 * JoinPoint, and run returns the body's result as is.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure25 extends AroundClosure {public WCM_Workspace$AjcClosure25(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.createSite_aroundBody24((WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]); }}
