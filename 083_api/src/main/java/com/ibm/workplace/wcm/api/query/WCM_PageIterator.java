/*
 * Wraps a delegate PageIterator so each public call can pass through WCMAPIWorkspaceAspect's
 * around advice, tied to the workspace given at construction. Every public method builds a join
 * point from a static part prepared once in initJoinPoints. When no workspace control-flow counter
 * is active, it hands a closure to the advice; otherwise it calls the matching static Impl method
 * directly. The Impl methods that delegate raise counter 0 around the delegate call, so calls made
 * during that work skip the advice. Results from next and seekToPage are wrapped in
 * WCM_ResultIterator carrying the same workspace.
 */
package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Provides "paged iteration" of results in a page-oriented fashion as opposed to being free-form.
 *
 */
public class WCM_PageIterator<T> implements PageIterator<T>, WCM_WorkspaceRetriever
{
	/**
	 * Static join point descriptions, one per public method, filled by initJoinPoints and shared
	 * by all instances.
	 */
	private static JoinPoint.StaticPart s_getPageSizeJoinPoint;
	private static JoinPoint.StaticPart s_hasNextJoinPoint;
	private static JoinPoint.StaticPart s_nextJoinPoint;
	private static JoinPoint.StaticPart s_seekToPageJoinPoint;
	private static JoinPoint.StaticPart s_getWorkspaceJoinPoint;

	/**
	 * Runs before any instance exists, so the static parts are set before a public method passes
	 * them to Factory.makeJP.
	 */
	static
	{
		initJoinPoints();
	}

	private static final Logger s_log = WCMLogger.getLogger(WCM_PageIterator.class);

	/**
	 * Delegate that does the actual paging; every Impl method except getWorkspaceImpl reads from
	 * it.
	 */
	private PageIterator<T> m_iterator;
	/**
	 * Workspace returned by getWorkspace and passed to each wrapped result iterator.
	 */
	private WCM_Workspace m_workspace;

	public WCM_PageIterator(PageIterator<T> p_pageIterator, WCM_Workspace p_workspace)
	{
		super();
		m_iterator = p_pageIterator;
		m_workspace = p_workspace;
	}

	/**
	 * Whether calls should be routed through the workspace aspect, i.e. we are not
	 * already inside its control flow.
	 */
	private static boolean isOutsideWorkspaceFlow()
	{
		// CFlowCounter.isValid is true while a counter is above zero, so this returns true only
		// when neither counter is raised; for example, inside getPageSizeImpl counter 0 is 1, and
		// a nested hasNext goes straight to hasNextImpl.
		return !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid();
	}

