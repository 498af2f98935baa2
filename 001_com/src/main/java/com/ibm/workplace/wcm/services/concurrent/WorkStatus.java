package com.ibm.workplace.wcm.services.concurrent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Work status details. As the work item is performed, it will be updated with the status
 * in bounds and outbound of the worker.  
 * @param <T> The Types being processed
 */
public class WorkStatus<T> implements Status<T> 
{
	private String m_name = null;
	private Class<T> m_type = null;
	/**
	 * A concurrent queue lets several workers add results without locking, kept in insertion
	 * order; a null result throws NullPointerException.
	 */
	private ConcurrentLinkedQueue<Result<T>> m_results = new ConcurrentLinkedQueue<Result<T>>();
	/**
	 * Volatile, so a flag or time set by one thread is seen by threads reading it.
	 */
	private volatile boolean m_isComplete = false;
	/**
	 * Both times stay -1 until set, since the constructor sets neither.
	 */
	private volatile long m_startTime = -1;
	private volatile long m_finishedTime = -1;
	
	/**
	 * CTOR
	 */
	public WorkStatus(String name, Class<T> type)
	{
		m_name = name;	
		m_type = type;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#getName()
	 */
	public String getName()
	{
		return m_name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#isComplete()
	 */
	public boolean isComplete()
	{		
		return m_isComplete;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#setComplete(boolean)
	 */
	public void setComplete(boolean isComplete)
	{
		m_isComplete = isComplete;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#getResults()
	 */
	public Collection<Result<T>> getResults() 
	{
		// A read-only view of the live queue, so it shows results added later.
		return Collections.unmodifiableCollection(m_results);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#addResult(com.ibm.workplace.wcm.services.concurrent.Result)
	 */
	public void addResult(Result<T> result) 
	{
		m_results.add(result);	
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#addResults(java.util.List)
	 */
	public void addResults(List<Result<T>> resultList)
	{
		m_results.addAll(resultList);			
	}

	/**
	 * @see com.ibm.workplace.wcm.services.concurrent.Status#getItemsProcessed()
	 */
	public int getItemsProcessed()
	{
		// size walks the whole queue and may be inexact while workers are still adding.
		return (m_results == null) ? 0 : m_results.size();
	}
	
	/**
	 * Get the typed for the processing result.
	 */
	public Class<T> getProcessedType()
	{
		return m_type;	
	}

	/**
	 * Get start time. 
	 */
	public long getStartTime()
	{		
		return m_startTime;
	}
	
	/**
	 * Set the start time.
	 * @param startTime The time when the processing started
	 */
	public void setStartTime(long startTime)
	{
		m_startTime = startTime;	
	}

	/**
	 * Set time when the worker completed execution.
	 * @param finishedTime The time when the processing completed
	 */
	public void setFinishTime(long finishedTime)
	{
		m_finishedTime = finishedTime;	
	}

	/**
	 * Get finished time. 
	 */
	public long getFinishedTime()
	{
		return m_finishedTime;
	}
	
		

}
