/*
 * Resumes getDocumentLibrary under AspectJ around advice, passing the String in slot 1 to the
 * static body and returning whatever that body returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure243 extends AroundClosure {public WCM_Workspace$AjcClosure243(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getDocumentLibrary_aroundBody242((WCM_Workspace) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]); }}
