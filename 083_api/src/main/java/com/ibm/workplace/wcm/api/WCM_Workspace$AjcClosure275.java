/*
 * Resumes the createContentLink overload that adds LinkOptions under AspectJ around advice; its
 * seven slots hold the workspace, three DocumentIds, a boxed int that Conversions.intValue
 * unboxes, the LinkOptions in slot 5 and the JoinPoint in slot 6.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure275 extends AroundClosure {public WCM_Workspace$AjcClosure275(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.createContentLink_aroundBody274((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (com.ibm.workplace.wcm.api.DocumentId) state[3], org.aspectj.runtime.internal.Conversions.intValue(state[4]), (com.ibm.workplace.wcm.api.LinkOptions) state[5], (org.aspectj.lang.JoinPoint) state[6]); }}
