package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WCM object which represents a Numeric Component document. 
 */ 
class WCM_NumericComponent extends WCM_AContentComponent implements NumericComponent
{
	/** Creates a new instance of WCM_NumericComponent for a 
	 * Numeric Component document.
	 */ 
	WCM_NumericComponent()
	{
		super();
		
		// Every value accessor below casts the component delegate to this type, so it must be
		// installed here.
		WCM_NumericComponentDelegate componentDelegate = new WCM_NumericComponentDelegate();
		setComponentDelegate(componentDelegate); 
	}

	/*
	 ****************************************************************
	 * Implementation of NumericComponent interface. 
	 ****************************************************************
	 */
	
	/**
	 * Returns the document type of the current document.
	 *
	 * @return WCM_DocumentType.WCM_NumericComponent
	 */
	@Override
	public WCM_DocumentType getDocumentType() {
		// Each public method follows one pattern: build a JoinPoint, then either run the body
		// through the aspect's around advice via a closure, or call the body directly. Both paths
		// must reach the same static body method.
		JoinPoint jp = Factory.makeJP(documentTypeJp, this, this);
		// Route through the workspace aspect unless already inside an API call
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (WCM_DocumentType) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_NumericComponent$AjcClosure1(new Object[] {this, jp}), jp);
		}
		return documentTypeBody(this, jp);
	}
    /**
     * Static, with the instance passed in, so the closure class can call it with its saved state.
     */
    static final WCM_DocumentType documentTypeBody(final WCM_NumericComponent ajc$this, final JoinPoint jp) {
		return WCM_DocumentType.WCM_NumericComponent;
	}

	/**
	 * Return the WCM_NumericComponentDelegate from the base class.
	 */
	WCM_NumericComponentDelegate getNumericComponentDelegate()
	{
		// Throws ClassCastException if a delegate of another type was set on the base class.
		return (WCM_NumericComponentDelegate)getComponentDelegate();
	}
	
    /**
     * Get the value of this Numeric Component document.
     * 
     * @return         the value of the Numeric Component.
     */
	public Number getNumber() {
		JoinPoint jp = Factory.makeJP(numberJp, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (Number) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_NumericComponent$AjcClosure3(new Object[] {this, jp}), jp);
		}
		return numberBody(this, jp);
	}
    static final Number numberBody(final WCM_NumericComponent component, final JoinPoint jp) {
		return component.getNumericComponentDelegate().getNumber();
	}

    /**
     * Set the value of this Numeric Component document.
     * 
     * @param          number
     *                     the value of the Numeric Component.
     */
	public void setNumber( Number number ) throws OperationFailedException {
		// The argument goes into the JoinPoint and into the closure state, after this and before
		// jp.
		JoinPoint jp = Factory.makeJP(setNumberJp, this, this, number);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_NumericComponent$AjcClosure5(new Object[] {this, number, jp}), jp);
			// The body already ran inside the advice; returning here keeps it from running twice.
			return;
		}
		setNumberBody(this, number, jp);
	}
    static final void setNumberBody(final WCM_NumericComponent component, final Number number, final JoinPoint jp) throws OperationFailedException {
		component.getNumericComponentDelegate().setNumber(number);
	}

    /**
     * Get the format which should be used to display the value
     * of this Numeric Component document.
     * 
     * @return         the NumberFormat constant which represents the current
     *                 value of this component.
     */
	public int getNumberType() {
		JoinPoint jp = Factory.makeJP(numberTypeJp, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// The advice returns an Object, so the int travels boxed and is unboxed here; the
			// matching closure boxes it.
			return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_NumericComponent$AjcClosure7(new Object[] {this, jp}), jp));
		}
		return numberTypeBody(this, jp);
	}
    static final int numberTypeBody(final WCM_NumericComponent component, final JoinPoint jp) {
		return component.getNumericComponentDelegate().getNumberType();
	}

    /**
     * Set the format which should be used to display the value
     * of this Numeric Component document.
     * 
     * @param numberType
     *                     the new NumberFormat constant which represents this
     *                     component.
     */
	public void setNumberType( int numberType ) throws OperationFailedException {
		// The int is boxed both for the JoinPoint arguments and for the closure state, which
		// WCM_NumericComponent$AjcClosure9 unboxes.
		JoinPoint jp = Factory.makeJP(setNumberTypeJp, (Object) this, (Object) this, Conversions.intObject(numberType));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_NumericComponent$AjcClosure9(new Object[] {this, Conversions.intObject(numberType), jp}), jp);
			return;
		}
		setNumberTypeBody(this, numberType, jp);
	}
    static final void setNumberTypeBody(final WCM_NumericComponent component, final int numberType, final JoinPoint jp) throws OperationFailedException {
		component.getNumericComponentDelegate().setNumberType(numberType);
	}
	/* JoinPoints initializer method */
	private static void initJoinPoints() {
		// One static part per advised method; the names and signature strings must match the
		// methods they describe.
		Factory makeJP = new Factory("WCM_NumericComponent.java", WCM_NumericComponent.class);
		documentTypeJp = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_NumericComponent", "", "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 51);
		numberJp = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getNumber", "com.ibm.workplace.wcm.api.WCM_NumericComponent", "", "", "", "java.lang.Number"), 73);
		setNumberJp = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setNumber", "com.ibm.workplace.wcm.api.WCM_NumericComponent", "java.lang.Number", "number", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 88);
		numberTypeJp = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "getNumberType", "com.ibm.workplace.wcm.api.WCM_NumericComponent", "", "", "", "int"), 101);
		setNumberTypeJp = makeJP.makeSJP("method-execution", makeJP.makeMethodSig("1", "setNumberType", "com.ibm.workplace.wcm.api.WCM_NumericComponent", "int", "numberType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 115);
	}
	/* JoinPoints static init */
	static {
		// The JoinPoint fields below have no initializers; giving them one would reset the values
		// set here, since static initializers run in text order.
		initJoinPoints();
	}
	/* JoinPoints definitions */
	private static JoinPoint.StaticPart documentTypeJp;
	private static JoinPoint.StaticPart numberJp;
	private static JoinPoint.StaticPart setNumberJp;
	private static JoinPoint.StaticPart numberTypeJp;
	private static JoinPoint.StaticPart setNumberTypeJp;

}
