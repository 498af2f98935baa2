/*
 * Resumes unlock under AspectJ around advice for the DocumentId in slot 1; the body returns
 * nothing, so run returns null to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure279 extends AroundClosure {public WCM_Workspace$AjcClosure279(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.unlock_aroundBody278((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (org.aspectj.lang.JoinPoint) state[2]);return null;}}
