/*
 * Resumes getReferences under AspectJ around advice; run casts state slot 0 to WCM_Workspace and
 * slot 1 to DocumentId, so a mismatched slot throws ClassCastException.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure223 extends AroundClosure {public WCM_Workspace$AjcClosure223(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getReferences_aroundBody222((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (org.aspectj.lang.JoinPoint) state[2]); }}
