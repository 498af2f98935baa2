/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.xfdl;

import com.PureEdge.IFSUserDataHolder;
import com.PureEdge.ShortHolder;
import com.PureEdge.ShortListHolder;
import com.PureEdge.StringHolder;
import com.PureEdge.StringListHolder;
import com.PureEdge.error.UWIException;

/** A package of form functions that the viewer evaluates and describes. */
public interface FunctionCall {

	void evaluate(String thePackageName, String theFunctionName, int theFunctionID,
			int theFunctionInstance, short theCommand, FormNodeP theForm, FormNodeP theComputeNode,
			IFSUserDataHolder theFunctionData, IFSUserDataHolder theFunctionInstanceData,
			FormNodeP[] theArgList, FormNodeP theResult) throws UWIException;

	void help(String thePackageName, String theFunctionName, int theFunctionID,
			IFSUserDataHolder theFunctionData, StringHolder theQuickDesc, StringHolder theFunctionDesc,
			StringHolder theSampleCode, StringListHolder theArgsNameList, StringListHolder theArgsDescList,
			ShortListHolder theArgsFlagList, StringHolder theRetValDesc, ShortHolder theRetValFlag)
			throws UWIException;
}
