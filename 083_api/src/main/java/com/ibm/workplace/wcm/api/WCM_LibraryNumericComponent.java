/*
 * Exposes a library component's number and number type by forwarding each get and set to a
 * WCM_NumericComponentDelegate installed by the constructor. Every public accessor first builds a
 * JoinPoint. Unless one of WCMAPIWorkspaceAspect's two cflow counters is active, it passes a
 * closure over its arguments to the aspect's around advice; otherwise it calls the static
 * _aroundBody method directly. Each body fetches the delegate and then calls it, raising counter 0
 * before each step and lowering it in finally, so calls made from inside count as nested.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryNumericComponent
    extends WCM_EditableLibraryComponent 
    implements LibraryNumericComponent
{
    /**
     * One static join point descriptor per advised method, in the order getNumber, setNumber,
     * getNumberType, setNumberType; all are filled by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    /**
     * Must run at class initialisation so the four descriptors are set before any accessor passes
     * them to Factory.makeJP.
     */
    static
    {
        ajc$preClinit();
    }

    /**
     * Constructor
     */
    WCM_LibraryNumericComponent()
    {
        super();
        // Installs the numeric delegate that getNumericComponentDelegate later casts back; all
        // four accessors depend on it being this type.
        setComponentDelegate(new WCM_NumericComponentDelegate());
    }
    
    /**
     * Returns the component delegate cast to WCM_NumericComponentDelegate. The cast throws
     * ClassCastException if another delegate type is set, and passes null through unchanged.
     */
    WCM_NumericComponentDelegate getNumericComponentDelegate() 
    {
        // Counter 0 is raised while the superclass getter runs, so any advised call it makes skips
        // the advice, and finally lowers it even on an exception.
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
        return (WCM_NumericComponentDelegate) componentDelegate;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.LibraryNumericComponent#getNumber()
     */
    public Number getNumber() 
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The advice gets the closure and the join point and returns Object, cast here to
            // Number.
            return (Number) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryNumericComponent$AjcClosure1(os),
                    point);
        }
        return getNumber_aroundBody0(this, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.LibraryNumericComponent#setNumber(java.lang.Number)
     */
    public void setNumber(Number number) throws OperationFailedException
    {
        // The argument is recorded in the join point as well as in the closure state below.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, number);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = number;
            os[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryNumericComponent$AjcClosure3(os),
                    point);
            // The advice has already run or skipped the body, so returning here keeps the body
            // from running twice.
            return;
        }
        setNumber_aroundBody2(this, number, point);
    }


    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.LibraryNumericComponent#getNumberType()
     */
    public int getNumberType()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The advice returns Object, so the int is boxed by Closure5 and unboxed here with
            // Conversions.intValue.
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryNumericComponent$AjcClosure5(os),
                    point));
        }
        return getNumberType_aroundBody4(this, point);
    }


    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.LibraryNumericComponent#setNumberType(int)
     */
    public void setNumberType(int numberType)
            throws OperationFailedException
    {
        // The int is boxed for the join point and again for the closure state. For example,
        // setNumberType(3) stores Integer 3 in both, and Closure7 unboxes it back to 3 before
        // calling the body.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(numberType));
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.intObject(numberType);
            os[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryNumericComponent$AjcClosure7(os),
                    point);
            return;
        }
        setNumberType_aroundBody6(this, numberType, point);
    }

    /**
     * Fetches the delegate, then returns its number. Each step sits inside its own inc and dec of
     * counter 0, so the count is back to its prior value when the method returns or throws.
     */
    static final Number getNumber_aroundBody0(WCM_LibraryNumericComponent ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_NumericComponentDelegate numericComponentDelegate;
        try
        {
            numericComponentDelegate = ajc$this.getNumericComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return numericComponentDelegate.getNumber();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Same two counted steps as the getter; an OperationFailedException from the delegate's
     * setNumber propagates after finally lowers counter 0.
     */
    static final void setNumber_aroundBody2(WCM_LibraryNumericComponent ajc$this, Number number, JoinPoint point) throws OperationFailedException
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_NumericComponentDelegate numericComponentDelegate;
        try
        {
            numericComponentDelegate = ajc$this.getNumericComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            numericComponentDelegate.setNumber(number);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns the delegate's number type as a plain int; boxing for the advice path happens only
     * in Closure5 and getNumberType.
     */
    static final int getNumberType_aroundBody4(WCM_LibraryNumericComponent ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_NumericComponentDelegate numericComponentDelegate;
        try
        {
            numericComponentDelegate = ajc$this.getNumericComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return numericComponentDelegate.getNumberType();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Forwards numberType unchanged to the delegate; no range check is made here, so any int
     * reaches it.
     */
    static final void setNumberType_aroundBody6(WCM_LibraryNumericComponent ajc$this, int numberType, JoinPoint point) throws OperationFailedException
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_NumericComponentDelegate numericComponentDelegate;
        try
        {
            numericComponentDelegate = ajc$this.getNumericComponentDelegate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            numericComponentDelegate.setNumberType(numberType);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // Static join point descriptors for the woven methods
    private static void ajc$preClinit()
    {
        // Builds the four method-execution descriptors, each with method name, declaring class,
        // parameter type and name, declared exception and return type. The setters list
        // OperationFailedException; the getters list none.
        Factory factory = new Factory("WCM_LibraryNumericComponent.java", WCM_LibraryNumericComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNumber", "com.ibm.workplace.wcm.api.WCM_LibraryNumericComponent", "", "",
                "", "java.lang.Number"), 63);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setNumber", "com.ibm.workplace.wcm.api.WCM_LibraryNumericComponent",
                "java.lang.Number", "number", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"),
                78);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNumberType", "com.ibm.workplace.wcm.api.WCM_LibraryNumericComponent", "",
                "", "", "int"), 91);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setNumberType", "com.ibm.workplace.wcm.api.WCM_LibraryNumericComponent",
                "int", "numberType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 105);
    }

}
