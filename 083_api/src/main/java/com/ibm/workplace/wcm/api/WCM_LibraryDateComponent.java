/*
 * Exposes the date and date type of an editable library component by forwarding each get and set
 * to the WCM_DateComponentDelegate installed by the constructor. Each public accessor first builds
 * a JoinPoint from a static descriptor that ajc$preClinit prepares. When neither workspace cflow
 * counter is valid, the accessor packs itself, any argument and the join point into an Object
 * array and hands the matching closure class to the WCMAPIWorkspaceAspect around advice, which can
 * run the same static body through that closure. Otherwise the body runs inline. Every body raises
 * cflowCounter$0 around its delegate calls, so API calls reached from there take the inline path.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryDateComponent extends WCM_EditableLibraryComponent implements LibraryDateComponent {
	/**
	 * Static join point descriptors, one per public accessor in the order getDate, setDate,
	 * getDateType, setDateType; they stay null until the static initializer has run ajc$preClinit.
	 */
	private static StaticPart ajc$tjp_0;
	private static StaticPart ajc$tjp_1;
	private static StaticPart ajc$tjp_2;
	private static StaticPart ajc$tjp_3;
	
	static {
		// This must happen before any accessor runs, because each accessor passes one of the
		// ajc$tjp fields to Factory.makeJP.
		ajc$preClinit();
	}
	
	WCM_LibraryDateComponent() {
		super();
		// getDateComponentDelegate casts the stored delegate back to WCM_DateComponentDelegate, so
		// a delegate of another type set later would make that cast throw ClassCastException.
		setComponentDelegate(new WCM_DateComponentDelegate());
	}
	
	WCM_DateComponentDelegate getDateComponentDelegate() {
		// The cflow counter marks calls made from inside the API so the workspace aspect skips them
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ComponentDelegate componentDelegate;
		try {
			componentDelegate = getComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return (WCM_DateComponentDelegate) componentDelegate;
	}
	
	public Date getDate() {
		// The join point is built on every call, even when the aspect is bypassed, because both
		// paths hand it to the body method.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// Only outermost API calls are routed through the workspace aspect
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot order must match the casts in WCM_LibraryDateComponent$AjcClosure1.run: the
			// component at 0 and the join point at 1.
			Object[] closureState = new Object[2];
			closureState[0] = this;
			closureState[1] = point;
			return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDateComponent$AjcClosure1(closureState),
					point);
		}
		return getDate_aroundBody0(this, point);
	}
	
	public void setDate(Date date) throws OperationFailedException {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, date);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Three slots for WCM_LibraryDateComponent$AjcClosure3: component, date argument, join
			// point. The return after the advice keeps the body from also running inline.
			Object[] closureState = new Object[3];
			closureState[0] = this;
			closureState[1] = date;
			closureState[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDateComponent$AjcClosure3(closureState),
					point);
			return;
		}
		setDate_aroundBody2(this, date, point);
	}
	
	public int getDateType() {
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] closureState = new Object[2];
			closureState[0] = this;
			closureState[1] = point;
			// The advice returns Object, so the Integer produced by
			// WCM_LibraryDateComponent$AjcClosure5 is unboxed here.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDateComponent$AjcClosure5(closureState),
					point));
		}
		return getDateType_aroundBody4(this, point);
	}
	
	public void setDateType(int dateType) throws OperationFailedException {
		// dateType is boxed both for the join point arguments and for closure slot 1, which
		// WCM_LibraryDateComponent$AjcClosure7 unboxes again.
		JoinPoint point = Factory.makeJP(ajc$tjp_3, (Object) this, (Object) this, Conversions.intObject(dateType));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] closureState = new Object[3];
			closureState[0] = this;
			closureState[1] = Conversions.intObject(dateType);
			closureState[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryDateComponent$AjcClosure7(closureState),
					point);
			return;
		}
		setDateType_aroundBody6(this, dateType, point);
	}
	
	/**
	 * The getDate body looks up the delegate and then reads its date, each step inside its own inc
	 * and dec pair, so any API call reached from either step finds the counter valid and runs
	 * inline.
	 */
	static final Date getDate_aroundBody0(WCM_LibraryDateComponent ajc$this, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate dateComponentDelegate;
		try {
			dateComponentDelegate = ajc$this.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The counter was lowered after the lookup, so it is raised again for the delegate call
		// itself.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return dateComponentDelegate.getDate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Same pattern as the getter; an OperationFailedException from the delegate still propagates
	 * after the finally has lowered the counter.
	 */
	static final void setDate_aroundBody2(WCM_LibraryDateComponent ajc$this, Date date, JoinPoint point) throws OperationFailedException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate dateComponentDelegate;
		try {
			dateComponentDelegate = ajc$this.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			dateComponentDelegate.setDate(date);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Returns the delegate's date type as a plain int, with the counter raised during the lookup
	 * and during the read.
	 */
	static final int getDateType_aroundBody4(WCM_LibraryDateComponent ajc$this, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate dateComponentDelegate;
		try {
			dateComponentDelegate = ajc$this.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return dateComponentDelegate.getDateType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * dateType reaches the delegate unchanged; no range check happens at this level.
	 */
	static final void setDateType_aroundBody6(WCM_LibraryDateComponent ajc$this, int dateType, JoinPoint point) throws OperationFailedException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate dateComponentDelegate;
		try {
			dateComponentDelegate = ajc$this.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			dateComponentDelegate.setDateType(dateType);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	// Builds the static join point descriptors for the advised methods
	private static void ajc$preClinit() {
		// The factory records this class and the source name, which the descriptors built below
		// report through their StaticPart.
		Factory factory = new Factory("WCM_LibraryDateComponent.java", WCM_LibraryDateComponent.class);
		// Each signature gives modifiers, name, declaring type, parameter types, parameter names,
		// thrown exceptions and return type, with empty strings where a method has none of them.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDate", "com.ibm.workplace.wcm.api.WCM_LibraryDateComponent", "", "", "",
				"java.util.Date"), 65);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDate", "com.ibm.workplace.wcm.api.WCM_LibraryDateComponent",
				"java.util.Date", "date", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 80);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDateType", "com.ibm.workplace.wcm.api.WCM_LibraryDateComponent", "", "",
				"", "int"), 93);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDateType", "com.ibm.workplace.wcm.api.WCM_LibraryDateComponent", "int",
				"dateType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 107);
	}
	
}
