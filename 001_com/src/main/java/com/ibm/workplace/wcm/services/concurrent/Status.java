package com.ibm.workplace.wcm.services.concurrent;

import java.util.Collection;
import java.util.List;

/**
 * Work status details. As the work item is performed, it will be updated with the status
 * in bounds and outbound of the worker.  
 * @param <T> The Types being processed
 */
public interface Status<T>
{
	public String getName();
	
	public boolean isComplete();
	
	public void setComplete(boolean isComplete);
	
	public Collection<Result<T>> getResults();
	
	public void addResult(Result<T> result);
	
	public void addResults(List<Result<T>> resultList);
	
	public int getItemsProcessed();	
	
	/**
	 * Only the finish time is settable here; the start time is read-only through this interface.
	 */
	public void setFinishTime(long finishTime);
	
	public long getStartTime();
	
	public Class<T> getProcessedType();
}
