/*
 * AddAction encodes the given XML as UTF-8 and hands it to the platform extension registry, with
 * an OSGi contributor built from the toolbar plugin's bundle. Whether the registry accepted it is
 * stored in _rtc. Encoding and argument failures are only logged at FINEST. The static
 * createContributor builds a contributor directly from a bundle's id and symbolic name.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;
import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.ui.IWorkbenchWindow;
import org.osgi.framework.Bundle;

/**
 * Adds an XML contribution to the extension registry on behalf of the
 * toolbar plugin's bundle.
 * 
 */
public class AddActionToRegistry
{
	private IExtensionRegistry _extRegistry;
	private Bundle _bundle;
	private IContributor _contributor;
	/**
	 * True when the registry accepted the contribution from the latest AddAction call.
	 */
	public boolean _rtc;

	public void AddAction( String xml )
	{

		// The registry, bundle and contributor are looked up again on every call and kept in
		// fields.
		_extRegistry = RegistryFactory.getRegistry();

		_bundle = ToolbarPlugin.getDefault().getBundle();
		_contributor = ContributorFactoryOSGi.createContributor( _bundle );
		ByteArrayInputStream ins = null;
		try
		{
			ins = new ByteArrayInputStream( xml.getBytes( "UTF-8" ) );
		}

		catch( UnsupportedEncodingException e )
		{
			if( ToolbarLogger.get().isLoggable( Level.FINEST ) )
			{
				ToolbarLogger.get().finest( "Exception: " + this.getClass() + " UnsupportedEncodingException: " + e.getMessage() );
			}
		}

		try
		{
			// With persist set to false, the contribution is not kept in the registry's saved
			// state. Name, translation bundle and token are passed as null.
			_rtc = _extRegistry.addContribution( ins, _contributor, false, null, null, null );
			_extRegistry.getConfigurationElementsFor( "com.ibm.notes.client.toolbar", "com.ibm.rcp.platform.controlSets" );

		}
		catch( IllegalArgumentException e )
		{
			if( ToolbarLogger.get().isLoggable( Level.FINEST ) )
			{
				ToolbarLogger.get().finest( "Exception: " + this.getClass() + " IllegalArgumentExeption: " + e.getMessage() );
			}
		}
	}

	public void dispose()
	{
	}

	public void init( IWorkbenchWindow window )
	{
	}

	public static IContributor createContributor( Bundle bundle )
	{
		// The numeric bundle id becomes the contributor id and the symbolic name becomes its name,
		// so bundle id 42 gives id "42".
		final String id = Long.toString( bundle.getBundleId() );
		final String name = bundle.getSymbolicName();
		return new RegistryContributor( id, name, null, null );
	}

}
