/*
 * Backs the document manager API component. Each public operation builds a join point and then
 * either hands an AspectJ closure to the workspace aspect's around advice or calls its static body
 * directly. The choice rests on adviceApplies, which is true only when neither of the aspect's two
 * cflow counters is active, so calls reached from inside a body skip the advice. Every body except
 * getDocumentType fetches the delegate installed by the constructor and forwards to it. Counter 0
 * is raised around both the fetch and the forwarded call, and it is lowered in finally blocks. The
 * static join point parts are filled at class load, before any public method can pass one to
 * Factory.makeJP.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <b>Purpose:</b><br/>
 * Implements the WCM_Component construction required to back the WCM API 
 * Document Manager Component.
 * <p>
 */

class WCM_DocumentManagerComponent extends WCM_AContentComponent implements DocumentManagerComponent
{
    /**
     * Static join point descriptions, one per advised method, shared by all instances and set once
     * by initStaticParts.
     */
    private static JoinPoint.StaticPart getDocumentTypePart;
    private static JoinPoint.StaticPart getDocumentLibraryPart;
    private static JoinPoint.StaticPart setDocumentInformationPart;
    private static JoinPoint.StaticPart getDocumentPathPart;
    private static JoinPoint.StaticPart getVersionNamePart;
    private static JoinPoint.StaticPart isLockedToVersionPart;
    private static JoinPoint.StaticPart setLockToVersionPart;
    private static JoinPoint.StaticPart refreshDocumentPart;

    static
    {
        // Runs once when the class loads, so every part is set before any instance exists.
        initStaticParts();
    }

    /**
     * Constructs the component backed by a new document manager component delegate.
     */

    WCM_DocumentManagerComponent()
    {
        // The superclass is initialised before the delegate is installed.
        super();
        
        // Installs the delegate that every body forwards to. getDocumentManagerComponentDelegate
        // casts it back to this type, so a delegate of another type set later would fail that cast
        // with ClassCastException.
        setComponentDelegate(
                new WCM_DocumentManagerComponentDelegate() );
    }
    
    /**
     * True when the call is outside the workspace aspect's control flow, so the around advice applies.
     */
    private static boolean adviceApplies()
    {
        // The advice runs only when both counters report no active control flow. For example, a
        // call made while a body is forwarding to the delegate sees counter 0 as valid, so the
        // advice is skipped and the body runs directly.
        return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
    }

