/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.ifx;

import com.PureEdge.error.UWIException;

/** The viewer's extension manager, where extensions register the interfaces they implement. */
public interface IFX {

	void registerInterface(Object theObject, String theInterfaceName, int theInterfaceVersion,
			int theMinVersion, int theCurrentVersion, int theFlags, Object theUserData,
			Object theListener) throws UWIException;
}
