/*
 * Resumes the move overload that takes a Placeable, a PlacementLocation and MoveOptions under
 * AspectJ around advice; these are read from slots 1 to 3 with the JoinPoint in slot 4, and run
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure255 extends AroundClosure {public WCM_Workspace$AjcClosure255(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;WCM_Workspace.move_aroundBody254((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Placeable) state[1], (com.ibm.workplace.wcm.api.PlacementLocation) state[2], (com.ibm.workplace.wcm.api.MoveOptions) state[3], (org.aspectj.lang.JoinPoint) state[4]);return null;}}
