/*
 * Resumes copyToLibrary without options under AspectJ around advice, taking the DocumentLibrary
 * from slot 1 and the DocumentId from slot 2 and returning the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure259 extends AroundClosure {public WCM_Workspace$AjcClosure259(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copyToLibrary_aroundBody258((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentLibrary) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]); }}
