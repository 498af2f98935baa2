/*
 * Lets around advice proceed into exportLibraryToStream, passing the captured service, workspace,
 * library, output stream and join point in that slot order.
 */
package com.ibm.workplace.wcm.api;

import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure17 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure17(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Whatever the body returns goes straight back to the advice.
        return WebContentLibraryServiceImpl.exportLibraryToStream_aroundBody16((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary) state[2], (OutputStream) state[3], (JoinPoint) state[4]);
    }
}
