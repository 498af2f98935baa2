/*
 * Lets around advice proceed into outputDocumentListModifiedSinceToStream; it matches the plain
 * list-output closure with one Date inserted at slot 3, which moves the writer, locale and join
 * point one slot later.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebContentLibraryServiceImpl$AjcClosure25 extends AroundClosure {
    public WebContentLibraryServiceImpl$AjcClosure25(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Seven slots are read, indexes 0 through 6.
        return WebContentLibraryServiceImpl.outputDocumentListModifiedSinceToStream_aroundBody24((WebContentLibraryServiceImpl) state[0],
                (Workspace) state[1], (String) state[2], (Date) state[3], (DocumentListWriter) state[4],
                (Locale) state[5], (JoinPoint) state[6]);
    }
}
