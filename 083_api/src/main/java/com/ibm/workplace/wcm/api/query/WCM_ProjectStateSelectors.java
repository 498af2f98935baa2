/*
 * Builds project-state query selectors and sends each public factory call through the around
 * advice of WCMAPIWorkspaceAspect. Every public method creates a JoinPoint from a static part set
 * up once at class initialization. It then either hands a closure to the aspect's around advice
 * or, when already inside a tracked control flow, calls the matching static body method directly.
 * The body methods build the selector while cflowCounter$0 is raised, so any factory call made
 * during that construction takes the direct path instead of re-entering the advice.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateIn;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateNotEquals;
import com.ibm.workplace.wcm.services.query.object.selector.ProjectStateNotIn;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Keeps no instance fields; the instance matters only as the this and target recorded in each join
 * point and as the first slot of each closure's state.
 */
public class WCM_ProjectStateSelectors implements ProjectStateSelectors.Factory
{
	/**
	 * Static join points of the public factory methods.
	 */     
	private static JoinPoint.StaticPart stateEqualsJp, stateInCollectionJp, stateInArrayJp, stateNotEqualJp, stateNotInJp;
	static 
	{
		// Runs once when the class initializes, so the static parts exist before any factory
		// method passes them to Factory.makeJP.
		initJoinPoints();
	}

