/*
 * Resumes the copyToLibrary overload that also takes CopyOptions under AspectJ around advice; the
 * options sit in slot 3, which pushes the JoinPoint to slot 4, and run returns the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure261 extends AroundClosure {public WCM_Workspace$AjcClosure261(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copyToLibrary_aroundBody260((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentLibrary) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (com.ibm.workplace.wcm.api.CopyOptions) state[3], (org.aspectj.lang.JoinPoint) state[4]); }}
