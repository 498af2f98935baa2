/*
 * Adapts a ResultIterator, DocumentIdIterator, DocumentIterator or list of DocumentIds into a
 * ResultIterator whose elements are API objects, turning identity references into DocumentIds and
 * controllables into Items through the workspace. Each public method builds a join point and,
 * unless one of the aspect's cflow counters is already valid, hands a closure over its static body
 * to WCMAPIWorkspaceAspect's around advice; otherwise it calls the body directly. Every body
 * raises counter 0 while it runs, so calls nested inside it bypass the advice. The size is fixed
 * at construction.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Document;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.DocumentIdIterator;
import com.ibm.workplace.wcm.api.DocumentIterator;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WCM_Workspace;
import com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**   
 * Implementation of the ResultIterator that converts the underlying
 * results into API objects.
 */
public class WCM_ResultIterator<T> implements ResultIterator<T>, WCM_WorkspaceRetriever
{
    /**
     * Static descriptions of the executions of getSize, hasNext, next, remove and getWorkspace, in
     * that order; set once by ajc$preClinit and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    /**
     * Fills the five static parts when the class loads, so that Factory.makeJP never receives an
     * unset descriptor.
     */
    static
    {
        ajc$preClinit();
    }

    private static final Logger s_log = WCMLogger.getLogger(WCM_ResultIterator.class);

    /**
     * Raw result source; the runtime type of each element it yields decides how next converts it.
     * Only next and hasNext read it.
     */
    private Iterator<?> m_iterator;
    /**
     * Used by next to resolve references into DocumentIds and wrap controllables as Items, and
     * returned by getWorkspace.
     */
    private WCM_Workspace m_workspace;
    /**
     * Total count captured once at construction; next never decrements it, so getSize reports the
     * full size, not the number of elements remaining.
     */
    private int m_size;

	/**
	 * Create an instance of WCM_ResultIterator with the given iterator.
	 * 
	 * @param p_iterator the source iterator.
	 * @param p_workspace the workspace used to retrieve the DocumentIds.
	 */
	public WCM_ResultIterator(ResultIterator<?> p_iterator, WCM_Workspace p_workspace)
	{
		m_iterator = p_iterator;
		m_workspace = p_workspace;
		// Size is read from the source once here; later changes to the source are not reflected.
		m_size = p_iterator.getSize();
	}

