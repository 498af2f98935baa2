/*
 * Resumes the copy overload that takes a Document, a ParentLocation and CopyOptions under AspectJ
 * around advice; the casts on slots 1 to 3 must match these types, and run returns the result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure271 extends AroundClosure {public WCM_Workspace$AjcClosure271(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copy_aroundBody270((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Document) state[1], (com.ibm.workplace.wcm.api.ParentLocation) state[2], (com.ibm.workplace.wcm.api.CopyOptions) state[3], (org.aspectj.lang.JoinPoint) state[4]); }}
