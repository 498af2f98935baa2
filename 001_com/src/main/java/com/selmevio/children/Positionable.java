/*
 * Contract for objects that expose a boxed Double position to read and replace.
 */
package com.selmevio.children;

public interface Positionable {
	Double getPosition();
	void setPosition(Double n_position);
}
