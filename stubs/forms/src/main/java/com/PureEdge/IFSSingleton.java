/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge;

import com.PureEdge.xfdl.FunctionCallManager;
import com.PureEdge.xfdl.XFDL;

/**
 * Entry to the viewer's singletons. Outside the viewer there are none, so both answer null,
 * as the viewer does before it has started them.
 */
public class IFSSingleton {

	public static FunctionCallManager getFunctionCallManager() {
		return null;
	}

	public static XFDL getXFDL() {
		return null;
	}
}