    @Override
    public WCM_DocumentType getDocumentType()
    {
        // The join point is built even on the direct path, because each body takes it as a
        // parameter.
        JoinPoint point = Factory.makeJP(getDocumentTypePart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The layout of the state array must match the slots that AjcClosure1.run reads: the
            // component at 0 and the join point at 1.
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The advice decides whether to proceed into the closure, and its Object result is
            // cast back to the declared return type.
            return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure1(state), point);
        }
        // Direct path, taken when the call is already inside the aspect's control flow.
        return getDocumentTypeBody(this, point);
    }
    
    WCM_DocumentManagerComponentDelegate getDocumentManagerComponentDelegate()
    {
        // Counter 0 is raised while the delegate is read, so any advised method reached from
        // getComponentDelegate bypasses the advice. The finally block restores the count even if
        // the read throws.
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
        // The cast happens after the counter is lowered, and the delegate set in the constructor
        // satisfies it.
        return (WCM_DocumentManagerComponentDelegate)componentDelegate;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#getDocumentLibrary()
     */
    public String getDocumentLibrary()
    {
        JoinPoint point = Factory.makeJP(getDocumentLibraryPart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // All eight operations call this same advice method, and the closure class passed in
            // selects which body runs.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure3(state), point);
        }
        return getDocumentLibraryBody(this, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#setDocumentInformation(java.lang.String, java.lang.String)
     */
    public void setDocumentInformation(String library, String documentPath) throws DocumentNotFoundException
    {
        // The arguments are recorded in the join point in declaration order, library first and
        // then documentPath.
        JoinPoint point = Factory.makeJP(setDocumentInformationPart, this, this, library, documentPath);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Four slots are needed here, and AjcClosure5 reads them back by index, so the
            // positions must not move.
            Object[] state = new Object[4];
            state[0] = this;
            state[1] = library;
            state[2] = documentPath;
            state[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure5(state), point);
            // Returns at once so the body is not run a second time after the advice has finished.
            return;
        }
        setDocumentInformationBody(this, library, documentPath, point);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#getDocumentPath()
     */
    public String getDocumentPath()
    {
        JoinPoint point = Factory.makeJP(getDocumentPathPart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The advice result is cast to String, so anything it returns must be a String or
            // null.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure7(state), point);
        }
        return getDocumentPathBody(this, point);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#getVersionName()
     */
    public String getVersionName()
    {
        JoinPoint point = Factory.makeJP(getVersionNamePart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // Same dispatch pattern as getDocumentPath, using AjcClosure9 to reach the
            // version-name body.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure9(state), point);
        }
        return getVersionNameBody(this, point);
    }
        
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#isLockedToVersion()
     */
    public boolean isLockedToVersion()
    {
        JoinPoint point = Factory.makeJP(isLockedToVersionPart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The advice returns Object, so the boxed result is converted back to a primitive
            // boolean here.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure11(state), point));
        }
        return isLockedToVersionBody(this, point);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#setLockToVersion(boolean)
     */
    public void setLockToVersion(boolean locked) throws OperationFailedException
    {
        // The flag is boxed for both the join point and the state array, because both hold
        // Objects.
        JoinPoint point = Factory.makeJP(setLockToVersionPart, (Object) this, (Object) this, Conversions.booleanObject(locked));
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            // Boxed at slot 1, where AjcClosure13 unboxes it.
            state[1] = Conversions.booleanObject(locked);
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure13(state), point);
            // Returns at once so the lock is not set a second time after the advice.
            return;
        }
        setLockToVersionBody(this, locked, point);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.DocumentManagerComponent#refreshDocument()
     */
    public void refreshDocument() throws DocumentNotFoundException, DocumentIsLockedException
    {
        // Only the component is recorded in the join point, because refreshDocument takes no
        // arguments.
        JoinPoint point = Factory.makeJP(refreshDocumentPart, this, this);
        if (adviceApplies())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_DocumentManagerComponent$AjcClosure15(state), point);
            return;
        }
        // Either exception from the delegate's refresh reaches the caller from here.
        refreshDocumentBody(this, point);
    }

    // The bodies below run every step inside the aspect's cflow counter.

    static final WCM_DocumentType getDocumentTypeBody(WCM_DocumentManagerComponent component, JoinPoint point)
    {
        // Returns a fixed type constant without touching the delegate, yet the counter is still
        // raised and lowered around it, the same as in the other bodies.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return WCM_DocumentType.WCM_DocumentManagerComponent;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getDocumentLibraryBody(WCM_DocumentManagerComponent component, JoinPoint point)
    {
        // Tracing a call that enters from the advice with count 0: the count rises to 1 during the
        // fetch and to 2 inside the getter, then drops back to 0 between the steps.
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
        // A second counter window wraps the forwarded call, so the count is 1 while the delegate
        // runs and 0 again on return.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Whatever the delegate returns, including null, passes straight back to the caller.
            return delegate.getDocumentLibrary();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setDocumentInformationBody(WCM_DocumentManagerComponent component, String library,
            String documentPath, JoinPoint point) throws DocumentNotFoundException
    {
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
            // A DocumentNotFoundException from the delegate propagates after the finally block has
            // lowered the counter.
            delegate.setDocumentInformation(library, documentPath);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getDocumentPathBody(WCM_DocumentManagerComponent component, JoinPoint point)
    {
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
            // The delegate supplies the path, and this class adds nothing beyond the counter
            // bracketing.
            return delegate.getDocumentPath();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getVersionNameBody(WCM_DocumentManagerComponent component, JoinPoint point)
    {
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
            // The version name comes straight from the delegate.
            return delegate.getVersionName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final boolean isLockedToVersionBody(WCM_DocumentManagerComponent component, JoinPoint point)
    {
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
            // The delegate's answer is returned unchanged.
            return delegate.isLockedToVersion();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setLockToVersionBody(WCM_DocumentManagerComponent component, boolean locked,
            JoinPoint point) throws OperationFailedException
    {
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
            // An OperationFailedException from the delegate leaves the counter balanced, because
            // the decrement is in finally.
            delegate.setLockToVersion(locked);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void refreshDocumentBody(WCM_DocumentManagerComponent component, JoinPoint point) throws DocumentNotFoundException, DocumentIsLockedException
    {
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
            // Either declared exception from the delegate propagates only after the counter is
            // restored.
            delegate.refreshDocument();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void initStaticParts()
    {
        // The factory stores this source name and class in every static part it makes.
        Factory factory = new Factory("WCM_DocumentManagerComponent.java", WCM_DocumentManagerComponent.class);
        // Each signature lists, in order: the modifiers ("1" is Modifier.PUBLIC), the method name,
        // the declaring type, then colon-joined parameter types, parameter names and exceptions,
        // then the return type. The trailing int is passed as the line argument of makeSJP.
        getDocumentTypePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent",
                "", "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 55);
        getDocumentLibraryPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentLibrary",
                "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent", "", "", "", "java.lang.String"), 73);
        // Parameter types and names pair up by position: the first java.lang.String is library and
        // the second is documentPath.
        setDocumentInformationPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDocumentInformation",
                "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent", "java.lang.String:java.lang.String",
                "library:documentPath", "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException", "void"), 81);
        getDocumentPathPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDocumentPath", "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent",
                "", "", "", "java.lang.String"), 90);
        getVersionNamePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersionName", "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent",
                "", "", "", "java.lang.String"), 98);
        isLockedToVersionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isLockedToVersion",
                "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent", "", "", "", "boolean"), 106);
        // The single boolean parameter is named locked, and the method declares
        // OperationFailedException.
        setLockToVersionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLockToVersion", "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent",
                "boolean", "locked", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 114);
        // Two checked exceptions are listed, separated by a colon, matching the throws clause of
        // refreshDocument.
        refreshDocumentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshDocument", "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponent",
                "", "",
                "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException:com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException",
                "void"), 126);
    }
        
        
}
