package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This iterator allows the implode method of ObjectTransformer to return 
 * <code>null</code> in addition to valid objects.  A null value is used to
 * indicate that an individual JCR node should not be added to the query result.
 * <p>
 * As an example, the implode method of ContentTransformer returns <code>null</code>
 * for virtualized nodes not associated with a portal layout.   
 * 
 */

public class ResultIteratorImpl<X> extends AbstractResultIterator<X> {
	
	//-------------------------------------------------------------------------
	// static member
	//-------------------------------------------------------------------------
	
	private interface ResultVerifier {
		/**
		 * Returning false drops the object from the iteration.
		 */
		public boolean verify(Object p_object);
	}
	
	/** the result verifier for WCM objects */
	private final static ResultVerifier OBJECT_VERIFIER = new ResultVerifier() {

		public boolean verify(Object p_object) {
			if (p_object == null) {
				return false;
			}
			// getVerifier chooses this verifier only for Controllable classes, so the assert holds
			// for every call made from this class.
			assert (p_object instanceof Controllable) :
				"p_object should be of type Controllable (" + p_object.getClass() + ")";
			IdentityReference ref = ((Controllable)p_object).extractReference();
			// A result is kept only if it has a reference with a non-empty ID and a type class.
			return (ref != null && !StringUtils.isEmpty(ref.getID()) && ref.getTypeClass() != null);
		}
		
	};

	/** the result verifier for object summaries */
	private final static ResultVerifier SUMMARY_VERIFIER = new ResultVerifier() {

		public boolean verify(Object p_object) {
			if (p_object == null) {
				return false;
			}
			assert (p_object instanceof ObjectSummary) :
				"p_object should be of type ObjectSummary (" + p_object.getClass() + ")";
			IdentityReference ref = ((ObjectSummary)p_object).getIdentityReference();
			return (ref != null && !StringUtils.isEmpty(ref.getID()) && ref.getTypeClass() != null);
		}
		
	};
	
	/** the null verifier, which does not verify anything */
	private final static ResultVerifier NULL_VERIFIER = new ResultVerifier() {

		public boolean verify(Object p_object) {
			return true;
		}
		
	};

	//-------------------------------------------------------------------------
	// member
	//-------------------------------------------------------------------------
	/** 
	 * the iterator to fill this result iterator
	 */
	private Iterator<X> m_iterator = null;

	/** 
	 * the prefetched object in the iteration
	 */
	private X m_next = null;
	
	//-------------------------------------------------------------------------
	// constructor
	//-------------------------------------------------------------------------
	
	/**
	 * Constructor
	 * @param p_result        query result
	 */
	public ResultIteratorImpl(Iterator<X> p_result, long size) {
		m_iterator = p_result;
		// The long is narrowed to int, so sizes above Integer.MAX_VALUE wrap. The size is also
		// taken as given: results dropped by verification are not subtracted.
		m_size = (int) size;
		
		// prefetch first element
		m_next = getNext();
	}
	
	//-------------------------------------------------------------------------
	// implementation
	//-------------------------------------------------------------------------
	
	/**
	 * gets the next object in the iterator
	 * 
	 * @return the next object
	 */
	@SuppressWarnings("unchecked") // cast to X is performed via generics
	private X getNext() {
		// A null from the source is skipped like an unverified result, because null is also the
		// end-of-results marker. Source elements after a null are still reached.
		Object o = null;
		if (m_iterator.hasNext()) {
			o = m_iterator.next();
		}
		
		// determine object type
		while (o == null || !getVerifier(o.getClass()).verify(o)) {
			// drop results that cannot be verified
			if (m_iterator.hasNext()) {
				o = m_iterator.next();
			} else {
				o = null;
				break;
			}
		}
		return (X) o;
	}

	/**
	 * determines the result verifier according to given type
	 * 
	 * @param p_resultClass   type of object to verify
	 * @return the result verifier for the given object
	 */
	private ResultVerifier getVerifier(Class<?> p_resultClass) {
		// determine object type
		if (Controllable.class.isAssignableFrom(p_resultClass)) {
			return OBJECT_VERIFIER;
		} else if (ObjectSummary.class.isAssignableFrom(p_resultClass)) {
			return SUMMARY_VERIFIER;
		} else {
			return NULL_VERIFIER;
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.ResultIterator#hasNext()
	 */
	public boolean hasNext() {
		// Relies on the prefetched element, so this iterator never yields null.
		return (m_next != null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.query.ResultIterator#next()
	 */
	public X next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
	
		X result = m_next;
		// Fetches the following element before returning, so skipping unverified results happens
		// here rather than in hasNext.
		m_next = getNext();
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		throw new UnsupportedOperationException();  // not implemented since it hardly makes sense
	}

	//-------------------------------------------------------------------------
	// AbstractResultIterator extensions
	//-------------------------------------------------------------------------

	/**
	 * @param error the error to set
	 */
	public void setError(RepositoryException error) {
		// Only records the error for callers; iteration is not affected.
		m_error = error;
	}
	
}