	/**
	 * Create an instance of WCM_ResultIterator with the given iterator.
	 * 
	 * @param p_iterator the source iterator.
	 * @param p_workspace the workspace used to retrieve the DocumentIds.
	 */
	public WCM_ResultIterator(DocumentIdIterator p_iterator, WCM_Workspace p_workspace)
	{
		m_iterator = p_iterator;
		m_workspace = p_workspace;
		// For an id iterator the total comes from its getCount.
		m_size = p_iterator.getCount();
	}
	/**
	 * Create an instance of WCM_ResultIterator with the given iterator.
	 * 
	 * @param p_iterator
	 *            the source iterator.
	 * @param p_size
	 *            the number of objects in the source iterator.
	 * @param p_workspace
	 *            the workspace used to retrieve the DocumentIds.
	 */
	public WCM_ResultIterator(DocumentIterator p_iterator, int p_size, WCM_Workspace p_workspace)
	{
		m_iterator = p_iterator;
		m_workspace = p_workspace;
		// The caller's p_size is stored as given; nothing checks it against the number of elements
		// the iterator actually yields.
		m_size = p_size; 
	}
	/**
	 * Create an instance of WCM_ResultIterator with the given list.
	 * 
	 * @param p_list the source list.
	 * @param p_workspace the workspace used to retrieve the DocumentIds.
	 */
	public WCM_ResultIterator(List<DocumentId> p_list, WCM_Workspace p_workspace)
	{
		// List elements are DocumentIds, so next passes each one through unchanged; m_size is the
		// list size at this moment.
		m_iterator = p_list.iterator();
		m_workspace = p_workspace;
		m_size = p_list.size();
	}
 
		
	/**
	 * Get the number of objects referenced by the ResultIterator.
	 * @return the number of objects referenced by the ResultIterator.
	 */
    @Override
    @Deprecated
	public int getSize()
	{
		// A new join point is built on every call, describing this execution for the advice.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			// The advice may run the body through the closure; its Object result is unboxed back
			// to int.
			return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ResultIterator$AjcClosure1(state), point));
		}
		return getSize_aroundBody0(this, point);
	}

    /**
	 * Check whether another object is referenced by the ResultIterator.
	 * @return <boolean> true if an object exists.
	 */
    @Override
	public boolean hasNext()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		// Same routing as getSize: advice only when neither counter is valid.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ResultIterator$AjcClosure3(state), point));
		}
		return hasNext_aroundBody2(this, point);
	}

    /**
	 * Get the next object referenced by the ResultIterator.
	 * @return <T> the next object.
	 */
    @Override
	public T next()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			// The advice's Object result is cast unchecked to T; the actual type depends on the
			// source element, as decided in next_aroundBody4.
			return (T) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ResultIterator$AjcClosure5(state), point);
		}
		return (T) next_aroundBody4(this, point);
	}

    /**
	 * Not implemented.
	 */
    @Override
	public void remove()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			// The advice's return value is ignored because remove is void.
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ResultIterator$AjcClosure7(state), point);
			return;
		}
		remove_aroundBody6(this, point);
	}

	/** 
	 * Get the workspace instance.
	 */
    @Override
	public WCM_Workspace getWorkspace()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_ResultIterator$AjcClosure9(state), point);
		}
		return getWorkspace_aroundBody8(this, point);
	}

	/**
	 * Counter 0 stays raised while the body runs and is lowered in finally even on exception,
	 * keeping the nesting check in the public methods balanced.
	 */
	static final int getSize_aroundBody0(WCM_ResultIterator p_self, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_self.m_size;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Delegates straight to the source; testing for more elements needs no conversion.
	 */
	static final boolean hasNext_aroundBody2(WCM_ResultIterator p_self, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_self.m_iterator.hasNext();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Converts one source element. Types are checked in the order IdentityReference, DocumentId,
	 * Controllable, Document, so an object matching several takes the first branch. Any other type
	 * yields null instead of an exception, logged only at FINE.
	 */
	static final Object next_aroundBody4(WCM_ResultIterator p_self, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			Object nextObject = null;
			try
			{
				// Past the end, whatever the source iterator throws propagates unchanged.
				Object currentResult = p_self.m_iterator.next();
				if (currentResult instanceof IdentityReference)
				{
					IdentityReference currentItemReference = (IdentityReference) currentResult;
					
					// Resolves the reference's ID to a DocumentId through the workspace.
					DocumentId nextDocumentId = p_self.m_workspace.createDocumentId(currentItemReference.getID());
					nextObject = nextDocumentId;
				}
				else if (currentResult instanceof DocumentId)
				{
					nextObject = currentResult;
				}
				else if (currentResult instanceof Controllable)
				{
					Controllable resultControllable = (Controllable) currentResult;
					
					// Wraps the controllable in an Item through the workspace.
					Item nextItem = p_self.m_workspace.createControllableWrapper(resultControllable, false);
					nextObject = nextItem;
				}
				else if (currentResult instanceof Document)
				{
					nextObject = currentResult;
				}
				else
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.fine("Object is not a Controllable or an IdentityReference:" + currentResult);
					}
				}
			}
			catch (DocumentCreationException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Could not create Document: " + nextObject, e);
				}
				// Iterator.next cannot declare checked exceptions, so creation failures are
				// rethrown unchecked with the original as cause.
				throw new RuntimeException(e);
			}
			catch (DocumentIdCreationException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "Could not create Document: " + nextObject, e);
				}
				throw new RuntimeException(e);
			}
			// A null result means the element's type matched none of the four branches.
			return nextObject;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Always throws UnsupportedOperationException; the counter is still lowered in finally.
	 */
	static final void remove_aroundBody6(WCM_ResultIterator p_self, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			throw new UnsupportedOperationException();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns the workspace given at construction, which may be null if the caller passed null.
	 */
	static final WCM_Workspace getWorkspace_aroundBody8(WCM_ResultIterator p_self, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return p_self.m_workspace;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds the five static parts describing method executions of this class; called only from
	 * the static initializer, before any join point is made.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_ResultIterator.java", WCM_ResultIterator.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.query.WCM_ResultIterator", "", "", "",
				"int"), 106);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.query.WCM_ResultIterator", "", "", "",
				"boolean"), 112);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.query.WCM_ResultIterator", "", "", "",
				"java.lang.Object"), 119);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.query.WCM_ResultIterator", "", "", "",
				"void"), 181);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.query.WCM_ResultIterator", "", "",
				"", "com.ibm.workplace.wcm.api.WCM_Workspace"), 189);
	}
}
