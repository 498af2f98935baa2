/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.error;

/** Error raised by the viewer's API and by extensions. */
public class UWIException extends Exception {

	public UWIException(String message) {
		super(message);
	}
}
