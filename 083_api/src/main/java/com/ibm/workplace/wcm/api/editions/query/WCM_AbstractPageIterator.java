/*
 * Splits a one-pass source iterator into fixed-size pages and hands each page to a subclass as a
 * result iterator. The constructor moves the source forward to the requested first page. Each next
 * call then takes up to one page of items and wraps them in EditionResultIterator for
 * createResultIterator. Skipping and paging share m_currentPage and the same source, so pages can
 * only move forward.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.editions.EditionServiceImpl;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.query.PageIterator;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.services.editions.EditionsException;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Internal implementation of Editions Services.
 *
 * @ibm-private
 */

public abstract class WCM_AbstractPageIterator<T,D> implements PageIterator<T> {
	
	public final EditionServiceImpl 		m_service;					// Editions Service
	final int 								m_pageSize;					// Page size
	final Iterator<D>						m_iter;						// Edition iterator
	/**
	 * Because next increments this before reading, after next returns page 1 the counter holds 2,
	 * the page the next call will return.
	 */
	int 									m_currentPage = 1;			// Current page position (starts at 1)
	
	public WCM_AbstractPageIterator(EditionServiceImpl p_service, Iterator<D> data, int resultsPerPage, int firstPage) {
		m_pageSize = resultsPerPage;
		m_iter = data;
		m_service = p_service;
		
		// skip to the first page
		skipToPage(firstPage);
	}

	public int getPageSize() {
		return m_pageSize;
	}

	public ResultIterator<T> seekToPage(int p_page) throws QueryStructureException, IllegalArgumentException {
		// Validate the page number
		if(p_page < m_currentPage) {
			// Earlier pages cannot be reached again because the source iterator cannot rewind.
			throw new IllegalArgumentException(ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_PARAM_PAGE_TOO_SMALL"));
		}
		skipToPage(p_page);
		
		// The result of hasNext is ignored, so if the source is exhausted, next still returns an
		// empty page.
		hasNext();
		return next();
	}

	/**
	 * Advance the current pointer to the given page that is the first page of the results to be returned.
	 * @param pageNum the page number (page numbers start at 1..)
	 */
	void skipToPage(int pageNum) 
	{
		// With page size 10 and a counter of 1, a target of 3 skips 20 items and leaves the
		// counter at 3. An empty source stops the loop early and leaves the counter lower.
		while(m_currentPage < pageNum) {
			// at the end ?
			if(!m_iter.hasNext())
				return;
			
	        // skip over one page
	        for (int i = 0; i < m_pageSize; i++) 
	        {
	        	if(m_iter.hasNext() == true) 
	        	{
	        		m_iter.next();
	        	} 
	        	else 
	        	{
	        		break;
	        	}
	        }
	        // A short last page still counts as one page.
	        m_currentPage = m_currentPage + 1;
		}
	}

	public boolean hasNext() {
		return m_iter.hasNext();
	}

	public ResultIterator<T> next() throws QueryStructureException {
		m_currentPage = m_currentPage + 1;		

		// A negative page size makes this constructor throw IllegalArgumentException.
		List<D> pageEditions = new ArrayList<D>(m_pageSize);

        for (int i = 0; i < m_pageSize; i++) 
        {
        	if(m_iter.hasNext() == true) 
        	{
    			pageEditions.add(m_iter.next());
        	} 
        	else 
        	{
        		break;
        	}
        }
		try {
			return createResultIterator(new EditionResultIterator<D>(pageEditions));
		} catch (WCMException e) {
			// Only the message is kept; the original exception is not chained.
			throw new QueryStructureException(e.getMessage());
		}        
	}
	protected abstract ResultIterator<T> createResultIterator(EditionResultIterator<D> results) throws WCMException;

	
	public static class EditionResultIterator<D> implements EditionsIterator<D> {

		final int size;
		final Iterator<D> editionsIterator;

		EditionResultIterator(Collection<D> data) {
			// The size is taken when the page is built, so it stays fixed however far iteration
			// gets.
			size = data.size();
			this.editionsIterator = data.iterator();

		}
		public boolean hasNext() {
			return editionsIterator.hasNext();
		}

		public D next() {
			return editionsIterator.next();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public EditionsException getError() {
			// This always returns null, so no error is reported.
			return null;
		}

		public long getSize() {
			return size;
		}
	}

}
