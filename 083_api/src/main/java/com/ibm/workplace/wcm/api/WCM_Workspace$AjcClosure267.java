/*
 * Resumes the copy overload that takes two DocumentIds under AspectJ around advice; run ignores
 * the arguments it receives and returns the body's result computed from the stored state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure267 extends AroundClosure {public WCM_Workspace$AjcClosure267(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copy_aroundBody266((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]); }}
