/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * The viewer's function-call manager: it keeps the functions that extensions register and
 * evaluates one for a compute of the form.
 */
package com.PureEdge.xfdl;

import com.PureEdge.IFSUserDataHolder;
import com.PureEdge.error.UWIException;

import java.util.HashMap;
import java.util.Map;

public class FunctionCalls implements FunctionCallManager {
	/** the compute command of evaluate */
	private static final short COMPUTE = 1;

	private final Map functions = new HashMap();

	public Object getDefaultListener() {
		return this;
	}

	public void registerFunctionCall(FunctionCall theFunctionCall, String thePackageName,
			String theFunctionName, int theFunctionID, int theFlags, String theParameters,
			int theVersion, String theDescription) {
		functions.put(thePackageName + "." + theFunctionName, new Object[] { theFunctionCall, new Integer(theFunctionID) });
	}

	public boolean isRegistered(String theName) {
		return functions.containsKey(theName);
	}

	/** Evaluates package.function with the literal arguments for the compute of the node; the result is the node's literal. */
	public void compute(FormNode theForm, FormNode theComputeNode, String theName, String[] theArgs) throws UWIException {
		Object[] function = (Object[]) functions.get(theName);
		if (function == null)
			throw new UWIException("no function " + theName + " is registered");
		FormNodeP[] args = new FormNodeP[theArgs.length];
		for (int i = 0; i < args.length; i++)
			args[i] = theForm.newLiteral(theArgs[i]);
		int dot = theName.indexOf('.');
		((FunctionCall) function[0]).evaluate(theName.substring(0, dot), theName.substring(dot + 1),
				((Integer) function[1]).intValue(), 0, COMPUTE, theForm, theComputeNode,
				new IFSUserDataHolder(), new IFSUserDataHolder(), args, theComputeNode);
	}
}
