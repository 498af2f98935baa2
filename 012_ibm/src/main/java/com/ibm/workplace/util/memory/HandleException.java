package com.ibm.workplace.util.memory;

import com.ibm.workplace.util.exception.AntException;

/******************************************************************************
 * Exception related to handles.
 *
 */
public class HandleException extends AntException
{
	/**
	 * Constructs a handle exception.
	 * @param subDesc sub description.
	 */
	protected HandleException(String subDesc)
	{
		// Messages carry a prefix; for example, Reclaimed gives "Handle:Reclaimed".
		super("Handle:"+subDesc);
	}

	/******************************************************************************
	 * Reclaimed.
	 *
	 */
	public static class Reclaimed extends HandleException
	{
		/**
		 * Constructs a reclaimed exception.
		 */
		public Reclaimed()
		{
			// Thrown by HandleImpl.get() and lock() when the soft reference was cleared and the
			// handle is not locked.
			super("Reclaimed");
		}
	}

	/******************************************************************************
	 * Not reclaimed.
	 *
	 */
	public static class NotReclaimed extends HandleException
	{
		/**
		 * Constructs a not reclaimed exception
		 */
		public NotReclaimed()
		{
			super("Not Reclaimed");
		}
	}
}
