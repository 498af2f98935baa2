/*
 * Lets the workspace aspect's around advice proceed into the body of IfEmptyPlugin.getTitle, which
 * reads a localized title string.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfEmptyPlugin$AjcClosure7 extends AroundClosure {
    public IfEmptyPlugin$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        
        // State order is plugin, locale, join point, as getTitle packs it; changing one side
        // breaks these casts.
        return IfEmptyPlugin.getTitle_aroundBody6((IfEmptyPlugin) state[0], (Locale) state[1], (JoinPoint) state[2]);
    }
}
