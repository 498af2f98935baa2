/*
 * Resumes moveToLibrary under AspectJ around advice; the casts depend on the DocumentLibrary being
 * in slot 1 and the DocumentId in slot 2, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure247 extends AroundClosure {public WCM_Workspace$AjcClosure247(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.moveToLibrary_aroundBody246((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentLibrary) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]);return null;}}
