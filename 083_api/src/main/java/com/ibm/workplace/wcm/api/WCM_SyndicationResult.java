/*
 * Wraps one SyndicationSummary and exposes its counts as the int getters of SyndicationResult,
 * with each read routed through WCMAPIWorkspaceAspect. Every public getter builds a JoinPoint from
 * its own static descriptor. It then either hands the aspect's around advice a closure holding
 * this instance and that join point, or calls its static body directly when either of the aspect's
 * two control-flow counters already reports valid. Each static body reads m_summary and calls one
 * SyndicationSummary getter, raising counter 0 around both steps so any getter reached from inside
 * them skips the advice. The descriptors and the logger are built once, in the static initializer,
 * before any getter can run.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.SyndicationSummary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instances hold no counts of their own; every getter asks the wrapped summary at call time, so
 * two calls return whatever the summary reports at each moment.
 */
public class WCM_SyndicationResult implements SyndicationResult {
	/**
	 * Assigned last in the static initializer, after all sixteen join point descriptors have been
	 * built.
	 */
	private static final Logger s_log;
	/**
	 * Assigned only in the constructor; if it is null, every static body throws
	 * NullPointerException at its summary call.
	 */
	private SyndicationSummary m_summary = null;

	// Static join point descriptors used by the workspace aspect's around advice
	private static final StaticPart ajc$tjp_0;
	/**
	 * The descriptors follow the getter order in this class, from tjp_0 for getItemUpdatesFailed
	 * up to tjp_15 for getTotalUpdatesSucceeded; each getter passes only its own descriptor to
	 * Factory.makeJP.
	 */
	private static final StaticPart ajc$tjp_1;
	private static final StaticPart ajc$tjp_2;
	private static final StaticPart ajc$tjp_3;
	private static final StaticPart ajc$tjp_4;
	private static final StaticPart ajc$tjp_5;
	private static final StaticPart ajc$tjp_6;
	private static final StaticPart ajc$tjp_7;
	private static final StaticPart ajc$tjp_8;
	private static final StaticPart ajc$tjp_9;
	private static final StaticPart ajc$tjp_10;
	private static final StaticPart ajc$tjp_11;
	private static final StaticPart ajc$tjp_12;
	private static final StaticPart ajc$tjp_13;
	private static final StaticPart ajc$tjp_14;
	private static final StaticPart ajc$tjp_15;

