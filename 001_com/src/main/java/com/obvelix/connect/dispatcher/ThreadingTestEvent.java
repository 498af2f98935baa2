package com.obvelix.connect.dispatcher;

/**
 * {@link ThreadingTestEvent} is a dummy event used for testing purposes only.
 */
public class ThreadingTestEvent
	extends SelmevioEvent {
	/**
	 * Construct a new <code>ThreadingTestEvent</code> object.
	 */
	public ThreadingTestEvent(final Object source) {
		// The source is passed to SelmevioEvent unchanged; no state is added.
		super(source);
	}
}
