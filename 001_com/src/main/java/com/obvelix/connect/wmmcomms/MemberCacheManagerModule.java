package com.obvelix.connect.wmmcomms;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This utility provides access to various member management utilities
 * such as flushing of the cache.
 */
public class MemberCacheManagerModule extends PlutoUtilityModule implements ServletModule
{

    /**  Name of this module */
    public static final String MODULE_NAME        = "MemberCacheManager";
    /**  Description of this module */
    public static final String MODULE_DESCRIPTION = "Utility module for managing the Member Cache";

    /** Name of the parameter */
    public static final String PARAM_COMMAND      = "command";

    /** Command to flush the Member Cache */
    public static final String COMMAND_FLUSH      = "flush";

    private final static Logger s_log =
        com.ibm.workplace.wcm.util.log.WCMLogger.getLogger( MemberCacheManagerModule.class );


    protected String getConfigurationKey()
    {
        // Null means this module has no configuration section.
        return null;
    }

    protected ModuleInfo buildInfo()
    {
        return new ModuleInfo(
            getName(), getDescription(), new Version(0,0,0), new Version(0,0,0), new Version(0,0,0), getConfigurationKey() );
    }

    private String getDescription()
    {
        return MODULE_DESCRIPTION;
    }

    protected String getName()
    {
        return MODULE_NAME;
    }

    /**  Does nothing here */
    protected void logModuleMode() {
    }

    public void processUtility( PlutoRequestContext ctx ) throws PlutoException, ReferentialIntegrityException
    {

        // A missing command defaults to "NONE", which matches no command and is only logged.
        final String strCommand = ctx.getParameter(PARAM_COMMAND, "NONE");
        s_log.log( Level.INFO, "Selected command: '" + strCommand + "'" );

    	// The comparison ignores case, so "FLUSH" also flushes. Unknown commands are logged at
    	// INFO and otherwise ignored; no error reaches the caller.
    	if ( COMMAND_FLUSH.equalsIgnoreCase( strCommand ) )
    	{
            performFlushCommand( ctx );    		
    	}
    	else
    	{
    		s_log.log( Level.INFO, "Error: Unknown command > " + strCommand );
    	}

    }

    /**  Does nothing here */
    public void displayUtilityResults() {
     }


    /**
     * Implements the Flushing of the Member Cache
     * 
     * @param ctx  the RequestContext
     */
    protected void performFlushCommand( final PlutoRequestContext ctx )
    {
        // Delegates to whichever service PrincipalInformationManager holds at the time of the
        // call.
        PrincipalInformationManager.flushCache();
        s_log.log( Level.INFO, "Member Cache flushed" );
    }

}
