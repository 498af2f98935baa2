package com.ibm.workplace.wcm.api;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryTaskResult implements LibraryTaskResult {
    /**
     * Null until set through the one-argument constructor or setResultType.
     */
    private ResultType                m_result           = null;
    /** Stores the libraries that are to be returned */
    private DocumentLibrary[]         m_returnedLibraries = new DocumentLibrary[0];
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    WCM_LibraryTaskResult(ResultType p_result) {
        m_result = p_result;
    }

    WCM_LibraryTaskResult() {
    }
    
    public void setResultType(final ResultType p_result) {
        // The join point is built on every call, even when the aspect is bypassed, because the
        // body method takes it as an argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, p_result);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slot order (this, argument, join point) must match the casts in
            // WCM_LibraryTaskResult$AjcClosure1.run.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = p_result;
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryTaskResult$AjcClosure1(state), point);
            // The aspect has already run the body through the closure, so falling through would
            // assign the field a second time.
            return;
        }
        // Reached only inside the aspect's control flow, where the body runs directly without
        // another pass through the advice.
        setResultType_aroundBody0(this, p_result, point);
    }

    
    public ResultType getResultType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slots must match WCM_LibraryTaskResult$AjcClosure3.run: this, then the join point.
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (ResultType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryTaskResult$AjcClosure3(state), point);
        }
        return getResultType_aroundBody2(this, point);
    }

    
    public DocumentLibrary[] getDocumentLibraries() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slots must match WCM_LibraryTaskResult$AjcClosure5.run: this, then the join point.
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (DocumentLibrary[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryTaskResult$AjcClosure5(state), point);
        }
        return getDocumentLibraries_aroundBody4(this, point);
    }

    /**
     * This method is used by the pagelets to set the libraries that are returned to the calling
     * action when appropriate. <p>
     * The implementation object that is passed as elements of the passed-in list will be
     * an implementation of com.ibm.workplace.wcm.services.library. They need to be converted
     * into WCM_DocumentLibrary objects before they can be returned to the action.
     * @param p_libraries The list of libraries that are to be returning to the 
     * calling action.
     * @param p_workspace The workspace containing the libraries.
     */
    protected void setDocumentLibraries(List<com.ibm.workplace.wcm.services.library.Library> p_libraries,
                                        Workspace     p_workspace) {
        // Each call from here runs with cflowCounter$0 raised, so any public method it reaches
        // runs its body directly instead of re-entering the aspect. The finally lowers the counter
        // even if the call throws; otherwise later calls would keep bypassing the aspect.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        int size;
        try {
            // p_libraries must not be null.
            size = p_libraries.size();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The array is sized once from size(). The iterator must yield no more elements than that,
        // or the store at docLibs[i] fails. An empty list leaves an empty array.
        DocumentLibrary docLibs[] = new DocumentLibrary[size];
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Iterator libraryIterator;
        try {
            libraryIterator = p_libraries.iterator();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // i counts stored elements and is also the array index; the loop ends only when hasNext is
        // false.
        for (int i = 0; ; i++) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            boolean hasNext;
            try {
                hasNext = libraryIterator.hasNext();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (!hasNext) {
                break;
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            com.ibm.workplace.wcm.services.library.Library currentLibrary;
            try {
                // Elements must be services Library instances; anything else fails this cast.
                currentLibrary = (com.ibm.workplace.wcm.services.library.Library) libraryIterator.next();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WCM_DocumentLibrary documentLibrary;
            try {
                documentLibrary = new WCM_DocumentLibrary(currentLibrary, p_workspace);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            docLibs[i] = documentLibrary;
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The field is replaced only after every element has been converted, so a failure part
            // way leaves the previous libraries in place.
            m_returnedLibraries = docLibs;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * This method is used by the pagelets to set the libraries that are returned to the calling
     * action when appropriate. <p>
     * @param p_documentLibrary The library to be returned to the
     * calling action.
     */
    protected void setDocumentLibraries(DocumentLibrary p_documentLibrary) {
        // A null argument becomes a one-element array holding null, not an empty array.
        DocumentLibrary docLibs[] = new DocumentLibrary[1];
        docLibs[0] = p_documentLibrary;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            m_returnedLibraries = docLibs;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * This method is used by the pagelets to set the libraries that are returned to the calling
     * action when appropriate. <p>
     * @param p_documentLibraries The libraries that are to be returned to the 
     * calling action.
     */
    protected void setDocumentLibraries(DocumentLibrary[] p_documentLibraries) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The array is stored as given, not copied, so later changes by the caller show
            // through getDocumentLibraries. A null argument is returned as null.
            m_returnedLibraries = p_documentLibraries;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Runs either directly from setResultType or through the aspect via
     * WCM_LibraryTaskResult$AjcClosure1.
     */
    static final void setResultType_aroundBody0(WCM_LibraryTaskResult ajc$this, ResultType p_result, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            ajc$this.m_result = p_result;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final ResultType getResultType_aroundBody2(WCM_LibraryTaskResult ajc$this, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return ajc$this.m_result;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final DocumentLibrary[] getDocumentLibraries_aroundBody4(WCM_LibraryTaskResult ajc$this, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Returns the stored array itself, so callers can change its elements.
            return ajc$this.m_returnedLibraries;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Called from the static initializer, so the static parts exist before any public method
     * builds a join point from them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WCM_LibraryTaskResult.java", WCM_LibraryTaskResult.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setResultType", "com.ibm.workplace.wcm.api.WCM_LibraryTaskResult",
                "com.ibm.workplace.wcm.api.ResultType", "p_result", "", "void"), 47);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getResultType", "com.ibm.workplace.wcm.api.WCM_LibraryTaskResult", "", "",
                "", "com.ibm.workplace.wcm.api.ResultType"), 52);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentLibraries", "com.ibm.workplace.wcm.api.WCM_LibraryTaskResult",
                "", "", "", "[Lcom.ibm.workplace.wcm.api.DocumentLibrary;"), 60);
    }
}