	/** 
	 * Gets the page size that was used to instantiate this iterator.
	 */
	public int getPageSize()
	{
		JoinPoint point = Factory.makeJP(s_getPageSizeJoinPoint, this, this);
		if (isOutsideWorkspaceFlow())
		{
			// The advice returns Object, so the boxed int coming back through the closure is
			// unboxed here.
			return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetPageSizeClosure(new Object[] {this, point}), point));
		}
		return getPageSizeImpl(this, point);
	}

	/**
	 * Gets whether there are more results.
	 */
	public boolean hasNext()
	{
		JoinPoint point = Factory.makeJP(s_hasNextJoinPoint, this, this);
		if (isOutsideWorkspaceFlow())
		{
			return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new HasNextClosure(new Object[] {this, point}), point));
		}
		return hasNextImpl(this, point);
	}

	/**
	 * Gets the result page iterator.
	 */
	@SuppressWarnings("unchecked")
	public ResultIterator<T> next() throws QueryStructureException
	{
		JoinPoint point = Factory.makeJP(s_nextJoinPoint, this, this);
		if (isOutsideWorkspaceFlow())
		{
			return (ResultIterator<T>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new NextClosure(new Object[] {this, point}), point);
		}
		return nextImpl(this, point);
	}

	/** 
	 * Seeks directly to the page and returns a result iterator 
	 * */
	@SuppressWarnings("unchecked")
	public ResultIterator<T> seekToPage(int p_page) throws QueryStructureException, IllegalArgumentException
	{
		// The page is boxed into the join point's arguments so the advice can see it, and boxed
		// again into the closure state.
		JoinPoint point = Factory.makeJP(s_seekToPageJoinPoint, this, this, Conversions.intObject(p_page));
		if (isOutsideWorkspaceFlow())
		{
			return (ResultIterator<T>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SeekToPageClosure(new Object[] {this, Conversions.intObject(p_page), point}), point);
		}
		return seekToPageImpl(this, p_page, point);
	}

	/**
	 * Returns null for a null iterator; otherwise builds a WCM_ResultIterator bound to this
	 * workspace, with counter 0 raised during construction.
	 */
	private WCM_ResultIterator<T> wrapResultIterator(ResultIterator<T> p_resultIterator)
	{
		WCM_ResultIterator<T> resultIter = null;
		if (p_resultIterator != null)
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				resultIter = new WCM_ResultIterator<T>(p_resultIterator, m_workspace);
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}

		return resultIter;
	}

	public WCM_Workspace getWorkspace()
	{
		JoinPoint point = Factory.makeJP(s_getWorkspaceJoinPoint, this, this);
		if (isOutsideWorkspaceFlow())
		{
			return (WCM_Workspace) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetWorkspaceClosure(new Object[] {this, point}), point);
		}
		return getWorkspaceImpl(this, point);
	}

	static final int getPageSizeImpl(WCM_PageIterator<?> p_this, JoinPoint p_point)
	{
		// Raising counter 0 around the delegate call keeps calls nested inside it off the advice
		// path; the finally lowers it again even when the delegate throws, so the count stays
		// balanced.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_this.m_iterator.getPageSize();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final boolean hasNextImpl(WCM_PageIterator<?> p_this, JoinPoint p_point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_this.m_iterator.hasNext();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final <T> ResultIterator<T> nextImpl(WCM_PageIterator<T> p_this, JoinPoint p_point) throws QueryStructureException
	{
		ResultIterator<T> iter;
		// There are two separate raised sections, one for the delegate's next and one for
		// wrapping. During wrapping the counter reaches 2 (here plus inside wrapResultIterator)
		// and afterward drops back to its entry value.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			iter = p_this.m_iterator.next();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_this.wrapResultIterator(iter);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final <T> ResultIterator<T> seekToPageImpl(WCM_PageIterator<T> p_this, int p_page, JoinPoint p_point) throws QueryStructureException
	{
		// Pages count from 1: seekToPage(0) or a negative page throws here before the delegate is
		// touched, while seekToPage(1) reaches the delegate. The check sits in the Impl, so it
		// applies whenever seekToPageImpl runs, by either path.
		if (p_page < 1)
		{
			throw new IllegalArgumentException("Seek page must be must be greater than 0.");
		}

		ResultIterator<T> iter;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			iter = p_this.m_iterator.seekToPage(p_page);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_this.wrapResultIterator(iter);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns the construction-time workspace directly; nothing is delegated.
	 */
	static final WCM_Workspace getWorkspaceImpl(WCM_PageIterator<?> p_this, JoinPoint p_point)
	{
		return p_this.m_workspace;
	}

	private static void initJoinPoints()
	{
		Factory factory = new Factory("WCM_PageIterator.java", WCM_PageIterator.class);
		// Each signature lists the modifiers ("1", the public flag), the method name, the
		// declaring type, parameter types, parameter names, declared exceptions separated by
		// colons, and the return type.
		s_getPageSizeJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getPageSize", "com.ibm.workplace.wcm.api.query.WCM_PageIterator", "", "",
				"", "int"), 41);
		s_hasNextJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.query.WCM_PageIterator", "", "", "",
				"boolean"), 47);
		s_nextJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.query.WCM_PageIterator", "", "",
				"com.ibm.workplace.wcm.api.query.QueryStructureException",
				"com.ibm.workplace.wcm.api.query.ResultIterator"), 53);
		s_seekToPageJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "seekToPage", "com.ibm.workplace.wcm.api.query.WCM_PageIterator", "int",
				"p_page", "com.ibm.workplace.wcm.api.query.QueryStructureException:java.lang.IllegalArgumentException",
				"com.ibm.workplace.wcm.api.query.ResultIterator"), 59);
		s_getWorkspaceJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.query.WCM_PageIterator", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_Workspace"), 84);
	}

}
