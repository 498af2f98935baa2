/*
 * Resumes getBranchReferences for a DocumentLibrary under AspectJ around advice, reading the
 * workspace, library and JoinPoint from state slots 0, 1 and 2 in that order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure221 extends AroundClosure {public WCM_Workspace$AjcClosure221(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getBranchReferences_aroundBody220((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentLibrary) state[1], (org.aspectj.lang.JoinPoint) state[2]); }}
