package com.obvelix.connect.dispatcher;

import com.selmevio.util.SelmevioException;

/**
 * {@link SchedulerException} wraps (checked) exceptions raised during scheduler
 */
public class SchedulerException
	extends SelmevioException {
	public SchedulerException(final String message) {
		super(message);
	}

	/**
	 * Keeps the cause so the wrapped checked exception stays reachable.
	 */
	public SchedulerException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
