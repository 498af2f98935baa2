/*
 * Resumes the move overload that takes two DocumentIds under AspectJ around advice; the cast types
 * select move_aroundBody252, and run returns null because that body is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure253 extends AroundClosure {public WCM_Workspace$AjcClosure253(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.move_aroundBody252((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (org.aspectj.lang.JoinPoint) state[3]);return null;}}
