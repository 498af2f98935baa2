/*
 * Builds Sort objects for the query API, one factory method per sort key. Each method rejects a
 * null direction and otherwise delegates to InternalSort, or, for name and title, to
 * InternalCollationSort with a locale. Every public method first builds an AspectJ JoinPoint from
 * a static part prepared at class load. It then either passes a closure to WCMAPIWorkspaceAspect's
 * around advice or calls the matching static body directly. Advice runs only when neither of the
 * aspect's two control-flow counters is valid. The bodies raise cflowCounter$0 around each call
 * they make, so any WCM_Sorts method reached from inside a body takes the direct path.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.services.query.object.sort.InternalCollationSort;
import com.ibm.workplace.wcm.services.query.object.sort.InternalSort;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 
 * WCM_Sorts objects are immutable and can be safely shared between  
 * threads. 
 * 
 * @ibm-api 
 *
 */
public class WCM_Sorts implements Sorts.SortFactory {

    /**
     * The thirteen static parts each hold the fixed signature for one public factory method.
     * makeJP combines one with the runtime receiver and arguments on every call. Each is set once
     * by initJoinPoints and never reassigned.
     */
    private static JoinPoint.StaticPart byAuthorJoinPoint;
    private static JoinPoint.StaticPart byDateCreatedJoinPoint;
    private static JoinPoint.StaticPart byDateModifiedJoinPoint;
    private static JoinPoint.StaticPart byIdJoinPoint;
    private static JoinPoint.StaticPart byPositionJoinPoint;
    private static JoinPoint.StaticPart byWorkflowStatusJoinPoint;
    private static JoinPoint.StaticPart byTypeJoinPoint;
    private static JoinPoint.StaticPart byNameJoinPoint;
    private static JoinPoint.StaticPart byTitleJoinPoint;
    private static JoinPoint.StaticPart byGeneralDateOneJoinPoint;
    private static JoinPoint.StaticPart byGeneralDateTwoJoinPoint;
    private static JoinPoint.StaticPart byPublishDateJoinPoint;
    private static JoinPoint.StaticPart byExpiryDateJoinPoint;

