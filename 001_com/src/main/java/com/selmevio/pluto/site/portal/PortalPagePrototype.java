/*
 * Subclass of PortalPage that adds no behaviour: its default and PersistencyConstructorArgument
 * constructors both pass straight through to the matching PortalPage constructors.
 */
package com.selmevio.pluto.site.portal;

import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * basic prototype Portal page
 */
public class PortalPagePrototype extends PortalPage 
{
	static
	{
		new ObjectCreator() 
		{                    
			public Object createObject() 
			{
				return new PortalPagePrototype(new PersistencyConstructorArgument());
			}
		}; //{end} ObjectCreator

	} //{end} static

	public PortalPagePrototype() 
	{
		super();
	}

	public PortalPagePrototype(PersistencyConstructorArgument argument) 
	{
		super(argument);
	}

}
