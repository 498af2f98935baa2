/*
 * Exposes a date component's date and date type through calls that the around advice in
 * WCMAPIWorkspaceAspect can wrap. Each public method builds a JoinPoint from a static part
 * prepared when the class loads. If either cflow counter of the aspect is already raised on this
 * thread, the method runs its static Impl at once. Otherwise it hands the aspect's around advice a
 * closure holding its arguments, and that closure calls back into the same Impl. Every Impl reads
 * or writes through the WCM_DateComponentDelegate installed by the constructor, raising cflow
 * counter 0 around each step.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_DateComponent extends WCM_AContentComponent implements DateComponent {
	/**
	 * These static parts are filled once by the static initializer and only read afterward, so all
	 * instances share them.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	private static JoinPoint.StaticPart ajc$tjp_1;

	private static JoinPoint.StaticPart ajc$tjp_2;

	private static JoinPoint.StaticPart ajc$tjp_3;

	private static JoinPoint.StaticPart ajc$tjp_4;

	WCM_DateComponent() {
		// Installs the delegate that getDateComponentDelegate later casts back to
		// WCM_DateComponentDelegate; every getter and setter here goes through it.
		this.setComponentDelegate(new WCM_DateComponentDelegate());
	}

	@Override
	public WCM_DocumentType getDocumentType() {
		JoinPoint jp = Factory.makeJP(WCM_DateComponent.ajc$tjp_0, this, this);
		// A valid counter means this thread is already inside a counted flow, so the advice is
		// skipped and the Impl runs directly; nested API calls therefore do not pass through the
		// workspace advice a second time.
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
			return getDocumentTypeImpl(this, jp);
		// Otherwise the aspect singleton's around advice gets a closure whose state is {this, jp};
		// its run calls getDocumentTypeImpl with those, and the Object the advice returns is cast
		// back.
		WCMAPIWorkspaceAspect wkspAspect = WCMAPIWorkspaceAspect.aspectOf();
		return (WCM_DocumentType) wkspAspect
				.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new WCM_DateComponentDocumentTypeClosure(
								new Object[] { this, jp }), jp);
	}

	WCM_DateComponentDelegate getDateComponentDelegate() {
		// Counter 0 is raised while the delegate is fetched, and the finally lowers it even if the
		// call throws, so the count never stays raised for later calls on this thread.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return (WCM_DateComponentDelegate) this.getComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	public Date getDate() {
		JoinPoint jp = Factory.makeJP(WCM_DateComponent.ajc$tjp_1, this, this);
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
			return getDateImpl(this, jp);
		WCMAPIWorkspaceAspect wkspAspect = WCMAPIWorkspaceAspect.aspectOf();
		return (Date) wkspAspect
				.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new WCM_DateComponentGetDateClosure(new Object[] {
								this, jp }), jp);
	}

	public void setDate(Date date) throws OperationFailedException {
		// A null date is passed through unchanged.
		JoinPoint jp = Factory.makeJP(WCM_DateComponent.ajc$tjp_2, this, this,
				date);
		// The state array order {this, date, jp} must match the indexes
		// WCM_DateComponentSetDateClosure reads.
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			setDateImpl(this, date, jp);
			return;
		}
		WCMAPIWorkspaceAspect wkspAspect = WCMAPIWorkspaceAspect.aspectOf();
		wkspAspect
				.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new WCM_DateComponentSetDateClosure(new Object[] {
								this, date, jp }), jp);
	}

	public int getDateType() {
		JoinPoint jp = Factory.makeJP(WCM_DateComponent.ajc$tjp_3, this, this);
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return getDateTypeImpl(this, jp);
		}
		WCMAPIWorkspaceAspect wkspAspect = WCMAPIWorkspaceAspect.aspectOf();
		// The advice returns Object, so the int arrives boxed by the closure's
		// Conversions.intObject and is unboxed here.
		return Conversions.intValue(wkspAspect
				.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new WCM_DateComponentGetDateTypeClosure(new Object[] {
								this, jp }), jp));
	}

	public void setDateType(int dateType) throws OperationFailedException {
		// The int argument is boxed for the JoinPoint and again for the closure state, where the
		// closure unboxes index 1.
		JoinPoint jp = Factory.makeJP(WCM_DateComponent.ajc$tjp_4, this, this,
				Conversions.intObject(dateType));
		if (WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
				|| WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			setDateTypeImpl(this, dateType, jp);
			return;
		}
		WCMAPIWorkspaceAspect wkspAspect = WCMAPIWorkspaceAspect.aspectOf();
		wkspAspect
				.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
						new WCM_DateComponentSetDateTypeClosure(new Object[] {
								this, Conversions.intObject(dateType), jp }), jp);
	}

	static final WCM_DocumentType getDocumentTypeImpl(
			WCM_DateComponent component, JoinPoint jp) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// A fixed type, whatever the component holds.
			return WCM_DocumentType.WCM_DateComponent;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Fetches the delegate, then reads its date, raising and lowering counter 0 separately around
	 * each step, so calls made inside see a valid counter and run without advice.
	 */
	static final Date getDateImpl(WCM_DateComponent component, JoinPoint jp) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate delegate;
		try {
			delegate = component.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return delegate.getDate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * An OperationFailedException from the delegate reaches the caller only after the finally has
	 * lowered counter 0.
	 */
	static final void setDateImpl(WCM_DateComponent component, Date date,
			JoinPoint jp) throws OperationFailedException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate delegate;
		try {
			delegate = component.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			delegate.setDate(date);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final int getDateTypeImpl(WCM_DateComponent component, JoinPoint jp) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate delegate;
		try {
			delegate = component.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return delegate.getDateType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setDateTypeImpl(WCM_DateComponent component, int dateType,
			JoinPoint jp) throws OperationFailedException {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_DateComponentDelegate delegate;
		try {
			delegate = component.getDateComponentDelegate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			delegate.setDateType(dateType);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds a method-execution static part for each of the five public methods, giving the public
	 * modifier, declaring type, parameter types and names, thrown exception and return type; these
	 * must exist before any method calls Factory.makeJP.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("WCM_DateComponent.java",
				WCM_DateComponent.class);
		WCM_DateComponent.ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDocumentType",
						"com.ibm.workplace.wcm.api.WCM_DateComponent", "", "",
						"", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 53);
		WCM_DateComponent.ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDate",
						"com.ibm.workplace.wcm.api.WCM_DateComponent", "", "",
						"", "java.util.Date"), 75);
		WCM_DateComponent.ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDate",
						"com.ibm.workplace.wcm.api.WCM_DateComponent",
						"java.util.Date", "date",
						"com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
						"void"), 90);
		WCM_DateComponent.ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDateType",
						"com.ibm.workplace.wcm.api.WCM_DateComponent", "", "",
						"", "int"), 103);
		WCM_DateComponent.ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDateType",
						"com.ibm.workplace.wcm.api.WCM_DateComponent", "int",
						"dateType",
						"com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
						"void"), 117);
	}

	static {
		// Runs when the class initializes, before any constructor or method, so no static part is
		// read while still unset.
		ajc$preClinit();
	}
}
