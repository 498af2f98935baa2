/*
 * Resumes setCurrentDocumentLibrary under AspectJ around advice, handing the DocumentLibrary from
 * slot 1 to the static body; having nothing to return, run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure239 extends AroundClosure {public WCM_Workspace$AjcClosure239(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.setCurrentDocumentLibrary_aroundBody238((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentLibrary) state[1], (org.aspectj.lang.JoinPoint) state[2]);return null;}}
