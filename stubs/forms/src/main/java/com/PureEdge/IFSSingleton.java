/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer stand-in (com.PureEdge.Viewer) hosts the extensions.
 */
package com.PureEdge;

import com.PureEdge.xfdl.FormNode;
import com.PureEdge.xfdl.FunctionCallManager;
import com.PureEdge.xfdl.FunctionCalls;
import com.PureEdge.xfdl.XFDL;

/**
 * Entry to the viewer's singletons: the function-call manager where extensions register their
 * functions, and the form interface that creates nodes.
 */
public class IFSSingleton {
	private static final FunctionCalls FUNCTION_CALLS = new FunctionCalls();

	public static FunctionCallManager getFunctionCallManager() {
		return FUNCTION_CALLS;
	}

	public static XFDL getXFDL() {
		return FormNode.INTERFACE;
	}
}
