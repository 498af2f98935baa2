/*
 * Resumes replaceReferences under AspectJ around advice: the Reference array sits in slot 1, the
 * replacement DocumentId in slot 2 and the JoinPoint in slot 3, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure229 extends AroundClosure {public WCM_Workspace$AjcClosure229(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.replaceReferences_aroundBody228((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Reference[]) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]);return null;}}
