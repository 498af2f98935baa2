/*
 * Implements an option selection content component by forwarding each operation to a
 * WCM_OptionSelectionComponentDelegate, passing along the component's container for the option
 * list and category operations. Every public method builds a JoinPoint from a static part set up
 * once in the class initializer. Unless either aspect cflow counter is valid, it packs the
 * component, any argument and the join point into a state array and gives a numbered closure to
 * the aspect's around advice; the closure's run calls the matching static body method. Otherwise
 * the body runs directly. Bodies raise counter 0 around each inner call, so nested calls to
 * guarded methods skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <b>class WCM_OptionSelectionComponent (Option Selection content component)</b><br/>
 * Content component that holds the values selected from a set of available
 * values. Every public operation is routed through the workspace aspect and
 * then handed to a WCM_OptionSelectionComponentDelegate.
 */
class WCM_OptionSelectionComponent extends WCM_AContentComponent
implements OptionSelectionComponent
{
    /**
     * Contructs an instance of the WCM_OptionSelectionComponent class.
     */
    WCM_OptionSelectionComponent() 
    {
        super();
        // Installing this delegate type is what lets getOptionSelectionComponentDelegate cast the
        // stored delegate; any other delegate type set later would make that cast throw
        // ClassCastException.
        setComponentDelegate(new WCM_OptionSelectionComponentDelegate());
    }
    /**
     * Returns the type of this document.
     * 
     * @return Type of this document.
     */
    @Override
    public WCM_DocumentType getDocumentType()
    {
        // The join point names this component as both the executing and target object; it is built
        // on every call, even when the advice is skipped, because each body method takes it as a
        // parameter.
        JoinPoint joinPoint = Factory.makeJP(getDocumentTypeStaticPart, this, this);
        // Only advise calls that are not already inside the aspect's control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // State slots are positional: index 0 holds the component and index 1 the join point,
            // matching the casts in WCM_OptionSelectionComponent$AjcClosure1.run, so both must
            // change together.
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            // The advice returns an Object that is cast to WCM_DocumentType; when the advice
            // proceeds, that value comes from getDocumentTypeBody through the closure.
            return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure1(state),
                    joinPoint);
        }
        // Reached when a counter is already valid, meaning this call is nested inside the aspect's
        // control flow, so the body runs without a second round of advice.
        return getDocumentTypeBody(this, joinPoint);
    }
    
    /**
     * Gets the WCM_OptionSelectionComponentDelegate delegate.
     * 
     * @return WCM_OptionSelectionComponentDelegate object
     */
    WCM_OptionSelectionComponentDelegate getOptionSelectionComponentDelegate() 
    {
        // Counter 0 is raised around getComponentDelegate and lowered in finally, so the count
        // stays balanced even if the lookup throws, and advised methods reached from inside see
        // themselves as nested.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try {
            componentDelegate = getComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // A null delegate passes through this cast unchanged; callers only fail when they use it.
        return (WCM_OptionSelectionComponentDelegate)componentDelegate;
    }
    
    /**
     * Returns the underlying values of the selections made for this Option
     * Selection content component.
     *
     * @return String array of underlying values for each of the selections.
     */
    public String[] getSelections()
    {
        // Same guard-and-wrap pattern as getDocumentType, with
        // WCM_OptionSelectionComponent$AjcClosure3 resuming into getSelectionsBody.
        JoinPoint joinPoint = Factory.makeJP(getSelectionsStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure3(state),
                    joinPoint);
        }
        return getSelectionsBody(this, joinPoint);
    }
    

    /**
     * Sets the underlying values of the selections for this Option Selection
     * content component.
     *
     * @param selections String array of underlying values for each of the
     * selected options.
     *
     * @throws OperationFailedException
     */
    public void setSelections(String[] selections) throws OperationFailedException
    {
        // The selections array is recorded as the join point's single argument, so the advice can
        // see the values being set.
        JoinPoint joinPoint = Factory.makeJP(setSelectionsStaticPart, (Object) this, (Object) this, (Object) selections);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Three slots here: component, selections, join point;
            // WCM_OptionSelectionComponent$AjcClosure5 reads them back at indices 0, 1 and 2, so
            // the layouts must stay in step.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = selections;
            state[2] = joinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure5(state),
                    joinPoint);
            // The advice's return value is dropped because the setter has no result; returning
            // here keeps the body from running a second time below.
            return;
        }
        setSelectionsBody(this, selections, joinPoint);
    }

    /**
     * Returns the values available for this Option Selection content
     * component within its container.
     *
     * @return String array of the available values.
     */
    public String[] getAvailableSelectionValues()
    {
        // Resumed through WCM_OptionSelectionComponent$AjcClosure7; unlike getSelections, its body
        // also looks up the component's container.
        JoinPoint joinPoint = Factory.makeJP(getAvailableSelectionValuesStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure7(state),
                    joinPoint);
        }
        return getAvailableSelectionValuesBody(this, joinPoint);
    }
    
    /**
     * Returns true if this Option Selection component is a single choice
     * option list.
     *
     * @return true if this is a single selection option list.
     */
    public boolean isSingleSelect()
    {
        // The around advice works only in Object, so this boolean getter relies on its closure to
        // box the result.
        JoinPoint joinPoint = Factory.makeJP(isSingleSelectStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            // Conversions.booleanValue turns the advice's Object result back into a primitive
            // boolean.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure9(state),
                    joinPoint));
        }
        return isSingleSelectBody(this, joinPoint);
    }
    
    /**
     * Returns the available category selection values of this content
     * component as an array of DocumentId objects.
     *
     * @return All available selection values as an array of DocumentId objects.
     * @exception OperationFailedException.
     */
    public DocumentId[] getAvailableCategorySelectionValues()
        throws OperationFailedException
    {
        // Resumed through WCM_OptionSelectionComponent$AjcClosure11 into a body that hands the
        // container to the delegate.
        JoinPoint joinPoint = Factory.makeJP(getAvailableCategorySelectionValuesStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            return (DocumentId[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure11(state),
                    joinPoint);
        }
        return getAvailableCategorySelectionValuesBody(this, joinPoint);
    }
    
    /**
     * Returns the category selections of this content component as an array
     * of DocumentId objects.
     *
     * @return All selection values as an array of DocumentId objects.
     * @exception OperationFailedException.
     */
    public DocumentId[] getCategorySelections()
        throws OperationFailedException
    {
        // Resumed through WCM_OptionSelectionComponent$AjcClosure13 into
        // getCategorySelectionsBody, which also passes the container to the delegate.
        JoinPoint joinPoint = Factory.makeJP(getCategorySelectionsStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            return (DocumentId[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure13(state),
                    joinPoint);
        }
        return getCategorySelectionsBody(this, joinPoint);
    }
    
    /**
     * Sets the category selections of this Option Selection content
     * component.
     *
     * @param selections DocumentId array of the selected categories.
     *
     * @throws OperationFailedException
     */
    public void setCategorySelections(DocumentId[] selections)
        throws OperationFailedException
    {
        // The DocumentId array becomes the join point's single argument, as in setSelections.
        JoinPoint joinPoint = Factory.makeJP(setCategorySelectionsStaticPart, (Object) this, (Object) this, (Object) selections);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slot order component, selections, join point must match the casts in
            // WCM_OptionSelectionComponent$AjcClosure15.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = selections;
            state[2] = joinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure15(state),
                    joinPoint);
            // Returning after the advice keeps the body from also running directly.
            return;
        }
        setCategorySelectionsBody(this, selections, joinPoint);
    }
    
    /**
     * Returns the type of options in the list.
     * 
     * @return OptionType option object
     */
    public OptionType getOptionType()
    {
        // Resumed through WCM_OptionSelectionComponent$AjcClosure17; unlike the category
        // operations, this path never looks up the container.
        JoinPoint joinPoint = Factory.makeJP(getOptionTypeStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = joinPoint;
            return (OptionType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure17(state),
                    joinPoint);
        }
        return getOptionTypeBody(this, joinPoint);
    }
    
    /**
     * Sets the type of options of this Option Selection content component.
     *
     * @param type OptionType option object
     *
     * @throws IllegalArgumentException
     */
    public void setOptionType(OptionType type)
        throws java.lang.IllegalArgumentException
    {
        // The requested OptionType is recorded as the join point's argument.
        JoinPoint joinPoint = Factory.makeJP(setOptionTypeStaticPart, this, this, type);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Component, type and join point go in slots 0 to 2 and are read back in that order by
            // WCM_OptionSelectionComponent$AjcClosure19.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = type;
            state[2] = joinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponent$AjcClosure19(state),
                    joinPoint);
            // The setter has no result, so the advice's return value is ignored and the direct
            // body call below is skipped.
            return;
        }
        setOptionTypeBody(this, type, joinPoint);
    }

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getSelectionsStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart setOptionTypeStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getOptionTypeStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getCategorySelectionsStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getAvailableSelectionValuesStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getAvailableCategorySelectionValuesStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart setCategorySelectionsStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart isSingleSelectStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart getDocumentTypeStaticPart;

	// Aspect code builder woven code
	private static JoinPoint.StaticPart setSelectionsStaticPart;

	// Aspect code builder woven code
	private static void initStaticParts(){
		// The factory ties every static part below to this class and its source file name; it is
		// used only once, when the static block calls initStaticParts.
		Factory factory = new Factory("WCM_OptionSelectionComponent.java", WCM_OptionSelectionComponent.class);
		
		// Each static part describes a method-execution join point; makeMethodSig takes the method
		// name, declaring type, parameter types, parameter names, thrown exception types and
		// return type, with arrays written in JVM descriptor form such as [Ljava.lang.String;.
		getDocumentTypeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 51);
		
		getSelectionsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "", "[Ljava.lang.String;"), 73);
		
		// Signatures with parameters also name them, so setSelections lists one String array
		// parameter called selections and OperationFailedException as its thrown type.
		setSelectionsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setSelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "[Ljava.lang.String;", "selections", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 88);
		
		getAvailableSelectionValuesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAvailableSelectionValues", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "", "[Ljava.lang.String;"), 102);
		
		isSingleSelectStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSingleSelect", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "", "boolean"), 116);
		
		// The two category getters list OperationFailedException, matching their throws clauses,
		// and return DocumentId arrays in descriptor form.
		getAvailableCategorySelectionValuesStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAvailableCategorySelectionValues", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "[Lcom.ibm.workplace.wcm.api.DocumentId;"), 131);
		
		getCategorySelectionsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCategorySelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "[Lcom.ibm.workplace.wcm.api.DocumentId;"), 145);
		
		setCategorySelectionsStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCategorySelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "[Lcom.ibm.workplace.wcm.api.DocumentId;", "selections", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 161);
		
		getOptionTypeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOptionType", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "", "", "", "com.ibm.workplace.wcm.api.OptionType"), 174);
		
		// The signature names IllegalArgumentException, matching the throws clause of
		// setOptionType.
		setOptionTypeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOptionType", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponent", "com.ibm.workplace.wcm.api.OptionType", "type", "java.lang.IllegalArgumentException", "void"), 187);
	}

	/**
	 * Answers from a constant without touching the delegate or container, yet still brackets the
	 * return in counter 0 like the other bodies.
	 */
	static final WCM_DocumentType getDocumentTypeBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return WCM_DocumentType.WCM_OptionSelectionComponent;
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Two steps, each in its own counter bracket: fetch the delegate, then ask it for the selected
	 * values; no container is needed here.
	 */
	static final String[] getSelectionsBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			// getOptionSelectionComponentDelegate raises the counter again inside, so starting
			// from 0 the count goes 1, 2, 1 and back to 0 once this step ends.
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			// The delegate's array is returned as is, with no copy made here.
			return delegate.getSelections();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same two-step shape as getSelectionsBody; the selections array reaches the delegate
	 * unchanged.
	 */
	static final void setSelectionsBody(WCM_OptionSelectionComponent component, String[] selections, JoinPoint joinPoint){
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate.setSelections(selections);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Three bracketed steps in fixed order: delegate lookup, container lookup, then the delegate
	 * query with that container.
	 */
	static final String[] getAvailableSelectionValuesBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		ContentComponentContainer container;
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			// The container is fetched on every call and passed in, so the delegate always works
			// against the component's current container.
			container = component.getContainer();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return delegate.getAvailableSelectionValues(container);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Like getAvailableSelectionValuesBody, but asks the delegate whether one choice is allowed;
	 * the primitive result is boxed only on the closure path.
	 */
	static final boolean isSingleSelectBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		ContentComponentContainer container;
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			container = component.getContainer();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return delegate.isSingleSelect(container);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same three-step order; an exception from any step propagates after its finally has lowered
	 * the counter, so the count never stays raised.
	 */
	static final DocumentId[] getAvailableCategorySelectionValuesBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		ContentComponentContainer container;
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			container = component.getContainer();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return delegate.getAvailableCategorySelectionValues(container);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Same three-step order as getAvailableCategorySelectionValuesBody, returning the delegate's
	 * category selections for the current container.
	 */
	static final DocumentId[] getCategorySelectionsBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		ContentComponentContainer container;
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			container = component.getContainer();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return delegate.getCategorySelections(container);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Delegate and container are both fetched before anything is written, so if either lookup
	 * throws, the delegate's setCategorySelections is never reached.
	 */
	static final void setCategorySelectionsBody(WCM_OptionSelectionComponent component, DocumentId[] selections, JoinPoint joinPoint){
		ContentComponentContainer container;
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			container = component.getContainer();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			// The delegate receives both the chosen ids and the container they belong to.
			delegate.setCategorySelections(selections, container);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Two bracketed steps only; the option type comes straight from the delegate with no container
	 * involved.
	 */
	static final OptionType getOptionTypeBody(WCM_OptionSelectionComponent component, JoinPoint joinPoint){
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			return delegate.getOptionType();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Mirror of getOptionTypeBody; any exception from the delegate reaches setOptionType's caller
	 * once the counter has been lowered.
	 */
	static final void setOptionTypeBody(WCM_OptionSelectionComponent component, OptionType type, JoinPoint joinPoint){
		WCM_OptionSelectionComponentDelegate delegate;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate = component.getOptionSelectionComponentDelegate();
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try{
			delegate.setOptionType(type);
		}
		finally{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static{
		// Runs once at class initialization, before any instance exists to call a public method,
		// so every static part is set before makeJP first reads it.
		initStaticParts();
	}
}
