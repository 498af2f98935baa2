/*
 * A library document component whose seven public operations reach a
 * WCM_DocumentManagerComponentDelegate, either through WCMAPIWorkspaceAspect's around advice or
 * directly. Each public method first builds a JoinPoint from a static part that the static
 * initializer prepares once. If needsWorkspaceAdvice is true, the method packs its arguments into
 * the matching $AjcClosure and hands it to the advice; otherwise it calls its static Impl body
 * directly. The closures call those same Impl bodies, so both paths end in the same delegate call.
 * Each Impl raises ajc$cflowCounter$0 while it fetches the delegate and while it calls it, so
 * advised calls made from inside that work skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WCM_LibraryDocumentManagerComponent
 */

class WCM_LibraryDocumentManagerComponent extends WCM_EditableLibraryComponent implements LibraryDocumentManagerComponent 
{
    /**
     * Static join-point parts, one per public method in declaration order: 0 getDocumentLibrary, 1
     * setDocumentInformation, 2 getDocumentPath, 3 getVersionName, 4 isLockedToVersion, 5
     * setLockToVersion, 6 refreshDocument. They stay null until ajc$preClinit runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    /**
     * Fills the static parts when the class is initialised, before any instance method can pass
     * them to Factory.makeJP.
     */
    static
    {
        ajc$preClinit();
    }

    //===============================================
    // PUBLIC CONSTRUCTORS
    //===============================================

	WCM_LibraryDocumentManagerComponent()
    {
        super();
        // Installs the delegate that every Impl body later casts to
        // WCM_DocumentManagerComponentDelegate through getDocumentManagerComponentDelegate, so it
        // must be in place before any public method is called.
        setComponentDelegate(new WCM_DocumentManagerComponentDelegate());
    }  

    //===============================================
    // PACKAGE HELPERS
    //===============================================

    /**
     * Returns the WCM_DocumentManagerComponentDelegate that is actually
     * handling calls for this WCM_DocumentManagerComponent
     */
    WCM_DocumentManagerComponentDelegate getDocumentManagerComponentDelegate()
    {
        // Raising ajc$cflowCounter$0 around getComponentDelegate means any advised call reached
        // from inside the lookup sees a valid counter and runs directly. The finally block lowers
        // the counter even if the lookup throws, which keeps increments and decrements balanced.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try
        {
            componentDelegate = getComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The cast relies on the delegate type installed by the constructor; a delegate of another
        // type would fail here with ClassCastException.
        return (WCM_DocumentManagerComponentDelegate) componentDelegate;
    }

    /**
     * Whether a call has to be routed through the workspace aspect, i.e. it
     * is not already running inside a workspace-managed control flow.
     */
    private static boolean needsWorkspaceAdvice()
    {
        // Example: a first call from client code, with both counters at zero, gets true and goes
        // through the advice. A call made while an Impl body holds ajc$cflowCounter$0 raised gets
        // false and runs its body directly, so the advice wraps only the outer call.
        return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
    }

    /**
     * Get the document library currently associated with the 
     * document library component.
     * @wcmservice
     *
     */
    
    public String getDocumentLibrary()
    {
        // The join point records this as both the executing object and the target, with no
        // arguments. It is built before the branch because both the closure state and the direct
        // Impl call take it.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The slot order must match what AjcClosure1.run reads: slot 0 is the component and
            // slot 1 is the join point.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = point;
            // The advice decides whether and how to proceed and returns an Object. When it
            // proceeds through the closure, that value is getDocumentLibraryImpl's String, which
            // this line casts back.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure1(args), point);
        }
        return getDocumentLibraryImpl(this, point);
    } 

    /**
     * Set the library and document path associated with this document library component.
     * @wcmservice
     * @param library name of library
     * @param documentPath path to document
     * 
     * @throws DocumentNotFoundException
     */
    