	static {
		try {
			// The Factory is keyed to this class, loaded by name; if that lookup fails, control
			// goes to the catch below and class initialization fails.
			Factory factory = new Factory("WCM_SyndicationResult.java",
					Class.forName("com.ibm.workplace.wcm.api.WCM_SyndicationResult"));
			// Each makeSJP call describes a "method-execution" join point for a public getter with
			// no parameters that returns int; "1" is the value of the public flag in
			// java.lang.reflect.Modifier.
			ajc$tjp_0 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemUpdatesFailed",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 58);
			ajc$tjp_1 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsAlreadyRemoved",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 71);
			// The fields are assigned in name-sorted order, so tjp_10 to tjp_15 come before tjp_2;
			// no assignment depends on another, so only completeness matters, since every static
			// final field must be set before the block ends.
			ajc$tjp_10 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalRemovesAttempted",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 183);
			ajc$tjp_11 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalMovesAttempted",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 196);
			ajc$tjp_12 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalUpdatesAttempted",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 209);
			ajc$tjp_13 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalUpdatesFailed",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 222);
			ajc$tjp_14 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalUpdatesSent", "com.ibm.workplace.wcm.api.WCM_SyndicationResult",
					"", "", "", "int"), 236);
			ajc$tjp_15 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getTotalUpdatesSucceeded",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 249);
			ajc$tjp_2 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsAlreadyMoved",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 84);
			ajc$tjp_3 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsCreated", "com.ibm.workplace.wcm.api.WCM_SyndicationResult", "",
					"", "", "int"), 97);
			ajc$tjp_4 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsFailedToRemove",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 109);
			ajc$tjp_5 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsFailedToMove",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 121);
			ajc$tjp_6 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsNotRequiringUpdates",
					"com.ibm.workplace.wcm.api.WCM_SyndicationResult", "", "", "", "int"), 134);
			ajc$tjp_7 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsRemoved", "com.ibm.workplace.wcm.api.WCM_SyndicationResult", "",
					"", "", "int"), 146);
			ajc$tjp_8 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsMoved", "com.ibm.workplace.wcm.api.WCM_SyndicationResult", "",
					"", "", "int"), 158);
			ajc$tjp_9 = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getItemsUpdated", "com.ibm.workplace.wcm.api.WCM_SyndicationResult", "",
					"", "", "int"), 170);
			// Any exception above skips this assignment, but the catch always throws, so the class
			// never finishes initializing with a final field unset.
			s_log = WCMLogger.getLogger(WCM_SyndicationResult.class);
		} catch (Throwable thrown) {
			// rethrow is declared to return RuntimeException so that this can be a throw
			// statement, which satisfies Java's definite-assignment rule for the static final
			// fields; the JVM wraps anything that is not an Error in ExceptionInInitializerError.
			throw rethrow(thrown);
		}
	}

	/**
	 * Package-private, so only classes in this package create results; the summary is stored as
	 * given, with no null check.
	 */
	WCM_SyndicationResult(final SyndicationSummary summary) {
		m_summary = summary;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemUpdatesFailed()
	 */
	public int getItemUpdatesFailed() {
		// The join point names this instance as both the executing object and the target, and it
		// is built on every call, even when the advice is skipped.
		JoinPoint demo = Factory.makeJP(ajc$tjp_0, this, this);
		// Go through the workspace aspect's around advice unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// aspectOf supplies the aspect instance whose around advice receives the call.
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The closure is built from this array, with the target in slot 0 and the join point
			// in slot 1.
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			// The advice returns an Object, which Conversions.intValue turns back into the int
			// this getter returns.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure1(state), demo));
		}
		// Taken when a counter is already valid, for example when a body further up the stack
		// holds counter 0 raised; the advice is then not entered a second time.
		return getItemUpdatesFailed_aroundBody0(this, demo);
	}

	/**
	 * Body for getItemUpdatesFailed, reached directly from it when a counter is valid; it returns
	 * summary.getUpdatesFailed().
	 */
	static final int getItemUpdatesFailed_aroundBody0(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		// Counter 0 is raised only for the field read and lowered in finally, so it stays balanced
		// even if the read throws.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			// Without this decrement, a throw would leave counter 0 raised, and later getters
			// would keep bypassing the advice.
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The summary call gets its own raise and lower, so any getter of this class reached from
		// inside getUpdatesFailed runs its body directly; between the two pairs the counter is
		// back at its prior value.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// With a null summary this line throws NullPointerException after the counter was
			// raised, and the finally below still lowers it.
			return summary.getUpdatesFailed();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsAlreadyRemoved()
	 */
	public int getItemsAlreadyRemoved() {
		// Same dispatch as getItemUpdatesFailed, with tjp_1 and AjcClosure3; closure classes are
		// odd-numbered from 1 to 31 in getter order, while bodies are even-numbered from 0 to 30.
		JoinPoint demo = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure3(state), demo));
		}
		return getItemsAlreadyRemoved_aroundBody2(this, demo);
	}

	/**
	 * Same counter handling as the first body; the value is summary.getAlreadyRemoved().
	 */
	static final int getItemsAlreadyRemoved_aroundBody2(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getAlreadyRemoved();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsAlreadyMoved()
	 */
	public int getItemsAlreadyMoved() {
		// Uses descriptor tjp_2 and closure AjcClosure5.
		JoinPoint demo = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure5(state), demo));
		}
		return getItemsAlreadyMoved_aroundBody4(this, demo);
	}

	/**
	 * Reads the already-moved count from summary.getAlreadyMoved().
	 */
	static final int getItemsAlreadyMoved_aroundBody4(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getAlreadyMoved();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsCreated()
	 */
	public int getItemsCreated() {
		// Uses descriptor tjp_3 and closure AjcClosure7.
		JoinPoint demo = Factory.makeJP(ajc$tjp_3, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure7(state), demo));
		}
		return getItemsCreated_aroundBody6(this, demo);
	}

	/**
	 * The created count comes from summary.getUpdatesCreated(), so getter names here do not match
	 * the summary's names one for one.
	 */
	static final int getItemsCreated_aroundBody6(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getUpdatesCreated();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsFailedToRemove()
	 */
	public int getItemsFailedToRemove() {
		// Uses descriptor tjp_4 and closure AjcClosure9.
		JoinPoint demo = Factory.makeJP(ajc$tjp_4, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure9(state), demo));
		}
		return getItemsFailedToRemove_aroundBody8(this, demo);
	}

	/**
	 * Maps items that failed to be removed to summary.getRemovesFailed().
	 */
	static final int getItemsFailedToRemove_aroundBody8(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getRemovesFailed();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsFailedToMove()
	 */
	public int getItemsFailedToMove() {
		// Uses descriptor tjp_5 and closure AjcClosure11.
		JoinPoint demo = Factory.makeJP(ajc$tjp_5, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure11(state), demo));
		}
		return getItemsFailedToMove_aroundBody10(this, demo);
	}

	/**
	 * Maps items that failed to move to summary.getMovesFailed().
	 */
	static final int getItemsFailedToMove_aroundBody10(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getMovesFailed();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsNotRequiringUpdates()
	 */
	public int getItemsNotRequiringUpdates() {
		// Uses descriptor tjp_6 and closure AjcClosure13.
		JoinPoint demo = Factory.makeJP(ajc$tjp_6, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure13(state), demo));
		}
		return getItemsNotRequiringUpdates_aroundBody12(this, demo);
	}

	/**
	 * Items not requiring updates come from summary.getUpdatesNotRequired().
	 */
	static final int getItemsNotRequiringUpdates_aroundBody12(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getUpdatesNotRequired();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsRemoved()
	 */
	public int getItemsRemoved() {
		// Uses descriptor tjp_7 and closure AjcClosure15.
		JoinPoint demo = Factory.makeJP(ajc$tjp_7, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure15(state), demo));
		}
		return getItemsRemoved_aroundBody14(this, demo);
	}

	/**
	 * Removed items are read from summary.getRemovesThisRun(), while getTotalRemovesAttempted
	 * reads getRemoves instead.
	 */
	static final int getItemsRemoved_aroundBody14(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getRemovesThisRun();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsMoved()
	 */
	public int getItemsMoved() {
		// Uses descriptor tjp_8 and closure AjcClosure17.
		JoinPoint demo = Factory.makeJP(ajc$tjp_8, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure17(state), demo));
		}
		return getItemsMoved_aroundBody16(this, demo);
	}

	/**
	 * Moved items are read from summary.getMovesThisRun(), while getTotalMovesAttempted reads
	 * getMoves.
	 */
	static final int getItemsMoved_aroundBody16(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getMovesThisRun();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getItemsUpdated()
	 */
	public int getItemsUpdated() {
		// Uses descriptor tjp_9 and closure AjcClosure19.
		JoinPoint demo = Factory.makeJP(ajc$tjp_9, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure19(state), demo));
		}
		return getItemsUpdated_aroundBody18(this, demo);
	}

	/**
	 * Updated items come from summary.getUpdatesToExistingItems(), and created items come
	 * separately from getUpdatesCreated.
	 */
	static final int getItemsUpdated_aroundBody18(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getUpdatesToExistingItems();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalRemovesAttempted()
	 */
	public int getTotalRemovesAttempted() {
		// Uses descriptor tjp_10 and closure AjcClosure21.
		JoinPoint demo = Factory.makeJP(ajc$tjp_10, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure21(state), demo));
		}
		return getTotalRemovesAttempted_aroundBody20(this, demo);
	}

	/**
	 * Reads summary.getRemoves(), not getRemovesThisRun.
	 */
	static final int getTotalRemovesAttempted_aroundBody20(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getRemoves();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalMovesAttempted()
	 */
	public int getTotalMovesAttempted() {
		// Uses descriptor tjp_11 and closure AjcClosure23.
		JoinPoint demo = Factory.makeJP(ajc$tjp_11, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure23(state), demo));
		}
		return getTotalMovesAttempted_aroundBody22(this, demo);
	}

	/**
	 * Reads summary.getMoves(), not getMovesThisRun.
	 */
	static final int getTotalMovesAttempted_aroundBody22(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getMoves();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalUpdatesAttempted()
	 */
	public int getTotalUpdatesAttempted() {
		// Uses descriptor tjp_12 and closure AjcClosure25.
		JoinPoint demo = Factory.makeJP(ajc$tjp_12, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure25(state), demo));
		}
		return getTotalUpdatesAttempted_aroundBody24(this, demo);
	}

	/**
	 * Total updates attempted is summary.getUpdates().
	 */
	static final int getTotalUpdatesAttempted_aroundBody24(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getUpdates();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalUpdatesFailed()
	 */
	public int getTotalUpdatesFailed() {
		// Uses descriptor tjp_13 and closure AjcClosure27.
		JoinPoint demo = Factory.makeJP(ajc$tjp_13, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure27(state), demo));
		}
		return getTotalUpdatesFailed_aroundBody26(this, demo);
	}

	/**
	 * The summary getter here has the same name, getTotalUpdatesFailed, whereas
	 * getItemUpdatesFailed reads getUpdatesFailed.
	 */
	static final int getTotalUpdatesFailed_aroundBody26(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getTotalUpdatesFailed();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalUpdatesSent()
	 */
	public int getTotalUpdatesSent() {
		// Uses descriptor tjp_14 and closure AjcClosure29.
		JoinPoint demo = Factory.makeJP(ajc$tjp_14, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure29(state), demo));
		}
		return getTotalUpdatesSent_aroundBody28(this, demo);
	}

	/**
	 * Updates sent are read as summary.getUpdatesProcessed().
	 */
	static final int getTotalUpdatesSent_aroundBody28(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getUpdatesProcessed();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationResult#getTotalUpdatesSucceeded()
	 */
	public int getTotalUpdatesSucceeded() {
		// Uses descriptor tjp_15 and closure AjcClosure31, the last pair.
		JoinPoint demo = Factory.makeJP(ajc$tjp_15, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = demo;
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_SyndicationResult$AjcClosure31(state), demo));
		}
		return getTotalUpdatesSucceeded_aroundBody30(this, demo);
	}

	/**
	 * Body for the last getter; it reads summary.getTotalUpdatesSucceeded() with the same two
	 * raise-and-lower pairs as every other body.
	 */
	static final int getTotalUpdatesSucceeded_aroundBody30(WCM_SyndicationResult result, final JoinPoint demo) {
		SyndicationSummary summary = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			summary = result.m_summary;
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return summary.getTotalUpdatesSucceeded();
		}
		finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so nothing is checked at run time and the
		// original Throwable propagates, checked or not; the RuntimeException return type exists
		// only so callers can write throw rethrow(...).
		throw (T) thrown;
	}

}
