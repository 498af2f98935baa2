/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.xfdl;

import com.PureEdge.error.UWIException;

/** The viewer's form interface; creates nodes relative to an existing one. */
public interface XFDL {

	FormNodeP create(FormNodeP theNode, int theWhere, String theType, String theLiteral,
			String theCompute, String theIdentifier) throws UWIException;
}
