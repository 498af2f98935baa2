/*
 * Project prototype that sets its publish option by delegating to inherited project logic.
 */
package com.ibm.workplace.wcm.api;

public class WCM_ProjectPrototype
	extends WCM_AbstractProject
	implements ProjectPrototype
{
//implementation of interface
	public void
	setPublishOption(Project.PublishOptions p_publishOption)
	{
		doSetPublishOption(p_publishOption);
	}
	/**
	 * Package-private, so only classes in this package can create prototypes.
	 */
	WCM_ProjectPrototype()
	{
	}
}
