/*
 * Gets and sets a date value and a date type by forwarding each call to a DateCmpnt taken from the
 * component's controllable wrapper. Each public method builds a join point from a static part set
 * up once at class load. If neither workspace aspect counter is valid, it hands the aspect's
 * around advice a closure holding its receiver, arguments and join point; otherwise it calls its
 * static body method directly. The body methods raise counter 0 around every call they make, so
 * calls reached from inside them skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_DateComponentDelegate extends WCM_ComponentDelegate {

	static {
		// The static parts must exist before any public method calls Factory.makeJP; their fields
		// have no initializers, and since static initialization runs in textual order, an added
		// initializer would overwrite them.
		initJoinPoints();
	}

	// getDate ()
	// ---------------------------------------------------------------------------

	public Date getDate() {
		Date ret = null;

		JoinPoint point = Factory.makeJP(getDateJp, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot 0 holds the receiver and slot 1 the join point, the order AjcClosure1.run reads
			// them back in, so both sides must change together.
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = point;
			ret = (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_DateComponentDelegate$AjcClosure1(state), point);
			// Returning here keeps the body from running a second time; the around advice decides
			// whether and how the closure runs it.
			return ret;
		}

		// Reached when a counter is valid, that is, when this call is nested inside the flow the
		// aspect tracks, so the advice is skipped.
		ret = getDateBody(this, point);

		return ret;
	}

	// setDate ()
	// ---------------------------------------------------------------------------

	public void setDate(Date date) throws OperationFailedException {
		JoinPoint point = Factory.makeJP(setDateJp, this, this, date);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = date;
			state[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_DateComponentDelegate$AjcClosure3(state), point);
			return;
		}
		setDateBody(this, date, point);
	}

	// getDateType ()
	// ---------------------------------------------------------------------------

	public int getDateType() {
		int ret = 0;

		JoinPoint point = Factory.makeJP(getDateTypeJp, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = point;
			// The advice returns Object, so the int comes back boxed and is unboxed here.
			ret = Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_DateComponentDelegate$AjcClosure5(state), point));
			return ret;
		}

		ret = getDateTypeBody(this, point);

		return ret;
	}

	// setDateType ()
	// ---------------------------------------------------------------------------

	public void setDateType(int dateType) throws OperationFailedException {
		// dateType is boxed because join point arguments are Objects; the same boxing is repeated
		// for the closure state.
		JoinPoint point = Factory.makeJP(setDateTypeJp, (Object) this, (Object) this, Conversions.intObject(dateType));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = Conversions.intObject(dateType);
			state[2] = point;
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_DateComponentDelegate$AjcClosure7(state), point);
			return;
		}
		setDateTypeBody(this, dateType, point);
	}

	// ---------------------------------------------------------------------------

	private DateCmpnt getDateCmpnt() {
		// Counter 0 is raised around each call so that any advised method reached through the
		// wrapper runs directly; the finally blocks lower it even when a call throws, otherwise
		// later public calls would skip the advice.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_ControllableWrapper wrapper;
		try {
			wrapper = getControllableWrapper();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Controllable cmpnt;
		try {
			cmpnt = wrapper.getControllable();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		// Throws ClassCastException if the wrapper's controllable is not a DateCmpnt.
		return (DateCmpnt) cmpnt;
	}

	// getDateBody ()
	// ---------------------------------------------------------------------------

	static final Date getDateBody(WCM_DateComponentDelegate delegate, JoinPoint point) {

		// Call to pluto cmpnt:

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		DateCmpnt cmpnt;
		try {
			// Counter 0 is raised here and again inside getDateCmpnt, so it stays raised through
			// the nested calls and the finally blocks bring it back to its prior value.
			cmpnt = delegate.getDateCmpnt();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The finally still lowers the counter after the return value is computed, or after
			// cmpnt.getDate throws.
			return cmpnt.getDate();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Filled once by initJoinPoints and shared by the join point of every getDate call.
	 */
	private static JoinPoint.StaticPart getDateJp;

	// setDateBody ()
	// ---------------------------------------------------------------------------

	static final void setDateBody(WCM_DateComponentDelegate delegate, Date date, JoinPoint point) {

		// Call to pluto cmpnt:

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		DateCmpnt cmpnt;
		try {
			cmpnt = delegate.getDateCmpnt();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// date is not checked here, so null reaches the component unchanged.
			cmpnt.setDate(date);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static JoinPoint.StaticPart setDateJp;

	// getDateTypeBody ()
	// ---------------------------------------------------------------------------

	static final int getDateTypeBody(WCM_DateComponentDelegate delegate, JoinPoint point) {

		// Call to pluto cmpnt:

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		DateCmpnt cmpnt;
		try {
			cmpnt = delegate.getDateCmpnt();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The component's int is returned as is, with no range check on the type.
			return cmpnt.getDateType();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static JoinPoint.StaticPart getDateTypeJp;

	// setDateTypeBody ()
	// ---------------------------------------------------------------------------

	static final void setDateTypeBody(WCM_DateComponentDelegate delegate, int dateType, JoinPoint point) {

		// Call to pluto cmpnt:

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		DateCmpnt cmpnt;
		try {
			cmpnt = delegate.getDateCmpnt();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			cmpnt.setDateType(dateType);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static JoinPoint.StaticPart setDateTypeJp;

	// Builds the static join point descriptors for the public methods
	private static void initJoinPoints() {
		// Each static part records the kind method-execution and a signature with the method's
		// name, declaring class, parameter types and names, declared exceptions and return type,
		// as the advice sees them through the join point.
		Factory factory = new Factory("WCM_DateComponentDelegate.java", WCM_DateComponentDelegate.class);
		getDateJp = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDate", "com.ibm.workplace.wcm.api.WCM_DateComponentDelegate", "", "", "",
				"java.util.Date"), 41);
		setDateJp = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDate", "com.ibm.workplace.wcm.api.WCM_DateComponentDelegate",
				"java.util.Date", "date", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 56);
		getDateTypeJp = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDateType", "com.ibm.workplace.wcm.api.WCM_DateComponentDelegate", "", "",
				"", "int"), 69);
		// The descriptors are plain strings, so changing a public method's name, parameters or
		// exceptions means changing the matching strings here too.
		setDateTypeJp = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDateType", "com.ibm.workplace.wcm.api.WCM_DateComponentDelegate", "int",
				"dateType", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 83);
	}

}
