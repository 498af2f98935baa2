/*
 * Holds one process-wide NavigationController in a static field, and getControllerInstance returns
 * null until initializeController has been called.
 */
package com.ibm.workplace.elearn.navigation;

public class NavigationManager
{
	private static NavigationController controller = null;
	
	public static void initializeController(NavigationController ctrl)
	{
		controller = ctrl;
	}
	
	public static NavigationController getControllerInstance()
	{
		return controller;
	}
}
