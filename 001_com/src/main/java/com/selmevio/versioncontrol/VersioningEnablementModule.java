package com.selmevio.versioncontrol;

import com.selmevio.pluto.control.AbstractControlProcessUtil;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.obvelix.connect.business.module.ModuleInfo;

/**
 * A module that attaches a {@link VersioningControl} to panatonables.
 */
public class VersioningEnablementModule extends AbstractControlProcessUtil
{
    /**
     * Return the class of the controlled
     */
    public Class getControlClass()
    {
    	return VersioningControl.class;
    }
    
    /**
    * Builds and returns module information
    * @return module information
    */
    protected ModuleInfo buildInfo()
    {
      return new ModuleInfo( getName(),
                             ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.versioning.versioning",
                                                            "MODULE_DESCRIPTION_VERSION_ENABLEMENT" ),
                             new Version( 0, 0, 0 ),
                             new Version( 0, 0, 0 ),
                             new Version( 0, 0, 0 ),
                             getConfigurationKey() );
    }

    /**
     * Override - get name of module
     */
    protected String getName()
    {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.versioning.versioning",
        		"MODULE_NAME_VERSION_ENABLEMENT" );
    }

    public Control getControl()
    {
    	// A new instance each call, so controllables never share one control.
    	return new VersioningControl();
    }


    /**
     * True means the control was missing, even when applyCustomisedControl is false and nothing is
     * added. False means a control was already present; an existing control is never replaced.
     */
    public boolean processControl( Controllable controllable,
                                   boolean applyCustomisedControl )
    {
        // Check if the controllable already contains the required controlled
        if( !controllable.containsControl( getControlClass() ))
        {
            // Attempt to add the control
            if( applyCustomisedControl )
            {
                controllable.putControl( getControl() );
            }
            return true;
        }
        // Was there an existing control
        return false;
    }
    
    /**
     * Override processPrototype because we do exactly the same to prototypes
     */
    public boolean processPrototype( Controllable controllable,
									 boolean applyCustomisedControl )
    {
    	// Prototypes follow exactly the same rules as ordinary controllables.
    	return processControl( controllable, applyCustomisedControl );
    }    
}
