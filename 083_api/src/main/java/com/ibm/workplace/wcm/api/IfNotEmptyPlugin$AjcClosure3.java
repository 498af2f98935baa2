/*
 * Carries the plugin, rendering model and join point from render so the aspect can proceed into
 * renderImpl.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

public class IfNotEmptyPlugin$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public IfNotEmptyPlugin$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The boolean result is boxed because run must return an Object.
        return org.aspectj.runtime.internal.Conversions.booleanObject(IfNotEmptyPlugin.renderImpl((IfNotEmptyPlugin) state[0], (RenderingPluginModel) state[1], (org.aspectj.lang.JoinPoint) state[2]));
    }
}
