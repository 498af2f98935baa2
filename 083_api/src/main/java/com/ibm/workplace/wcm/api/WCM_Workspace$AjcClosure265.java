/*
 * Resumes copyCategory under AspectJ around advice, giving the two DocumentIds from slots 1 and 2
 * to the static body and returning its result to the advice.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure265 extends AroundClosure {public WCM_Workspace$AjcClosure265(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copyCategory_aroundBody264((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]); }}
