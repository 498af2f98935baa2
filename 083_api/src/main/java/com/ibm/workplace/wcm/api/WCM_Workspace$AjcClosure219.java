/*
 * Lets AspectJ around advice resume getBranchReferences for a DocumentId: run ignores its argument
 * and replays the state array given to the constructor.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure219 extends AroundClosure {public WCM_Workspace$AjcClosure219(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getBranchReferences_aroundBody218((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (org.aspectj.lang.JoinPoint) state[2]); }}
