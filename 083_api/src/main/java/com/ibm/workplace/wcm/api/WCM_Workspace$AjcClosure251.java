/*
 * Resumes moveCategory under AspectJ around advice, passing the two DocumentIds from slots 1 and 2
 * to the static body in their stored order; run then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure251 extends AroundClosure {public WCM_Workspace$AjcClosure251(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.moveCategory_aroundBody250((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]);return null;}}
