package com.ibm.workplace.wcm.services.versioning;

import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;

import java.util.Date;

/**
 * This is an abstract class for schedulables that version the items
 * of a library in batch.
 *
 */
public abstract class BatchVersionSchedulable extends AbstractSchedulable
{
	private static final long serialVersionUID = 1L;

	public BatchVersionSchedulable(Library p_libraryToIterate)
	{
		// Every instance passes the same class name, the library id and the current time.
		// p_libraryToIterate must not be null.
		super(BatchVersionSchedulable.class.getName() , p_libraryToIterate.getId(), new Date());
	}
	
	
	/**
	 * Returns the current count of the batch.
	 */
	public abstract int getCurrentCount();
}
