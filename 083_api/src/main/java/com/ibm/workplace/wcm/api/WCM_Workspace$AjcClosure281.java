/*
 * Resumes isLocked under AspectJ around advice for the DocumentId in slot 1, using
 * Conversions.booleanObject to box the body's primitive boolean so it fits run's Object return.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure281 extends AroundClosure {public WCM_Workspace$AjcClosure281(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return org.aspectj.runtime.internal.Conversions.booleanObject(WCM_Workspace.isLocked_aroundBody280((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (org.aspectj.lang.JoinPoint) state[2])); }}
