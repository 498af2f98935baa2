/*
 * Lets around advice proceed into outputDocumentListToStream, which takes a string, a
 * DocumentListWriter and a locale; the join point is the last of six state slots.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure23 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure23(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is cast to String and slot 3 to the writer.
        return WebContentLibraryServiceImpl.outputDocumentListToStream_aroundBody22((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (String) state[2], (DocumentListWriter) state[3], (Locale) state[4],
                (JoinPoint) state[5]);
    }
}
