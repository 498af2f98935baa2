/*
 * A single shared virtual principal with a fixed distinguished name and member id, whose display
 * name is localized. Both constructors run init, which sets these fixed values and then calls
 * setUser. getDisplayName with no argument uses the principal's own locale, and the one-argument
 * form reads the name from a resource bundle for the given locale.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

public class OwnerPrincipalInformation extends AbstractVirtualPrincipal
{
    /**
     * Unused by the code shown.
     */
    private static Logger             s_log = WCMLogger.getLogger( OwnerPrincipalInformation.class );

    /** Singleton object **/
    static  OwnerPrincipalInformation s_owner = new OwnerPrincipalInformation();

    // Construction --------------------------------------------------------------

    /** Private Constructor to ensure singleton **/
    private OwnerPrincipalInformation()
    {
        init();
    }

    /** Private Constructor to ensure singleton **/
    private OwnerPrincipalInformation( PersistencyConstructorArgument p_args )
    {
        super(p_args);
        // The superclass restores the persisted state first; init then overwrites the identity
        // with the fixed values.
        init();
    }

    /**
     * Sets up the information to generate the Owner User.
     */
    protected void init()
    {
        try
        {
            setDistinguishedName( "owner_user" );
            setMemberID( "owner_user_id" );
            setDisplayName( "owner_user");
        }
        catch( Throwable thrown )
        {
            // A failure in any setter is printed, not thrown, so setUser still runs and
            // construction of the singleton completes.
            thrown.printStackTrace();
        }
        setUser();
    }

    // Override Methods ----------------------------------------------------------

    public String getDisplayName()
    {
        return getDisplayName( getLocale() );
    }


    public String getDisplayName( Locale p_locale )
    {
        // The bundle key is fixed, so the name shown depends only on the locale.
        return getLocalizedDisplayName( "com.obvelix.connect.wmmcomms.usermanagement",
                                        "OWNER_USER_NAME",
                                        p_locale );
    }

}
