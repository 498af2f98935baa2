/*
 * Lets the workspace aspect's around advice proceed into the body of IfEmptyPlugin.getDescription,
 * which reads a localized description string.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfEmptyPlugin$AjcClosure5 extends AroundClosure {
    public IfEmptyPlugin$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        
        // State order is plugin, locale, join point, as getDescription packs it; changing one side
        // breaks these casts.
        return IfEmptyPlugin.getDescription_aroundBody4((IfEmptyPlugin) state[0], (Locale) state[1], (JoinPoint) state[2]);
    }
}
