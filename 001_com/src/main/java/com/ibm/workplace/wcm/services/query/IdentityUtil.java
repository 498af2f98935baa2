/*
 * Static helpers that turn an IdentityReference into display text for a WCM item, and a UUID
 * string back into a reference. Title lookups read the node from the given JCR workspace and
 * localise its title; name lookups use the absolute path cache for the default workspace and
 * otherwise load the item through the content service. Both kinds of lookup run between a push and
 * pop of the cache read-only flag, log failures as warnings instead of throwing, and can fall back
 * to the same starred unknown text.
 */
package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

public class IdentityUtil
{

    /** standard logger */
    protected static Logger s_logger = WCMLogger.getLogger(IdentityUtil.class);

    /**
     * Starred placeholder text from the misc bundle, built once at class load without a locale;
     * used whenever no locale is given.
     */
    public static final String UNKNOWN;
    static {
        UNKNOWN = "* " + ResourceBundleUtils.getString( "com.selmevio.util.miscbundle", "SERV_UNKNOWN" ) + " *";
    }
    
    /**
     * The shorter overloads fill in a null locale and, where not given, addStarFlag true, all
     * ending in the four-argument form.
     */
    public static String getTitleForIdentity(Workspace jcrWorkspace, IdentityReference p_identity)
    {
        if ( s_logger.isLoggable(Level.FINEST) )
        {
            s_logger.log(Level.FINEST, "Getting the title for object with p_identity: {0}", p_identity);
        }
        return getTitleForIdentity(jcrWorkspace, p_identity, (Locale)null);
    }

    public static String getTitleForIdentity(Workspace jcrWorkspace, IdentityReference p_identity, boolean addStarFlag)
    {
        return getTitleForIdentity(jcrWorkspace, p_identity, (Locale)null, addStarFlag);
    }

    public static String getTitleForIdentity(Workspace eventDrivenWorkspace, IdentityReference p_identity, Locale p_locale)
    {
        return getTitleForIdentity(eventDrivenWorkspace, p_identity, p_locale, true);
    }

    public static String getTitleForIdentity(Workspace jcrWorkspace, IdentityReference p_identity, Locale p_locale, boolean addStarFlag)
    {
        // Stays -1 unless FINEST logging is on, in which case it times the lookup for the log line
        // at the end.
        long startTime = -1;
        if ( s_logger.isLoggable(Level.FINEST) )
        {
            startTime = System.currentTimeMillis();
        }
        String title = null;

        try
        {
            // Pushed before any lookup and popped in finally, so the read-only flag stack stays
            // balanced even when the lookup or the identity ID access throws.
            Cache.pushReadOnlyFlag(true);
            // An identity whose ID equals the system library capability stored under this key is
            // never looked up, so its title stays null and gets the placeholder below when stars
            // are wanted.
            if (!p_identity.getID().equals(SystemLibraryUtils.getSystemLibrary().getCapabilities().get("amdin.unknown.node"))) 
            {
                Node node = jcrWorkspace.getNodeByUuid(DataLayerManager.getTransformerUtils().explodeIdentityReference(p_identity));
                title = TextProviderUtils.getLocalisedTitle(node, p_locale);
            }
        }
        catch (ItemNotFoundException e) {
            // Lookup failures are logged without the exception and leave the title null.
            s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "OBJECT_RETRIEVAL_FAILED", new Object[0]));
        }
        catch (UnsupportedRepositoryOperationException e) {
            s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "OBJECT_RETRIEVAL_FAILED", new Object[0]));
        }
        catch (RepositoryException e) {
            s_logger.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "OBJECT_RETRIEVAL_FAILED", new Object[0]));
        }
        finally
        {
            Cache.popReadOnlyFlag();
        }

        // Add a star if needed
        if ( (addStarFlag == true) && (title == null) )
        {
            // With addStarFlag false a missing title comes back as null; otherwise the placeholder
            // is localised when a locale is given.
            if(p_locale != null) {
                title = "* " + ResourceBundleUtils.getString( "com.selmevio.util.miscbundle", "SERV_UNKNOWN", p_locale) + " *";
            }
            else {
                title = UNKNOWN;
            }
        }

        if ( s_logger.isLoggable(Level.FINEST) )
        {
            s_logger.log( Level.FINEST, "getTitleForIdentity completed in [{0}] ms", System.currentTimeMillis() - startTime);
        }
        return title;
    }
    
    /**
     * Uses the string as the node UUID as it is; returns null when no node is found, otherwise a
     * reference typed by the WCM class the transformer utilities map the node to. A
     * RepositoryException from the lookup reaches the caller.
     */
    public static IdentityReference deserialize(String identityString) throws RepositoryException
    {
        IdentityReference ret = null;
        String uuid = identityString;
        Node iData = DataLayerManager.getJCRDataUtils().getNodeByUUID(uuid);
        if(iData != null) {
            Class classType = DataLayerManager.getTransformerUtils().getWCMClassForNode(iData); 
            ret = new IdentityReference(uuid, classType);
        }
        return ret;
    }
    
    public static String getNameForIdentity(Workspace jcrWorkspace, IdentityReference p_identity, Locale p_locale)
    {
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.finer("Getting the name for object with p_identity: " + p_identity);
        }

        // Starts as the placeholder, so any failure logged below returns it instead of null.
        String name = null;
        if(p_locale != null) {
            name = "* " + ResourceBundleUtils.getString( "com.selmevio.util.miscbundle", "SERV_UNKNOWN", p_locale) + " *";
        }
        else {
            name = UNKNOWN;
        }
        try {
            Cache.pushReadOnlyFlag(true);
            ItemPath itemPath = null;
            
            // The path cache is only consulted for the default workspace; other workspaces, or a
            // cache miss, load the item lazily through the content service with system access.
            String defaultWorkspaceName = ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName();
            if( jcrWorkspace.getName().equals(defaultWorkspaceName)) {
                itemPath = AbsPathCache.getItemPath(p_identity.getID());
            }
            if(itemPath != null) {
                // The last path segment is the name, e.g. a path of length 3 yields segment 2.
                name = itemPath.get(itemPath.length()-1);
            } else{
                // TODO: how to transform this to retrieve only the name?
                name = ((InternalContentService)WCMServiceManager.getService(ContentService.class)).getLazy(AccessContext.SYSTEM_ACCESS, p_identity.getID()).getName();
            }
        }
        catch (AuthorisationException e) {
            s_logger.log(Level.WARNING, ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.repository.repository", "REPOS_OBJECT_NOT_FOUND" ), e);
        } catch(com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_logger.log(Level.WARNING, ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.repository.repository", "REPOS_OBJECT_NOT_FOUND" ), e);
        } catch(ItemStateException e) {
            s_logger.log(Level.WARNING, ResourceBundleUtils.getString( "com.ibm.workplace.wcm.services.repository.repository", "REPOS_OBJECT_NOT_FOUND" ), e);
        } finally {
            Cache.popReadOnlyFlag();
        }
        
        return name;
    }
    
    
    
    public static String getNameForIdentity(Workspace jcrJCRWorkspace, IdentityReference p_identity)
    {
        if (s_logger.isLoggable(Level.FINER))
        {
            s_logger.finer("Getting the name for object with p_identity: " + p_identity);
        }
        return getNameForIdentity(jcrJCRWorkspace, p_identity, (Locale)null);
                
    }
}
