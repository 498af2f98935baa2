/*
 * Lets the workspace aspect's around advice proceed into the body of IfEmptyPlugin.render, which
 * asks isEmpty about the model.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IfEmptyPlugin$AjcClosure3 extends AroundClosure {
    public IfEmptyPlugin$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        
        // The boolean is boxed because run must return Object; render unboxes it again, and the
        // state order is plugin, model, join point.
        return Conversions.booleanObject(IfEmptyPlugin.render_aroundBody2((IfEmptyPlugin) state[0], (RenderingPluginModel) state[1], (JoinPoint) state[2]));
    }
}
