/*
 * Reads and writes a numeric component's value and number type through four public accessors. Each
 * accessor either hands a closure to the workspace aspect's around advice or runs its static body
 * directly. The advice runs only when neither of WCMAPIWorkspaceAspect's two per-thread
 * control-flow counters is active. Each body fetches the NumericCmpnt through getNumericCmpnt and
 * then calls it, raising counter 0 around both steps so that delegate calls made beneath them
 * bypass the advice. The static initializer must build the join point parts before any accessor
 * runs.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_NumericComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * Static join point descriptions for getNumber, setNumber, getNumberType and setNumberType, in
     * that order. ajc$preClinit fills them once, and Factory.makeJP reads them on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static
    {
        // Runs when the class loads, so the join point fields are set before any accessor builds a
        // JoinPoint from them.
        ajc$preClinit();
    }

    public Number getNumber()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace advice unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The state order must match what AjcClosure1.run reads: the delegate at index 0 and
            // the JoinPoint at index 1. The advice's Object result is cast to Number, so a result
            // that is not a Number throws ClassCastException.
            return (Number)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_NumericComponentDelegate$AjcClosure1(state), point);
        }
        // Reached when either counter is valid on this thread. The body then runs without a second
        // pass through the advice.
        return getNumber_aroundBody0(this, point);
    }

    public void setNumber(Number number)
        throws OperationFailedException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, number);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = number;
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_NumericComponentDelegate$AjcClosure3(state), point);
            // Returns at once so the body does not run again here. If the advice proceeds, the
            // closure's run already calls setNumber_aroundBody2.
            return;
        }
        setNumber_aroundBody2(this, number, point);
    }

    public int getNumberType()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The advice returns an Object, and Conversions.intValue turns it back into the int
            // that AjcClosure5 boxed.
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_NumericComponentDelegate$AjcClosure5(state), point));
        }
        return getNumberType_aroundBody4(this, point);
    }

    public void setNumberType(int numberType)
        throws OperationFailedException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, (Object)this, (Object)this, Conversions.intObject(numberType));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            // Boxed because closure state holds only Objects. AjcClosure7 unboxes index 1 again
            // before calling the body.
            state[1] = Conversions.intObject(numberType);
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_NumericComponentDelegate$AjcClosure7(state), point);
            return;
        }
        setNumberType_aroundBody6(this, numberType, point);
    }

    /**
     * Resolves the component in two steps, first the wrapper and then its Controllable, with
     * counter 0 raised during each step. The final cast throws ClassCastException if the
     * Controllable is not a NumericCmpnt, and a null wrapper throws NullPointerException at the
     * second step.
     */
    private NumericCmpnt getNumericCmpnt()
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ControllableWrapper controllableWrapper;
        try
        {
            controllableWrapper = getControllableWrapper();
        }
        finally
        {
            // Decrementing in finally keeps the per-thread count balanced even when the call
            // throws. A leaked increment would make later calls on this thread skip the advice.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Controllable controllable;
        try
        {
            controllable = controllableWrapper.getControllable();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        return (NumericCmpnt)controllable;
    }

    /**
     * Body of getNumber, called directly or by AjcClosure1. It looks up the component and returns
     * its typed value, with counter 0 raised around each step.
     */
    static final Number getNumber_aroundBody0(WCM_NumericComponentDelegate ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        NumericCmpnt numericCmpnt;
        try
        {
            numericCmpnt = ajc$this.getNumericCmpnt();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return numericCmpnt.getTypedValue();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of setNumber, reached directly or through AjcClosure3. It passes number unchanged to
     * the component's setValue.
     */
    static final void setNumber_aroundBody2(WCM_NumericComponentDelegate ajc$this, Number number, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        NumericCmpnt numericCmpnt;
        try
        {
            numericCmpnt = ajc$this.getNumericCmpnt();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            numericCmpnt.setValue(number);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of getNumberType, reached directly or through AjcClosure5. It returns the component's
     * type as an int.
     */
    static final int getNumberType_aroundBody4(WCM_NumericComponentDelegate ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        NumericCmpnt numericCmpnt;
        try
        {
            numericCmpnt = ajc$this.getNumericCmpnt();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return numericCmpnt.getType();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Body of setNumberType, reached directly or through AjcClosure7. It forwards numberType to
     * the component's setType.
     */
    static final void setNumberType_aroundBody6(WCM_NumericComponentDelegate ajc$this, int numberType, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        NumericCmpnt numericCmpnt;
        try
        {
            numericCmpnt = ajc$this.getNumericCmpnt();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            numericCmpnt.setType(numberType);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds one method-execution static part per accessor from its name, declaring class,
     * parameter types and names, declared exceptions and return type.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_NumericComponentDelegate.java", WCM_NumericComponentDelegate.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNumber", "com.ibm.workplace.wcm.api.WCM_NumericComponentDelegate", "",
                "", "", "java.lang.Number"), 41);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setNumber", "com.ibm.workplace.wcm.api.WCM_NumericComponentDelegate",
                "java.lang.Number", "number", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"),
                60);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNumberType", "com.ibm.workplace.wcm.api.WCM_NumericComponentDelegate",
                "", "", "", "int"), 73);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setNumberType", "com.ibm.workplace.wcm.api.WCM_NumericComponentDelegate",
                "int", "numberType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 89);
    }
}
