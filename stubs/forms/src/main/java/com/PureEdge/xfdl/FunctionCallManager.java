/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.xfdl;

import com.PureEdge.error.UWIException;

/** Registry of the form functions the viewer can call. */
public interface FunctionCallManager {

	Object getDefaultListener() throws UWIException;

	void registerFunctionCall(FunctionCall theFunctionCall, String thePackageName,
			String theFunctionName, int theFunctionID, int theFlags, String theParameters,
			int theVersion, String theDescription) throws UWIException;
}
