/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge;

/** Out parameter holding a list of short values. */
public class ShortListHolder {
	public short[] value;
}
