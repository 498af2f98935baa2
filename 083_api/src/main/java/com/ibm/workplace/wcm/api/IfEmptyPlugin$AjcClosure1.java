/*
 * Lets the workspace aspect's around advice proceed into the body of IfEmptyPlugin.getName, which
 * returns the plugin name.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfEmptyPlugin$AjcClosure1 extends AroundClosure {
    public IfEmptyPlugin$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        
        // The state array is packed by getName as plugin, then join point; the args parameter is
        // not read.
        return IfEmptyPlugin.getName_aroundBody0((IfEmptyPlugin) state[0], (JoinPoint) state[1]);
    }
}
