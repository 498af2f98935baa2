/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge;

/** Holds the user data the viewer keeps for a function or one of its instances. */
public class IFSUserDataHolder {
	public Object value;
}
