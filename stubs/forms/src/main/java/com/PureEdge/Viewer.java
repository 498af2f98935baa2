/*
 * Stand-in for the forms viewer (com.PureEdge), which no registry serves: a plain host for its
 * extensions. It loads the extensions given, opens a form from an XFDL file, evaluates once, in
 * document order, each compute that calls a function an extension registered
 * (package.function('literal', ...)), saves the form and ends: the windows that the extensions
 * left open are disposed, so that nothing keeps the process.
 */
package com.PureEdge;

import com.PureEdge.error.UWIException;
import com.PureEdge.ifx.Extensions;
import com.PureEdge.xfdl.FormNode;
import com.PureEdge.xfdl.FunctionCalls;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Viewer {
	private static final Pattern CALL = Pattern.compile("\\s*(\\w+\\.\\w+)\\s*\\((.*)\\)\\s*");
	private static final Pattern LITERAL = Pattern.compile("'([^']*)'|\"([^\"]*)\"");

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: Viewer <extension class>[,<extension class>...] <form.xfdl> <saved form.xfdl>");
			System.exit(2);
		}
		Extensions extensions = new Extensions();
		for (StringTokenizer st = new StringTokenizer(args[0], ","); st.hasMoreTokens();)
			extensions.load(st.nextToken());
		System.out.println("Extensions registered: " + extensions.getInterfaces());
		FormNode form = FormNode.open(new File(args[1]));
		compute(form, form);
		form.save(new File(args[2]));
		System.out.println("Saved " + args[2]);
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			windows[i].dispose();
	}

	private static void compute(FormNode form, FormNode node) throws UWIException {
		String compute = node.getAttribute(null, "compute");
		Matcher call = compute != null ? CALL.matcher(compute) : null;
		FunctionCalls functions = (FunctionCalls) IFSSingleton.getFunctionCallManager();
		if (call != null && call.matches() && functions.isRegistered(call.group(1))) {
			List literals = new ArrayList();
			for (Matcher m = LITERAL.matcher(call.group(2)); m.find();)
				literals.add(m.group(1) != null ? m.group(1) : m.group(2));
			System.out.println("Computing " + compute);
			functions.compute(form, node, call.group(1), (String[]) literals.toArray(new String[literals.size()]));
		}
		for (FormNode child = (FormNode) node.getChildren(); child != null; child = (FormNode) child.getNext())
			compute(form, child);
	}
}
