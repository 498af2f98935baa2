package com.selmevio.pluto.util;

import com.selmevio.util.ResourceBundleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * <p>This class implements {@link java.util.Iterator java.util.Iterator} and allows items from multiple
 *      Iterators to be iterated as a single Iterator. </p>
 * <p>In addition to the not applicable restrictions listed in Iterator, the results of iteration are not
 * guaranteed to be meaningful if items are added or removed from the underlying iterators while this Iterator is in use.</p>
 */
public class MultipleIterator<X> implements Iterator<X>, Serializable {

    /**
     * Stays null when the constructor receives null; hasNext then returns false and next throws
     * NoSuchElementException.
     */
    private List<Iterator<X>> m_iteratorList = null;

	/**
	 * Index of the first iterator that may still have items. It only moves forward, so exhausted
	 * iterators are never polled again.
	 */
	private int m_currentIteratorIdx = 0;

	/**
	 * <p>Constructor. Constructs this iterator, using the provided list of iterators.</p>
	 * @param iterators the list of iterators. List must not contain any null items. The order of the
	 *        iterators in the list defines the order of the items of this Iterator, but no guarantee is given as the ordering
	 *        of the underlying Iterators' contents. The list is copied.
	 */
	  public MultipleIterator( final List<Iterator<X>> iterators ) throws IllegalArgumentException {
		  if( iterators != null ) {
			  for (int i = 0; i < iterators.size(); i++) {
				Iterator iterator =  (Iterator)iterators.get(i);
				if( iterator == null )
					throw new IllegalArgumentException(ResourceBundleUtils.getString("com.selmevio.pluto.util.util", "SERV_LIST_MUST_ONLY_CONTAIN_ITERATORS") );
			  }

			  // The list is copied, so later changes to the caller's list do not affect iteration,
			  // but the underlying iterators are shared with the caller.
			  m_iteratorList = new ArrayList<Iterator<X>>( iterators );
		  }
	  }


	/* (non-Javadoc)
	 * @see java.util.Iterator#hasNext()
	 */
	  public boolean hasNext() {
		boolean found = false;
				if( m_iteratorList != null ) {
					// Skips exhausted iterators and stores the index of the first one with items,
					// so next starts there.
					for (int i = m_currentIteratorIdx; i < m_iteratorList.size(); i++) {
						Iterator iterator =  (Iterator)m_iteratorList.get(i);
						if( iterator.hasNext() ) {
							found = true;
							m_currentIteratorIdx = i;
							break;
						}
					}
				}

	        return found;
	  }


	/* (non-Javadoc)
	 * @see java.util.Iterator#next()
	 */
	  public X next(){
		  X obj =  null;
		  if( m_iteratorList != null ) {
				for (int i = m_currentIteratorIdx; i < m_iteratorList.size(); i++) {
					Iterator<X> iterator =  m_iteratorList.get(i);
					if( iterator.hasNext() ) {
						obj = iterator.next();
						m_currentIteratorIdx = i;
						break;
					}
				}
		  }

		  if(obj==null) {
			  throw new NoSuchElementException();
		  }

		  return obj;
	  }


	/* (non-Javadoc)
	 * @see java.util.Iterator#remove()
	 */
	  public void remove() throws UnsupportedOperationException, IllegalStateException {
		  // not supported
		  throw new UnsupportedOperationException();
	  }
}
