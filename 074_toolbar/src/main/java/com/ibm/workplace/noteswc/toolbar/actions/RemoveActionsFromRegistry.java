/*
 * Removes extensions of the com.ibm.notes.client.toolbars extension point from the Eclipse
 * extension registry by comparing each extension's simple identifier with the toolset IDs it is
 * given. removeList and removeSingle use the same matching loop, and each fetches the registry
 * again from RegistryFactory into a static field. createContributor builds a registry contributor
 * from an OSGi bundle.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import com.ibm.workplace.noteswc.toolbar.ToolbarLogger;

import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.osgi.framework.Bundle;

public abstract class  RemoveActionsFromRegistry
{
	/*************************************************************************************************************
	 * Loop through our array of toolset IDs and remove them from the extension registry.
	 * @param removeIDsList list of toolset IDs
	 *************************************************************************************************************/
	public static void removeList(List removeIDsList)
	{
		// Fetched again on each call; nothing else in this class assigns the field.
		_extRegistry = RegistryFactory.getRegistry();
		
		String ID = null;
		
		if (removeIDsList != null)
		{
			// The extension list is fetched again for each ID. An IllegalArgumentException from
			// the registry is logged at FINEST and the loop goes on with the next ID.
			for (int i = 0; i < removeIDsList.size(); i++)
			{
				// Obtain ID to remove		
				ID = (String) removeIDsList.get(i);
				
			    try
			    {
			    	IExtension[] allExtensions = _extRegistry.getExtensions("com.ibm.notes.client.toolbars");
			    	
			    	// find the extension that has the ID specified
		    		for (int j = 0; j < allExtensions.length; j++)
		    		{
		    			IExtension extension = allExtensions[j];
		    			 
			    		 if ( extension.getSimpleIdentifier() != null)
			    		 {
			    			// Every extension whose simple ID equals the requested one is removed,
			    			// not only the first. The match is exact and case-sensitive, and
			    			// extensions without a simple ID are skipped.
			    			if ( extension.getSimpleIdentifier().equals(ID) )
			    			{ 					
			    				_extRegistry.removeExtension(extension,null);
	
			    				if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
			    				  ToolbarLogger.get().finest("Just removed toolset id: " + ID);	
			    			}
			    		 }
		    		}
			    }
			    catch(IllegalArgumentException iae)
			    {
			    	if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
			    	{
			    		String exMsg = "IllegalArgumentExeption: " + iae.getMessage();
			    		exMsg += "ID is : " + ID;
			    		ToolbarLogger.get().finest(exMsg);	    		
			    	}
			    }  
			   
			}// for loop		
		}// if
	}// func

	/*************************************************************************************************************
	 * @param ID toolset ID to remove from the extension registry
	 *************************************************************************************************************/
	public static void removeSingle(String ID)
	{
		// Same search as one pass of removeList. A null ID matches nothing, because equals(null)
		// returns false.
		_extRegistry = RegistryFactory.getRegistry();
			    
		try
	    {
	    	IExtension[] allExtensions = _extRegistry.getExtensions("com.ibm.notes.client.toolbars");
	    	
	    	// find the extension that has the ID specified
    		for (int j = 0; j < allExtensions.length; j++)
    		{
    			IExtension extension = allExtensions[j];
    			 
	    		 if ( extension.getSimpleIdentifier() != null)
	    		 {
	    			if ( extension.getSimpleIdentifier().equals(ID) )
	    			{ 					
	    				_extRegistry.removeExtension(extension,null);

	    				if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
	    				  ToolbarLogger.get().finest("Just removed toolset id: " + ID);	
	    			}
	    		 }
    		}
	    }
	    catch(IllegalArgumentException iae)
	    {
	    	if ( ToolbarLogger.get().isLoggable(Level.FINEST) )
	    	{
	    		String exMsg = "IllegalArgumentExeption: " + iae.getMessage();
	    		exMsg += "ID is : " + ID;
	    		ToolbarLogger.get().finest(exMsg);	    		
	    	}
	    }    
	}// func
    
	
	/**
	 * Shared by both static methods and set at the start of each call.
	 */
	private static  IExtensionRegistry _extRegistry;
	
    public boolean _rtc;
    
    public  void dispose()
    {
    		
    }
    
    /**
     * The bundle ID, as a decimal string, becomes the contributor ID and the symbolic name becomes
     * its name. Both host arguments are null.
     */
    public static IContributor createContributor( Bundle bundle ) 
    {
       String contributorId = Long.toString(bundle.getBundleId());
       String name = bundle.getSymbolicName();
       String label = null;
       //Create the contributor object
       IContributor contributor = new RegistryContributor(contributorId, name,  label, null);
       
       return contributor;
    } 
}