    /**
	 * Handles state equals
	 * @param p_state
	 * @return Selector
	 */
    static final Selector stateEqualsBody(final WCM_ProjectStateSelectors this_bean, ProjectStateSelectors.State p_state, JoinPoint thisJoinPoint)
    {
        // Raising the counter marks construction as inside the advised flow; the finally below
        // lowers it even if the constructor throws, keeping increments and decrements paired.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectStateEquals(p_state);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

	public Selector stateEquals(ProjectStateSelectors.State p_state) {
		// The join point records this as both executing object and target, plus the single
		// argument, and the same join point is used on both branches.
		JoinPoint tjp = Factory.makeJP(stateEqualsJp, this, this, p_state);
		// The workspace advice only applies outside of its own control flow
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect em = WCMAPIWorkspaceAspect.aspectOf();
			
			// Slot order (instance, argument, join point) must match the indexes
			// WCM_ProjectStateSelectors$AjcClosure1.run reads; the body runs on this branch only
			// if the advice invokes the closure.
			Object[] state = { this, p_state, tjp };
			// Whatever the advice returns is cast to Selector, so it must be a Selector or null,
			// otherwise a ClassCastException is thrown here.
			return (Selector) em.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectStateSelectors$AjcClosure1(state), tjp);
		} else {
			// Taken when either counter is raised, for example by a call made while
			// stateEqualsBody is constructing its selector, so the advice is not applied a second
			// time.
			return stateEqualsBody(this, p_state, tjp);
		}
	}
	
	
    /**
     * Handles state in collection
     * @param p_states
     * @return Selector
     */
    static final Selector stateInCollectionBody(final WCM_ProjectStateSelectors this_bean, Collection p_states, JoinPoint thisJoinPoint)
    {
        // The zero-length State[] is passed to ArrayUtils.toArray along with the collection; the
        // later cast throws ClassCastException unless the returned array's runtime type is State[]
        // or a subtype.
        ProjectStateSelectors.State[] emptyStates = new ProjectStateSelectors.State[0];
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Object[] array;
        try {
            array = ArrayUtils.toArray(p_states, emptyStates);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        ProjectStateSelectors.State[] states = (ProjectStateSelectors.State[]) array;
        // The counter is lowered between conversion and construction, so each step has its own
        // balanced inc/dec pair rather than one span covering both.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectStateIn(states);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

	public Selector stateIn(Collection<ProjectStateSelectors.State> p_states) {
		// Same routing as stateEquals; the collection itself, not its elements, becomes the join
		// point's argument.
		JoinPoint tjp = Factory.makeJP(stateInCollectionJp, this, this, p_states);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect em = WCMAPIWorkspaceAspect.aspectOf();
			
			// WCM_ProjectStateSelectors$AjcClosure3 reads index 1 as a Collection, so the
			// collection is stored unconverted and turned into an array only inside the body.
			Object[] state = { this, p_states, tjp };
			return (Selector) em.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectStateSelectors$AjcClosure3(state), tjp);
		} else {
			return stateInCollectionBody(this, p_states, tjp);
		}
	}
	
    /**
     * Handles state in array
     * @param p_states
     * @return Selector
     */
    static final Selector stateInArrayBody(final WCM_ProjectStateSelectors this_bean, ProjectStateSelectors.State[] p_states, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectStateIn(p_states);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

	/**
	 * Calling stateIn() with no arguments yields an empty array, which reaches ProjectStateIn
	 * unchanged; an explicit null array is passed on as null.
	 */
	public Selector stateIn(ProjectStateSelectors.State... p_states) {
		// The array is passed as a single argument, not spread
		JoinPoint tjp = Factory.makeJP(stateInArrayJp, this, this, (Object) p_states);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect em = WCMAPIWorkspaceAspect.aspectOf();
			
			// The array occupies one slot so WCM_ProjectStateSelectors$AjcClosure5 can cast it
			// back to State[].
			Object[] state = { this, p_states, tjp };
			return (Selector) em.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectStateSelectors$AjcClosure5(state), tjp);
		} else {
			return stateInArrayBody(this, p_states, tjp);
		}
	}
	
    /**
     * Handles state not equals
     * @param p_state
     * @return Selector
     */
    static final Selector stateNotEqualBody(final WCM_ProjectStateSelectors this_bean, ProjectStateSelectors.State p_state, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectStateNotEquals(p_state);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

	/**
	 * Same routing as stateEquals, reaching ProjectStateNotEquals through
	 * WCM_ProjectStateSelectors$AjcClosure7 or directly.
	 */
	public Selector stateNotEqual(ProjectStateSelectors.State p_state) {
		JoinPoint tjp = Factory.makeJP(stateNotEqualJp, this, this, p_state);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect em = WCMAPIWorkspaceAspect.aspectOf();
			
			Object[] state = { this, p_state, tjp };
			return (Selector) em.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectStateSelectors$AjcClosure7(state), tjp);
		} else {
			return stateNotEqualBody(this, p_state, tjp);
		}
	}
	
    /**
     * Handles state not in
     * @param p_states
     * @return Selector
     */
    static final Selector stateNotInBody(final WCM_ProjectStateSelectors this_bean, Collection p_states, JoinPoint thisJoinPoint)
    {
        // Mirrors stateInCollectionBody: the collection is converted and cast in the same way
        // before a ProjectStateNotIn is built.
        ProjectStateSelectors.State[] emptyStates = new ProjectStateSelectors.State[0];
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Object[] array;
        try {
            array = ArrayUtils.toArray(p_states, emptyStates);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        ProjectStateSelectors.State[] states = (ProjectStateSelectors.State[]) array;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return new ProjectStateNotIn(states);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

	/**
	 * Routed like stateIn(Collection), with WCM_ProjectStateSelectors$AjcClosure9 calling
	 * stateNotInBody on the advised path.
	 */
	public Selector stateNotIn(Collection<ProjectStateSelectors.State> p_states) {
		JoinPoint tjp = Factory.makeJP(stateNotInJp, this, this, p_states);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect em = WCMAPIWorkspaceAspect.aspectOf();
			
			Object[] state = { this, p_states, tjp };
			return (Selector) em.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ProjectStateSelectors$AjcClosure9(state), tjp);
		} else {
			return stateNotInBody(this, p_states, tjp);
		}
	}
	
	/**
	 * Builds one method-execution static part per public method; signature strings name the nested
	 * State type by its binary name with $, as Class.getName would.
	 */
	private static void initJoinPoints() {
		// The Factory is bound to this class and its source file name, which the static parts
		// report as their declaring location.
		Factory f = new Factory(
				"WCM_ProjectStateSelectors.java", WCM_ProjectStateSelectors.class);
		
		stateEqualsJp = f.makeSJP("method-execution", f.makeMethodSig("1",
				"stateEquals", "com.ibm.workplace.wcm.api.query.WCM_ProjectStateSelectors",
				"com.ibm.workplace.wcm.api.query.ProjectStateSelectors$State", "p_state", "",
				"com.ibm.workplace.wcm.api.query.Selector"), 32);
		
		stateInCollectionJp = f.makeSJP("method-execution", f.makeMethodSig(
				"1", "stateIn", "com.ibm.workplace.wcm.api.query.WCM_ProjectStateSelectors",
				"java.util.Collection", "p_states", "", "com.ibm.workplace.wcm.api.query.Selector"), 37);
		
		// The parameter type uses the JVM descriptor form for a State array, and the modifier
		// string differs from the one used for the other four signatures.
		stateInArrayJp = f.makeSJP("method-execution", f.makeMethodSig("81",
				"stateIn", "com.ibm.workplace.wcm.api.query.WCM_ProjectStateSelectors",
				"[Lcom.ibm.workplace.wcm.api.query.ProjectStateSelectors$State;", "p_states", "",
				"com.ibm.workplace.wcm.api.query.Selector"), 42);
		
		stateNotEqualJp = f.makeSJP("method-execution", f.makeMethodSig("1",
				"stateNotEqual", "com.ibm.workplace.wcm.api.query.WCM_ProjectStateSelectors",
				"com.ibm.workplace.wcm.api.query.ProjectStateSelectors$State", "p_state", "",
				"com.ibm.workplace.wcm.api.query.Selector"), 47);
		
		stateNotInJp = f.makeSJP("method-execution", f.makeMethodSig("1",
				"stateNotIn", "com.ibm.workplace.wcm.api.query.WCM_ProjectStateSelectors",
				"java.util.Collection", "p_states", "", "com.ibm.workplace.wcm.api.query.Selector"), 52);
	}
}
