/*
 * Resumes hasDocumentLibrary under AspectJ around advice; the String in slot 1 goes to the body,
 * and Conversions.booleanObject boxes the body's boolean answer so run can return it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure245 extends AroundClosure {public WCM_Workspace$AjcClosure245(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return org.aspectj.runtime.internal.Conversions.booleanObject(WCM_Workspace.hasDocumentLibrary_aroundBody244((WCM_Workspace) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2])); }}