    public void setDocumentInformation(String library, String documentPath) throws DocumentNotFoundException
    {
        // The join point also carries library and documentPath as its arguments, so the advice can
        // inspect them.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, library, documentPath);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // There are four state slots, in the order AjcClosure3.run reads them: component,
            // library, documentPath, join point.
            Object[] args = new Object[4];
            args[0] = this;
            args[1] = library;
            args[2] = documentPath;
            args[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure3(args), point);
            // Returning here means the body runs only through the advice's closure and is not run
            // a second time directly.
            return;
        }
        // Direct path taken inside a counted control flow. A DocumentNotFoundException from the
        // delegate reaches the caller unchanged.
        setDocumentInformationImpl(this, library, documentPath, point);
    }
    
    

    /**
     * Get the document path for the associated library component.
     * @wcmservice
     *
     */
    
    public String getDocumentPath()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = point;
            // Same routing as getDocumentLibrary, but with AjcClosure5, whose result is
            // getDocumentPathImpl's String.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure5(args), point);
        }
        return getDocumentPathImpl(this, point);
        
    } 

    /**
     * Get the version name associated with this document when it is 
     * locked to a versionname.
     *
     */
    
    public String getVersionName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = point;
            // Same routing as getDocumentLibrary, but with AjcClosure7, whose result is
            // getVersionNameImpl's String.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure7(args), point);
        }
        return getVersionNameImpl(this, point);
    } 

    /**
     * Is this document locked to a specific versionname?
     * @wcmservice
     * @return boolean
     */
    
    public boolean isLockedToVersion()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = point;
            // The advice returns an Object, so the boolean comes back boxed by AjcClosure9 and is
            // unboxed here with Conversions.booleanValue.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure9(args), point));
        }
        return isLockedToVersionImpl(this, point);
    } 

    /**
     * Sets whether this document is locked to a version.
     * @wcmservice
     * @param locked locked or unlocked
     * @throws OperationFailedException
     */
    
    public void setLockToVersion(boolean locked) throws OperationFailedException
    {
        // locked is boxed with Conversions.booleanObject twice: once for the join point arguments
        // and once for closure slot 1, which AjcClosure11 unboxes again.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.booleanObject(locked));
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = Conversions.booleanObject(locked);
            args[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure11(args), point);
            // Return so that setLockToVersionImpl runs only through the closure on the advised
            // path.
            return;
        }
        setLockToVersionImpl(this, locked, point);
        
    } 

    /**
     * Refresh the document pointed to by this component.
     * @wcmservice
     * @throws DocumentNotFoundException
     * @throws DocumentIsLockedException
     */
    
    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        if (needsWorkspaceAdvice())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = point;
            // The closure's run declares Throwable, so DocumentNotFoundException and
            // DocumentIsLockedException raised by the delegate can travel back out through the
            // advice.
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDocumentManagerComponent$AjcClosure13(args), point);
            return;
        }
        refreshDocumentImpl(this, point);
    } 

    //===============================================
    // ADVISED BODIES
    //===============================================

    static final String getDocumentLibraryImpl(WCM_LibraryDocumentManagerComponent component, JoinPoint point)
    {
        // Shared body for both the direct and the advised path. The counter is raised separately
        // around the delegate lookup and around the delegate call, and each finally block lowers
        // it. The delegate's own work therefore runs with the counter valid, and nested advised
        // calls skip the advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Raised again for the delegate call. If the delegate throws, finally still lowers the
        // counter, so later outer calls are advised as usual.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return delegate.getDocumentLibrary();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setDocumentInformationImpl(WCM_LibraryDocumentManagerComponent component, String library,
            String documentPath, JoinPoint point) throws DocumentNotFoundException
    {
        // Same two-phase counter pattern as getDocumentLibraryImpl. library and documentPath go to
        // the delegate unchanged.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            delegate.setDocumentInformation(library, documentPath);
        }
        finally
        {
            // Lowered even when the delegate throws DocumentNotFoundException, so the exception
            // propagates with the counter already balanced.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getDocumentPathImpl(WCM_LibraryDocumentManagerComponent component, JoinPoint point)
    {
        // Same two-phase counter pattern; the result is whatever path string the delegate returns.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return delegate.getDocumentPath();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getVersionNameImpl(WCM_LibraryDocumentManagerComponent component, JoinPoint point)
    {
        // Same two-phase counter pattern; the result is the delegate's version name.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return delegate.getVersionName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final boolean isLockedToVersionImpl(WCM_LibraryDocumentManagerComponent component, JoinPoint point)
    {
        // Same two-phase counter pattern; the delegate's boolean is returned unboxed, and only the
        // advised path boxes it in AjcClosure9.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return delegate.isLockedToVersion();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setLockToVersionImpl(WCM_LibraryDocumentManagerComponent component, boolean locked,
            JoinPoint point) throws OperationFailedException
    {
        // Same two-phase counter pattern. The locked flag reaches the delegate as a primitive, and
        // an OperationFailedException propagates after the counter is lowered.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            delegate.setLockToVersion(locked);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void refreshDocumentImpl(WCM_LibraryDocumentManagerComponent component, JoinPoint point) throws DocumentNotFoundException, DocumentIsLockedException
    {
        // Same two-phase counter pattern. Either checked exception from the delegate propagates
        // only after the finally block lowers the counter.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_DocumentManagerComponentDelegate delegate;
        try
        {
            delegate = component.getDocumentManagerComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            delegate.refreshDocument();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds one method-execution static part per public method. Each signature is given as
     * strings: modifiers, name, declaring type, colon-separated parameter types and names,
     * colon-separated checked exceptions, and return type.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_LibraryDocumentManagerComponent.java",
                WCM_LibraryDocumentManagerComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentLibrary",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "", "", "", "java.lang.String"), 62);
        // The parameter names here must follow the order of the arguments passed to Factory.makeJP
        // in setDocumentInformation: library, then documentPath.
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDocumentInformation",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "java.lang.String:java.lang.String",
                "library:documentPath", "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException", "void"), 71);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentPath",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "", "", "", "java.lang.String"), 81);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionName",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "", "", "", "java.lang.String"), 90);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isLockedToVersion",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "", "", "", "boolean"), 99);
        // The single boolean parameter matches the boxed locked value that setLockToVersion passes
        // as the join point argument.
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLockToVersion",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "boolean", "locked",
                "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 108);
        // Both checked exceptions of refreshDocument are listed, separated by a colon.
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshDocument",
                "com.ibm.workplace.wcm.api.WCM_LibraryDocumentManagerComponent", "", "",
                "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException:com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException",
                "void"), 121);
    }
}
