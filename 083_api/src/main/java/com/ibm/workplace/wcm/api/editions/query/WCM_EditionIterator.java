/*
 * Adapts an EditionsIterator of EditionData into a ResultIterator of Edition, wrapping each
 * element in a WCM_Edition bound to the edition service. Each public method builds a join point
 * and, unless either workspace-aspect cflow counter is already valid, passes a closure over its
 * static body method to the aspect's around advice; otherwise it calls that body directly. The
 * bodies raise ajc$cflowCounter$0 around every step, so calls they make take the direct path.
 * remove always throws UnsupportedOperationException.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.editions.Edition;
import com.ibm.workplace.wcm.api.editions.EditionServiceImpl;
import com.ibm.workplace.wcm.api.editions.WCM_Edition;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.services.editions.EditionData;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WCM_EditionIterator implements ResultIterator<Edition>
{
	// ========================================================================
	//   Joinpoints
	// ========================================================================

	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	/**
	 * Runs at class load, so all four static parts exist before any public method hands one to
	 * Factory.makeJP.
	 */
	static
	{
		ajc$preClinit();
	}


	/**
	 * Constructor.
	 * 
	 * @param p_service Backing edition service
	 * @param p_iter Edition data iterator
	 */
	public WCM_EditionIterator(
		final EditionServiceImpl p_service,
		final EditionsIterator<EditionData> p_iter)
	{
		// Neither argument is checked here; a null p_iter fails only when a body method calls
		// through it.
		this.iter = p_iter;
		this.service = p_service;
	}
	
	
	/**
	 * Determines whether there is a next iterator element
	 * 
	 * @return Whether there's a next iterator element
	 */
	@Override
	public boolean hasNext()
	{
		// The join point records this as both executing object and target; the same instance goes
		// to the closure and to the direct call.
		final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// route through the workspace aspect unless already inside a wrapper or system operation
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionIterator$AjcClosure1(new Object[] {this, point}), point));
		}
		// Direct path, taken when a counter is already valid, for example when another body step
		// calls hasNext, so the advice is not entered twice for one call.
		return hasNextBody(this, point);
	}

	
	/**
	 * Get the next iterator element
	 * 
	 * @return The next iterator element
	 */
	@Override
	public Edition next()
	{
		final JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The closure's run returns nextBody's WCM_Edition, so the cast on the advice result
			// expects an Edition back.
			return (Edition)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionIterator$AjcClosure3(new Object[] {this, point}), point);
		}
		return nextBody(this, point);
	}


	/**
	 * Remove is not supported. Throws UnsupportedOperationException.
	 */
	@Override
	public void remove()
	{
		final JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionIterator$AjcClosure5(new Object[] {this, point}), point);
			// Returns here so removeBody is not also run on the direct path after the advice has
			// finished.
			return;
		}
		removeBody(this, point);
	}


	/**
	 * Gets the size
	 * 
	 * @return The size
	 */
	@Override
	public int getSize()
	{
		final JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Conversions.intValue unboxes the advice's Object result back to int.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_EditionIterator$AjcClosure7(new Object[] {this, point}), point));
		}
		return getSizeBody(this, point);
	}


	/**
	 * Underlying edition data iterator.
	 */
	final EditionsIterator<EditionData> iter;

	
	/**
	 * Backing edition service.
	 */
	final EditionServiceImpl service;
	
	
	// ========================================================================
	//   Aspect
	// ========================================================================

	static final boolean hasNextBody(final WCM_EditionIterator self, final JoinPoint point)
	{
		// Each step runs between inc and a dec in finally, so the counter returns to its earlier
		// value even when a step throws; without the finally, later calls on this thread would
		// keep skipping the aspect.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionsIterator<EditionData> iter;
		try
		{
			iter = self.iter;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Answers straight from the underlying iterator with no look-ahead or caching of its
			// own.
			return iter.hasNext();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	
	static final Edition nextBody(final WCM_EditionIterator self, final JoinPoint point)
	{
		// Reads service and iter, takes the next EditionData, then wraps it; every call builds a
		// new WCM_Edition, so repeated calls never share an Edition object.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionServiceImpl service;
		try
		{
			service = self.service;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionsIterator<EditionData> iter;
		try
		{
			iter = self.iter;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionData data;
		try
		{
			// Any exception from the underlying next propagates unchanged once the finally has
			// lowered the counter.
			data = iter.next();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new WCM_Edition(service, data);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	
	static final void removeBody(final WCM_EditionIterator self, final JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		UnsupportedOperationException e;
		try
		{
			// The exception is created inside a counted step but thrown after the finally, so the
			// counter is already lowered when it leaves.
			e = new UnsupportedOperationException();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		throw e;
	}
	
	
	static final int getSizeBody(final WCM_EditionIterator self, final JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionsIterator<EditionData> iter;
		try
		{
			iter = self.iter;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		long size;
		try
		{
			size = iter.getSize();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		// The long size is narrowed by a cast that keeps its low 32 bits; for example 4294967301,
		// which is 2^32 + 5, comes back as 5.
		return (int)size;
	}


	private static void ajc$preClinit()
	{
		// Builds one method-execution static part per public method from its name, declaring type
		// and return type; none of these methods takes parameters, so those fields are empty.
		final Factory factory = new Factory("WCM_EditionIterator.java", WCM_EditionIterator.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionIterator",
				"", "", "", "boolean"), 52);
		ajc$tjp_1 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionIterator",
				"", "", "", "com.ibm.workplace.wcm.api.editions.Edition"), 60);
		ajc$tjp_2 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionIterator",
				"", "", "", "void"), 68);
		ajc$tjp_3 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.editions.query.WCM_EditionIterator",
				"", "", "", "int"), 76);
	}
}
