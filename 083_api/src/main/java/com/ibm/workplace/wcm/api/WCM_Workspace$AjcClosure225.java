/*
 * Resumes getReferencesFrom under AspectJ around advice, passing the stored workspace, DocumentId
 * and JoinPoint to the static body and returning its result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure225 extends AroundClosure {public WCM_Workspace$AjcClosure225(Object[] args) { super(args); }public Object run(Object[] args) {Object[] state = super.state;return WCM_Workspace.getReferencesFrom_aroundBody224((WCM_Workspace) state[0], (com.ibm.workplace.wcm.api.DocumentId) state[1], (org.aspectj.lang.JoinPoint) state[2]); }}
