/*
 * Resumes createPortalPage under AspectJ around advice; the int argument is stored boxed in slot
 * 3, after two DocumentIds and before the JoinPoint, and Conversions.intValue unboxes it before
 * the call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure23 extends AroundClosure {public WCM_Workspace$AjcClosure23(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.createPortalPage_aroundBody22((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]); }}
