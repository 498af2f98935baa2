package com.ibm.workplace.wcm.api.editions.query;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.editions.Edition;
import com.ibm.workplace.wcm.api.editions.EditionServiceImpl;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Iterator;

/**
 * Page iterator over edition query results; each page is exposed as a WCM_EditionIterator that
 * shares the one edition service.
 */
public class WCM_EditionPageIterator
		extends WCM_AbstractPageIterator<Edition, EditionData>
{
	/**
	 * Constructor. 
	 * 
	 * @param p_service The edition query service implementation
	 * @param p_iter Iterator from the query 
	 * @param p_batchSize The length of the page (in number of results)
	 * @param p_pageNumber The first page number
	 */
	public WCM_EditionPageIterator(
			final EditionServiceImpl p_service,
		    final Iterator<EditionData> p_iter,
		    final int p_batchSize,
		    final int p_pageNumber)
	{
		super(p_service, p_iter, p_batchSize, p_pageNumber);
	}


	@Override
	protected ResultIterator<Edition> createResultIterator(
		    final WCM_AbstractPageIterator.EditionResultIterator<EditionData> iter)
	{
		// The counter is held around each step so any advised method reached from here takes the
		// direct path; finally lowers it even if a step throws.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		EditionServiceImpl service;
		try
		{
			service = this.m_service;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new WCM_EditionIterator(service, iter);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
}
