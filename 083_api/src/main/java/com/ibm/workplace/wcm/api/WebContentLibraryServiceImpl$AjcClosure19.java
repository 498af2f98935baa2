/*
 * Has the same shape as the single-library export closure, but slot 2 holds a DocumentLibrary
 * array, so the captured state must carry the array, not one library.
 */
package com.ibm.workplace.wcm.api;

import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure19 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure19(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args parameter is never read; only the captured state reaches the body.
        return WebContentLibraryServiceImpl.exportLibrariesToStream_aroundBody18((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (DocumentLibrary[]) state[2], (OutputStream) state[3], (JoinPoint) state[4]);
    }
}
