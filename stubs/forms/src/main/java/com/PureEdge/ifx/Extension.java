/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.ifx;

import com.PureEdge.error.UWIException;

/** An extension the viewer loads and initializes. */
public interface Extension {

	void extensionInit(IFX ifxMan) throws UWIException;
}
