/*
 * Builds PrincipalInformation objects for DNs or portal principals and, only when the
 * user.cache.enable setting is true, keeps them in a 2000-entry LRUCache keyed by DN, so a cache
 * hit returns the same shared object. Principal lookups resolve a missing DN through
 * UserManagementService and lowercase the key, while plain DN lookups, cacheContains and flushPI
 * use the string exactly as given. initSystemPrincipalInformation loads the system principal
 * separately through PACService, and getSystemPrincipalInformation returns null until it has run.
 */
package com.obvelix.connect.wmmcomms;

import com.selmevio.util.SelmevioException;
import com.ibm.icm.jcr.Ticket;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.cache.LRUCache;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Caches principal information for users and groups when the user cache
 * is enabled.
 */
public class PrincipalInformationServiceImpl implements PrincipalInformationService {

    private final Logger s_log = WCMLogger.getLogger( PrincipalInformationServiceImpl.class );
    /**
     * Read once per instance and false when the setting is absent, which turns off every cache
     * read and write in the get methods.
     */
    private boolean s_userCacheEnabled = WCMConfig.getBoolean( "user.cache.enable", false );
    /**
     * Must stay declared after s_userCacheEnabled because field initializers run in order and this
     * one reads the flag; with caching off, cacheContains on the empty map is always false.
     */
    private Map<String, PrincipalInformation> s_map = s_userCacheEnabled ? new LRUCache( 2000 ) : Collections.<String, PrincipalInformation>emptyMap();
    private PrincipalInformation s_systemPrincipalInformation;

    public PrincipalInformationServiceImpl() {}
    
    @Override
    public PrincipalInformation get( String p_dn ) {
        PrincipalInformation r_PI = null;
        
        if ( p_dn != null ) {
            if (s_userCacheEnabled) {
                r_PI = s_map.get(p_dn);
            }

            if ((r_PI == null) && (p_dn.length() > 0)) {
                r_PI = new PrincipalInformation( p_dn );

                if ( s_userCacheEnabled){
                    s_map.put(p_dn, r_PI);
                }
            }
        }

        return r_PI;
    }
    
    /**
     * Unlike the one-argument form, this accepts an empty DN. A cache hit gets its member ID
     * overwritten in place, so every holder of that shared object sees the new ID.
     */
    @Override
    public PrincipalInformation get( String p_dn, String p_memberID ) {
        if( s_log.isLoggable( Level.FINER ) ){
            s_log.entering( PrincipalInformationServiceImpl.class.getName(), "get(p_dn, p_memberId)", new Object[] { p_dn, p_memberID });
        }
        PrincipalInformation r_PI = null;

        if ( s_userCacheEnabled) {
            r_PI = s_map.get(p_dn);
            if ( r_PI != null) {
                r_PI.setMemberID( p_memberID );
            }
        }

        if (r_PI == null) {
            r_PI = new PrincipalInformation( p_dn, p_memberID );
            if ( s_userCacheEnabled) {
                s_map.put(p_dn, r_PI);
            }
        }
        s_log.exiting( PrincipalInformationServiceImpl.class.getName(), "get(p_dn, p_memberId)", r_PI );
        return r_PI;
    }

    @Override
    public PrincipalInformation get( Principal p_principal ) {
        return get( p_principal, true );
    }

    @Override
    public PrincipalInformation get( Principal p_principal, boolean p_useCache ) {
        // A null DN makes the three-argument form resolve it from the principal.
        return get( p_principal, null, p_useCache );
    }
   
    /** 
     * Note: if p_principalDN is null, the DN is looked up from the principal.
     */
    @Override
    public PrincipalInformation get( Principal p_principal, String p_principalDN, boolean p_useCache ) {
        PrincipalInformation r_PI = null;
        
        // A supplied DN is used without comparing it to the principal; only null triggers the
        // lookup.
        String l_dn = p_principalDN;
        if ( l_dn == null ) {
            l_dn = WCMServiceManager.getService( UserManagementService.class ) .getPrincipalDN( p_principal );
        }
        
        // case insensitive names
        String l_key = null;
        if ( l_dn != null ) {
            // Locale.ENGLISH keeps the result independent of the default locale, e.g.
            // "CN=Bob,O=Org" becomes the key "cn=bob,o=org".
            l_key = l_dn.toLowerCase( Locale.ENGLISH );
        } 

        // A null key or p_useCache false skips both lookup and store, so each such call builds a
        // new object; the object keeps the original-case DN.
        if ( s_userCacheEnabled && p_useCache && l_key != null ) {
            r_PI = s_map.get(l_key);
        }

        if (r_PI == null) {
            r_PI = new PrincipalInformation(p_principal, l_dn );

            if ( s_userCacheEnabled && p_useCache && l_key != null ) {
                if ( s_log.isLoggable( Level.FINEST ) ) {
                    s_log.log( Level.FINEST, "Setting new object for Principal:" + p_principal + " in cache" );
                }
                s_map.put( l_key, r_PI );
            }
        }
        
        return r_PI;
    }

    @Override
    public boolean cacheContains( String p_name ) {
        // Only a lowercased DN finds entries stored by the Principal overload.
        return s_map.containsKey( p_name );
    }

    @Override
    public void flushCache(){
        s_map.clear();
    }
    
    @Override
    public PrincipalInformation getSystemPrincipalInformation() {
        return s_systemPrincipalInformation;
    }
    
    @Override
    public void initSystemPrincipalInformation() {
        if ( s_log.isLoggable( Level.FINER ) ) {
            s_log.log( Level.FINER, "initSystemPrincipalInformation: ENTERING" );
        }
        try {
            // The lookup runs inside the action so that PACService.runAsAdmin executes it in its
            // admin context.
            PrivilegedAdminExceptionAction paeAction =
                new PrivilegedAdminExceptionAction<Object>() {
                    @Override
                    public Object runAsAdmin() throws Exception
                    {
                        try {
                            String dn = ( (Ticket)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace().getTicket() ).getUser().getUniqueName();
                            s_systemPrincipalInformation = WCMServiceManager.getService( UserManagementService.class ) .getPrincipalInfoByDistinguishedName( dn );
                            // The field is assigned before loadAttributes, so if loading fails it
                            // stays set without attributes; any failure here is only logged, never
                            // passed to the caller.
                            s_systemPrincipalInformation.loadAttributes();
                            
                            if ( s_log.isLoggable( Level.FINE ) ) {
                                s_log.log( Level.FINE, "initSystemPrincipalInformation: init'ed system user: " + s_systemPrincipalInformation );
                            }
                        } catch ( Exception e ) {
                            s_log.log( Level.WARNING, "Exception caught whilst intializing system user principal information.", e );
                        }
                        
                        return null;
                    }
                };

            PACService pacService = WCMServiceManager.getService( PACService.class );
            pacService.runAsAdmin( paeAction );
        } catch ( SelmevioException e ) {
            // Failures from getting PACService or running the action are logged only at FINE.
            s_log.log( Level.FINE, e.getMessage(), e );
        }
        
        if ( s_log.isLoggable( Level.FINER ) ) {
            s_log.log( Level.FINER, "initSystemPrincipalInformation: EXITING" );
        }
    }
     
    @Override
    public void flushPI( String p_userName ){
        // Pass the lowercased DN to drop an entry stored by the Principal overload.
        s_map.remove( p_userName );
    }

}
