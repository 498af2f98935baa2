/*
 * Defers one call to WCM_Workspace.createRenderingContext_aroundBody214 as an AspectJ around
 * closure, replaying the seven values it was built with.
 */
package com.ibm.workplace.wcm.api;

import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure215 extends AroundClosure {

    public WCM_Workspace$AjcClosure215(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This is the portlet counterpart of the servlet variant with two trailing Strings; a
        // servlet object here would fail its cast.
        return WCM_Workspace.createRenderingContext_aroundBody214((com.ibm.workplace.wcm.api.WCM_Workspace)state[0], (PortletRequest)state[1], (PortletResponse)state[2], (Map)state[3], (String)state[4], (String)state[5], (JoinPoint)state[6]);
    }
}
