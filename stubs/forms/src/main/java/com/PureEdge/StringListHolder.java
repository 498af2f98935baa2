/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge;

/** Out parameter holding a list of string values. */
public class StringListHolder {
	public String[] value;
}
