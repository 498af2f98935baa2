/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * The viewer's extension manager: it loads an extension class, initializes it, and keeps the
 * interfaces that extensions register.
 */
package com.PureEdge.ifx;

import java.util.ArrayList;
import java.util.List;

public class Extensions implements IFX {
	private final List interfaces = new ArrayList();

	public void registerInterface(Object theObject, String theInterfaceName, int theInterfaceVersion,
			int theMinVersion, int theCurrentVersion, int theFlags, Object theUserData,
			Object theListener) {
		interfaces.add(theInterfaceName + " (" + theObject.getClass().getName() + ")");
	}

	public void load(String theClassName) throws Exception {
		((Extension) Class.forName(theClassName).newInstance()).extensionInit(this);
	}

	/** What the extensions registered, each as interface (class). */
	public List getInterfaces() {
		return interfaces;
	}
}
