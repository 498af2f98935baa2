package com.selmevio.pluto.util;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.Locale;

/**
 * Static lookups of site areas and content by library and path. Each method returns either a
 * reference or an item loaded lazily with the caller's context.
 */
public class ManagerUtils
{
    // utility class, no instances
    private ManagerUtils() { }

    /**
     * <p>Returns the first matching top-level <code>SiteArea</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param context the AccessContext to be used.
     * @param library the library to be used.
     * @param path the SiteArea path to be retrieved.
     * @return the first matching top-level <code>SiteArea</code>, or null if none is found.
     * @throws RepositoryException if the item path has an error.
     * @throws ItemNotFoundException
     * @throws AuthorisationException if the user doesn't have sufficient
     *         rights to perform this operation.
     */
    public static SiteArea getFirstMatchTopLevelSiteArea( AccessContext context,
            Library library, String path )
            throws RepositoryException, ItemNotFoundException, AuthorisationException
    {
        // The path is the library name followed by path, looked up in the default workspace first.
        ItemPath pathObj = new ItemPath( new String[] { library.getName(), path } );
        SiteArea siteArea = ( SiteArea ) ServiceLayerManager.getItemPathUtil().getControllable(
                DefaultWorkspaceRetriever.get(), false, pathObj );

        // fall back to the core query, if necessary
        if ( siteArea == null )
        {
            IdentityReference siteAreaReference = ServiceLayerManager.getCoreQueries().
                    getTopLevelSiteAreaIdentityReference( ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );

            if ( siteAreaReference != null )
            {
                // resolve the reference through the render service
                siteAreaReference = WCMServiceManager.
                        getService( RenderService.class ) .resolveReference( siteAreaReference );
            }

            if ( siteAreaReference != null )
            {
                // The cast assumes the resolved item is a SiteArea; any other type throws
                // ClassCastException.
                siteArea = ( SiteArea ) ( ( InternalContentService )
                        WCMServiceManager.getService(
                                ContentService.class ) ).getLazy( context, siteAreaReference.getID() );
            }
        }

        return siteArea;
    }

    /**
     * <p>Returns the reference of the first matching top-level <code>SiteArea</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param library the library to be used.
     * @param path the SiteArea path to be retrieved.
     * @return the reference of the first matching top-level <code>SiteArea</code>.
     */
    public static IdentityReference getFirstMatchTopLevelSiteAreaID( Library library, String path )
    {
        ItemPath pathObj = new ItemPath( new String[] { library.getName(), path } );
        // On a cache hit the ID is wrapped as a SiteArea reference directly; only a miss runs the
        // core query. Neither result is resolved through the render service, and the result may be
        // null.
        String id = AbsPathCache.getID( pathObj.toString() );

        IdentityReference siteAreaReference;
        if ( id == null )
        {
            // fall back to the core query, if necessary
            siteAreaReference = ServiceLayerManager.getCoreQueries().
                    getTopLevelSiteAreaIdentityReference( ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );
        }
        else
        {
            siteAreaReference = new IdentityReference( id, SiteArea.class );
        }

        return siteAreaReference;
    }

    /**
     * <p>Returns the first matching <code>SiteArea</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param context the AccessContext to be used.
     * @param library the library to be used.
     * @param path the SiteArea path to be retrieved.
     * @return the first matching <code>SiteArea</code>, or null if none is found.
     * @throws ItemNotFoundException
     * @throws RepositoryException if the item path has an error.
     * @throws AuthorisationException if the user doesn't have sufficient
     *         rights to perform this operation.
     */
    public static SiteArea getFirstMatchSiteArea( AccessContext context,
            Library library, String path )
            throws ItemNotFoundException, RepositoryException, AuthorisationException
    {
        // This lookup is not limited to top-level site areas. It uses only the core query, with no
        // path lookup first, and returns null when nothing matches.
        IdentityReference siteAreaReference = ServiceLayerManager.getCoreQueries().
                getSiteAreaIdentityReference( ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );

        if ( siteAreaReference != null )
        {
            // resolve the reference through the render service
            siteAreaReference = WCMServiceManager.
                    getService( RenderService.class ) .resolveReference( siteAreaReference );
        }

        SiteArea siteArea = null;

        if ( siteAreaReference != null )
        {
            siteArea = ( SiteArea ) ( ( InternalContentService )
                WCMServiceManager.getService(
                    ContentService.class ) ).getLazy( context, siteAreaReference.getID() );
        }

        return siteArea;
    }

    /**
     * <p>Returns the reference of the first matching <code>SiteArea</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param context the AccessContext to be used.
     * @param library the library to be used.
     * @param path the SiteArea path to be retrieved.
     * @return the reference of the first matching <code>SiteArea</code>.
     */
    public static IdentityReference getFirstMatchSiteAreaID(
            AccessContext context, Library library, String path )
    {
        // The core query's reference is returned without render-service resolution; it may be
        // null.
        return ServiceLayerManager.getCoreQueries().
                getSiteAreaIdentityReference( ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );
    }

    /**
     * <p>Returns the first matching <code>Content</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param context the AccessContext to be used.
     * @param library the library to be used.
     * @param path the Content path to be retrieved.
     * @return the first matching <code>Content</code>.
     * @throws ItemNotFoundException
     * @throws RepositoryException if the item path has an error.
     * @throws AuthorisationException if the user doesn't have sufficient
     *         rights to perform this operation.
     * @throws RenderException if the supplied <code>path</code> does not
     *         resolve to a Content.
     */
    public static Content getFirstMatchContent( AccessContext context,
            Library library, String path )
            throws ItemNotFoundException, RepositoryException, AuthorisationException, RenderException
    {
        IdentityReference contentReference = ServiceLayerManager.getCoreQueries().getContentIdentityReference(
                ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );

        if ( contentReference != null )
        {
            // resolve the reference through the render service
            contentReference = WCMServiceManager.
                    getService( RenderService.class ) .resolveReference( contentReference );
        }

        // Unlike the site-area lookups, a content lookup that finds nothing throws
        // RenderException, so this method never returns null.
        if ( contentReference == null )
        {
            throw new RenderException( WCMCoreMessages.SERV_CANT_FIND_IDENTITY_1.
                                formatMessage( Locale.getDefault(), new Object[] {path} ));
        }

        return ( Content ) ( ( InternalContentService )
                WCMServiceManager.getService( ContentService.class ) ).getLazy( context, contentReference.getID() );
    }

    /**
     * <p>Returns the reference of the first matching <code>Content</code> with the
     * supplied <code>library</code> and <code>path</code>.
     * </p>
     *
     * @param library the library to be used.
     * @param path the Content path to be retrieved.
     * @return the reference of the first matching <code>Content</code>.
     */
    public static IdentityReference getFirstMatchContentID(
            AccessContext context, Library library, String path )
    {
        // The reference is returned without render-service resolution; it may be null.
        return ServiceLayerManager.getCoreQueries().getContentIdentityReference(
                ServiceLayerManager.getWorkspaceManager().getWorkspace(), library, path );
    }
}