    static {
        // This must run during class initialisation, before any public method can pass one of the
        // static parts to Factory.makeJP.
        initJoinPoints();
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byAuthor(SortDirection)
     */
    public Sort byAuthor(SortDirection direction) {
        // The join point is built before the counter check because both branches need it: the
        // advice receives it, and the body takes it as its last argument. The receiver is passed
        // as both this and target, and direction is the only argument.
        JoinPoint point = Factory.makeJP(byAuthorJoinPoint, this, this, direction);
        // Route through the workspace aspect's around advice unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // Slot order is a contract with WCM_Sorts$AjcClosure1.run, which casts slot 0 to
            // WCM_Sorts, 1 to SortDirection and 2 to JoinPoint. Reordering these slots here
            // without changing the closure would make those casts fail.
            Object[] closureState = new Object[] { this, direction, point };
            // Whatever the advice returns is cast to Sort and becomes the caller's result. If the
            // advice proceeds, the closure's run calls byAuthor_aroundBody0 with the packed state,
            // so validation and delegation still happen inside the advice.
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure1(closureState), point);
        }
        // This is reached when either counter is valid, for example when byAuthor is called while
        // another WCM_Sorts body has raised cflowCounter$0. The same validation then runs without
        // any advice.
        return byAuthor_aroundBody0(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byDateCreated(SortDirection)
     */
    public Sort byDateCreated(SortDirection direction) {
        // Each closure class is paired with the body one number lower. Here WCM_Sorts$AjcClosure3
        // calls byDateCreated_aroundBody2, just as Closure1 pairs with body 0 and Closure25 with
        // body 24.
        JoinPoint point = Factory.makeJP(byDateCreatedJoinPoint, this, this, direction);
        // Advice needs both counters invalid. If only cflowCounter$1 is valid, the && is already
        // false and the method falls through to the direct call.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure3(closureState), point);
        }
        // This is the direct path for date-created sorting, and it gives the same result the
        // advice would get by proceeding.
        return byDateCreated_aroundBody2(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byDateModified(SortDirection)
     */
    public Sort byDateModified(SortDirection direction) {
        // Same pattern as the other single-argument factories: the join point carries only the
        // direction.
        JoinPoint point = Factory.makeJP(byDateModifiedJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The packed state must match what WCM_Sorts$AjcClosure5.run unpacks: instance,
            // direction, join point.
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure5(closureState), point);
        }
        // This direct call skips the aspect but still throws IllegalArgumentException when
        // direction is null.
        return byDateModified_aroundBody4(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byId(SortDirection)
     */
    public Sort byId(SortDirection direction) {
        // Same pattern as the other single-argument factories; the closure for this method is
        // WCM_Sorts$AjcClosure7.
        JoinPoint point = Factory.makeJP(byIdJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure7(closureState), point);
        }
        // On the direct path, byId_aroundBody6 does the null check and the InternalSort.byId call
        // itself.
        return byId_aroundBody6(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byPosition(SortDirection)
     */
    public Sort byPosition(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure9.
        JoinPoint point = Factory.makeJP(byPositionJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure9(closureState), point);
        }
        // On the direct path, byPosition_aroundBody8 validates the direction and delegates to
        // InternalSort.byPosition.
        return byPosition_aroundBody8(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byWorkflowStatus(SortDirection)
     */
    public Sort byWorkflowStatus(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure11, which calls body 10.
        JoinPoint point = Factory.makeJP(byWorkflowStatusJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure11(closureState), point);
        }
        return byWorkflowStatus_aroundBody10(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byType(SortDirection)
     */
    public Sort byType(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure13, which calls body 12.
        JoinPoint point = Factory.makeJP(byTypeJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure13(closureState), point);
        }
        return byType_aroundBody12(this, direction, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byName(SortDirection, java.util.Locale)
     */
    public Sort byName(SortDirection direction, Locale p_locale) {
        // The two-argument makeJP overload records direction and locale in declaration order,
        // matching the colon-separated parameter list given for byNameJoinPoint in initJoinPoints.
        JoinPoint point = Factory.makeJP(byNameJoinPoint, this, this, direction, p_locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // There are four slots here, not three: the Locale sits at index 2 and the join point
            // moves to index 3. WCM_Sorts$AjcClosure15.run depends on exactly this layout.
            Object[] closureState = new Object[] { this, direction, p_locale, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure15(closureState), point);
        }
        // Only direction is checked for null. p_locale is passed unchanged to
        // InternalCollationSort.byName.
        return byName_aroundBody14(this, direction, p_locale, point);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byTitle(SortDirection, java.util.Locale)
     */
    public Sort byTitle(SortDirection direction, Locale p_locale) {
        // This mirrors byName: the join point carries both direction and locale.
        JoinPoint point = Factory.makeJP(byTitleJoinPoint, this, this, direction, p_locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The four-slot layout (instance, direction, Locale, join point) must match
            // WCM_Sorts$AjcClosure17.run.
            Object[] closureState = new Object[] { this, direction, p_locale, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure17(closureState), point);
        }
        // As with byName, only direction is validated on this path; the locale goes straight to
        // InternalCollationSort.byTitle.
        return byTitle_aroundBody16(this, direction, p_locale, point);
    }

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byGeneralDateOne(SortDirection)
	 */
	public Sort byGeneralDateOne(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure19, which calls body 18.
        JoinPoint point = Factory.makeJP(byGeneralDateOneJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure19(closureState), point);
        }
        return byGeneralDateOne_aroundBody18(this, direction, point);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byGeneralDateTwo(SortDirection)
	 */
	public Sort byGeneralDateTwo(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure21, which calls body 20.
        JoinPoint point = Factory.makeJP(byGeneralDateTwoJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure21(closureState), point);
        }
        return byGeneralDateTwo_aroundBody20(this, direction, point);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byPublishDate(SortDirection)
	 */
	public Sort byPublishDate(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure23, which calls body 22.
        JoinPoint point = Factory.makeJP(byPublishDateJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure23(closureState), point);
        }
        return byPublishDate_aroundBody22(this, direction, point);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.Sorts.SortFactory#byExpiryDate(SortDirection)
	 */
	public Sort byExpiryDate(SortDirection direction) {
        // Same pattern as the other single-argument factories; the paired closure is
        // WCM_Sorts$AjcClosure25, which calls body 24.
        JoinPoint point = Factory.makeJP(byExpiryDateJoinPoint, this, this, direction);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            Object[] closureState = new Object[] { this, direction, point };
            return (Sort) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Sorts$AjcClosure25(closureState), point);
        }
        return byExpiryDate_aroundBody24(this, direction, point);
	}

    // Calls made from the bodies below are counted so that the aspect does not advise them again
    static final Sort byAuthor_aroundBody0(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        // The direction is checked before anything else, so a null never reaches InternalSort and
        // no Sort is built.
        if (null == direction)
        {
            String message;
            // The increment is paired with a decrement in finally, so the counter returns to its
            // earlier value even if getString throws. While it is non-zero, isValid reports true
            // and any public WCM_Sorts method called here takes the direct path.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The message text is looked up by key in the named resource bundle rather than
                // written inline. Its wording therefore depends on the bundle and not on this
                // class.
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // Even the exception's construction is bracketed by the counter, like every other
                // call in these bodies.
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // The throw happens only after the finally blocks have run. Traced from an outer count
            // of 0, the counter goes 0, 1, 0, 1, 0, so it is balanced before the exception leaves.
            throw exception;
        }
        else
        {
            // On the valid path the counter is raised once and lowered in finally, so it is
            // restored whether InternalSort returns or throws.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The returned Sort comes straight from InternalSort; this class adds no state to
                // it.
                return InternalSort.byAuthor(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byDateCreated.
     */
    static final Sort byDateCreated_aroundBody2(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // The finally below still runs after this return value is computed, so the counter
                // drops before the caller receives the Sort.
                return InternalSort.byDateCreated(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byDateModified.
     */
    static final Sort byDateModified_aroundBody4(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byDateModified(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byId.
     */
    static final Sort byId_aroundBody6(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byId(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byPosition.
     */
    static final Sort byPosition_aroundBody8(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byPosition(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byWorkflowStatus.
     */
    static final Sort byWorkflowStatus_aroundBody10(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byWorkflowStatus(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byType.
     */
    static final Sort byType_aroundBody12(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byType(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * This body takes the extra Locale parameter and delegates to InternalCollationSort rather
     * than InternalSort. The null-direction handling is unchanged.
     */
    static final Sort byName_aroundBody14(WCM_Sorts sorts, SortDirection direction, Locale p_locale, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // p_locale is forwarded as received, including null, because no check on it
                // appears in this body.
                return InternalCollationSort.byName(direction, p_locale);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Same shape as the byName body: it takes a Locale and delegates to
     * InternalCollationSort.byTitle.
     */
    static final Sort byTitle_aroundBody16(WCM_Sorts sorts, SortDirection direction, Locale p_locale, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalCollationSort.byTitle(direction, p_locale);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byGeneralDateOne.
     */
    static final Sort byGeneralDateOne_aroundBody18(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byGeneralDateOne(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byGeneralDateTwo.
     */
    static final Sort byGeneralDateTwo_aroundBody20(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byGeneralDateTwo(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byPublishDate.
     */
    static final Sort byPublishDate_aroundBody22(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return InternalSort.byPublishDate(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Identical to the byAuthor body except that the delegate is InternalSort.byExpiryDate.
     */
    static final Sort byExpiryDate_aroundBody24(WCM_Sorts sorts, SortDirection direction, JoinPoint point) {
        if (null == direction)
        {
            String message;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                message = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.query.query", 
                                                        "SORT_DIRECTION_NULL_INVALID");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            IllegalArgumentException exception;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exception = new IllegalArgumentException(message);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw exception;
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // As in every other body, the delegate call sits inside the counter's inc/dec
                // pair, so nested factory calls made while building the sort bypass the advice.
                return InternalSort.byExpiryDate(direction);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Fills all thirteen static join-point parts from one Factory. The assignments run in a
     * different order from the field declarations, which is harmless because each one is
     * independent. A newly added factory method needs its own field and assignment here.
     */
    private static void initJoinPoints() {
        // The factory is tied to this class and a source file name, and each static part it makes
        // carries that context.
        Factory factory = new Factory("WCM_Sorts.java", WCM_Sorts.class);
        // Each static part is of kind method-execution. Its signature gives the method name,
        // declaring type, parameter types, parameter names and return type as strings, and these
        // should stay in step with the real method declaration.
        byAuthorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byAuthor", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 27);
        byDateCreatedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byDateCreated", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 40);
        byGeneralDateTwoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byGeneralDateTwo", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 149);
        byPublishDateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byPublishDate", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 161);
        byExpiryDateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byExpiryDate", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 173);
        byDateModifiedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byDateModified", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 53);
        byIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byId", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 65);
        byPositionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byPosition", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 77);
        byWorkflowStatusJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byWorkflowStatus", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 89);
        byTypeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byType", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 101);
        // With two parameters, types and names are each given as one colon-separated string in the
        // same order: SortDirection pairs with direction and Locale with p_locale.
        byNameJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byName", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection:java.util.Locale", "direction:p_locale", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 113);
        // byTitle uses the same two-parameter layout as byName.
        byTitleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byTitle", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection:java.util.Locale", "direction:p_locale", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 125);
        // This is the last static part assigned. After it, every field used by a public method has
        // been set.
        byGeneralDateOneJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "byGeneralDateOne", "com.ibm.workplace.wcm.api.query.WCM_Sorts",
                "com.ibm.workplace.wcm.api.query.SortDirection", "direction", "",
                "com.ibm.workplace.wcm.api.query.Sort"), 137);
    }
}
