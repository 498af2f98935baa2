/*
 * Resumes createContentLink without LinkOptions under AspectJ around advice; the state holds the
 * workspace, three DocumentIds in slots 1 to 3, a boxed int in slot 4 that Conversions.intValue
 * unboxes, and the JoinPoint in slot 5.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure273 extends AroundClosure {public WCM_Workspace$AjcClosure273(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.createContentLink_aroundBody272((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (com.ibm.workplace.wcm.api.DocumentId) state[2], (com.ibm.workplace.wcm.api.DocumentId) state[3], org.aspectj.runtime.internal.Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]); }}
