/*
 * Resumes the move overload that takes a Document, a ParentLocation and MoveOptions under AspectJ
 * around advice; each slot is cast to that exact type before move_aroundBody256 runs, and run
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure257 extends AroundClosure {public WCM_Workspace$AjcClosure257(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.move_aroundBody256((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Document) state[1], (com.ibm.workplace.wcm.api.ParentLocation) state[2], (com.ibm.workplace.wcm.api.MoveOptions) state[3], (org.aspectj.lang.JoinPoint) state[4]);return null;}}
