/*
 * Resumes the copy overload that takes a Placeable, a PlacementLocation and CopyOptions under
 * AspectJ around advice; these are read from slots 1 to 3 with the JoinPoint last, and run returns
 * the body's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure269 extends AroundClosure {public WCM_Workspace$AjcClosure269(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.copy_aroundBody268((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.Placeable) state[1], (com.ibm.workplace.wcm.api.PlacementLocation) state[2], (com.ibm.workplace.wcm.api.CopyOptions) state[3], (org.aspectj.lang.JoinPoint) state[4]); }}
