package com.selmevio.pluto.site;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.DefaultPresentationTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.renderer.BadPathInfoException;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.utilities.collections.Collections;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * Stateless helpers that compute site paths, URLs and presentation templates for items. Services
 * are looked up on each call through WCMServiceManager.
 */
public class SiteUtils {

    /**
     * Returns List of String paths for all content items.
     * @param p_context
     * @return List of String paths for all content items.
     */
    public List<String> computeAllContentPaths(AccessContext p_context) {
        // Each content item can contribute several paths, one per location where it appears.
        ArrayList<String> paths = new ArrayList<String>();

    	ContentService service = WCMServiceManager.getService(ContentService.class);
    	Iterator<Content> contentItems = service.iterator(p_context, Content.class);

    	while (contentItems.hasNext()) {
            Controllable three = contentItems.next();
        	// The draft flag is passed through, but computePaths does not use it.
        	paths.addAll(computePaths(p_context, three.extractReference(), three.isDraft()));
        }

    	return paths;
    }

    /**
     * Returns List of String paths for each page where the passed in Content is aliased.
     * @param p_context
     * @param p_idRef - IdentityReference for which we are computing aliased content paths
     * 				  - only Content or SiteArea Containers are valid.
     * @param p_isContent - not used
     * @return List of String paths for each page where the passed in Content is aliased.
     */
    public List<String> computePaths(AccessContext p_context, IdentityReference p_idRef, boolean p_isContent) {
        // only Content or Containers are valid items to calculate paths on
        if (!Content.class.isAssignableFrom(p_idRef.getTypeClass())
        	&& !HierarchicalTemplatedControllable.class.isAssignableFrom(p_idRef.getTypeClass()))
            throw new IllegalArgumentException("p_idRef must be a reference to content, site area, site or portal page");

		java.util.ArrayList<String> paths = new java.util.ArrayList<String>();
        // The argument check above must run first: only content and hierarchical containers have
        // item paths here.
        ItemPath[] results = WCMServiceManager.getService(ContentService.class).getItemPaths(p_idRef);

        // Each ItemPath is emptied by buildPathInfo, so the results array cannot be reused
        // afterwards.
        for (ItemPath result: results) {
            String info = this.buildPathInfo(p_idRef, result, p_context);

            if (info != null) paths.add(info);
        }

        return paths;
    }

	/**
     * Returns List of String title paths for each page where the passed in Content is aliased.
     * @param p_context
     * @param p_idRef - IdentityReference for which we are computing aliased content paths
     * 				  - only Content or SiteArea Containers are valid.
     * @param p_isContent - not used
     * @param p_locale - locale of the titles
     * @return List of String title paths for each page where the passed in Content is aliased.
     */
    public List<String> computeTitlePaths(AccessContext p_context, IdentityReference p_idRef, boolean p_isContent, Locale p_locale)
    {
        // only Content or Containers are valid items to calculate paths on
        if (!Content.class.isAssignableFrom(p_idRef.getTypeClass())
        	&& !HierarchicalTemplatedControllable.class.isAssignableFrom(p_idRef.getTypeClass()))
            throw new IllegalArgumentException("p_idRef must be a reference to content, site area, site or portal page");

		List<String> paths = new ArrayList<String>();
        // Title paths include links, so an aliased item yields one entry per location.
        ItemPath[] title_links = WCMServiceManager.getService(ContentService.class).getItemTitlePathsIncludeLinks(p_idRef,p_locale);

        for (int i = 0; i < title_links.length; i++)
        {
            String info = buildPathInfo(p_idRef, title_links[i], p_context);

            if (info != null)
                paths.add(info);
        }

        return paths;
    }

	/**
	 * Returns path info for a content item using the 2 path possibilities, link and reference.
	 *
	 * @param p_identityReference ID Reference of the Controllable to which the Content item
	 * belongs.
	 * @param p_content the main content component
	 */
  public ItemPath[] getPathSet(final IdentityReference p_identityReference, final Controllable p_content)
  {
     ItemPath[] links = null;
    try
    {
      PACService pacService =  WCMServiceManager.getService(PACService.class);
      // This runs privileged so the path lookup is not limited by the caller's access rights. If
      // the privileged call fails with MemberNotFoundException or SelmevioException, the failure is
      // logged and the method returns null.
      links = pacService.runAsPrivileged(new PrivilegedExceptionAction<ItemPath[]>() {
				@Override
				public ItemPath[] run() throws Exception {
					ItemPath[] links = null;
	      		  // A version that has a deletion summary belongs to a deleted item, which no
	      		  // longer has its own path. Its single path is rebuilt from the parent's path
	      		  // plus the item's name, for example parent Lib/Site/Area plus "Item" gives
	      		  // Lib/Site/Area/Item.
	      		  if (p_content.isVersion()
	      			  && ((InternalContentService)WCMServiceManager.getService(ContentService.class)).containsDeletionSummary(AccessContext.SYSTEM_ACCESS, p_identityReference))
	      		  {
	                       try
	                       {
	                           DeletionDocumentSummary summary = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS, p_identityReference);
	                           if (summary.getParentUUID() != null)
	                           {
	                               Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
	                               Object item = WCMServiceManager.getService(RepositoryService.class).getByUUID(workspace, summary.getParentUUID());
	                               if (item instanceof Controllable)
	                               {
	                                   final Controllable parent = (Controllable)item;

	                                   IdentityReference parentRef = parent.extractReference();
	                                   final ItemPath originallinks = WCMServiceManager.getService(ContentService.class).getItemPath(workspace, parentRef);
	                                   originallinks.push(p_content.getName());
	                                   links = new ItemPath[1];
	                                   links[0] = originallinks;
	                               }
	                           }
	                       }
	                       catch (Exception e)
	                       {
	                    	   // Any failure while rebuilding a deleted item's path is logged only
	                    	   // at FINEST and leaves links null. A missing parent UUID, or a
	                    	   // parent that is not a Controllable, also gives null.
	                    	   if (s_log.isLoggable(Level.FINEST))
	                       			s_log.log(Level.FINEST,e.toString(),e);
	                       }
	      		  }
	      		  else
	      			  links = WCMServiceManager.getService(ContentService.class).getItemPathsIncludeLinks(p_identityReference);
	      		return links;
	      	  }
	       }
	       );

	    }
	    catch (MemberNotFoundException e)
	    {
	      s_log.log(Level.SEVERE,e.getMessage(), e);
	    }
	    catch (SelmevioException e)
	    {
	      s_log.log(Level.SEVERE,e.getMessage(), e);
	    }
		return links;
	}

	/**
	 * Returns title path info for a content item using the 2 path possibilities, link and reference.
	 *
	 * @param p_identityReference ID Reference of the Controllable to which the Content item
	 * belongs.
	 * @param p_content the main content component
	 * @param p_locale locale of the titles
	 */
  public ItemPath[] getPathTitleSet(final IdentityReference p_identityReference, final Controllable p_content, final Locale p_locale)
  {
    ItemPath[] title_links = null;
    try
    {
      PACService pacService =  WCMServiceManager.getService(PACService.class);
      title_links = pacService.runAsPrivileged(new PrivilegedExceptionAction<ItemPath[]> () {

			@Override
			public ItemPath[] run() throws Exception {
				ItemPath[] title_links = null;
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "getPathTitleSet: identityReference = " + p_identityReference);
					s_log.log(Level.FINEST, "getPathTitleSet: content = " + p_content.extractReference());
				}
	    		  // This follows the same deleted-version rule as getPathSet, but uses the
	    		  // parent's first title path and the item's title instead of its name. Only one
	    		  // title path is returned in that case.
	    		  if (p_content.isVersion()
	    			  && ((InternalContentService)WCMServiceManager.getService(ContentService.class)).containsDeletionSummary(AccessContext.SYSTEM_ACCESS, p_identityReference))
	    		  {
	    			  if (s_log.isLoggable(Level.FINEST))
	    				  s_log.log(Level.FINEST, "getPathTitleSet: Controllable is a version and deletion summary exists.");
	                   try
	                   {
	                       DeletionDocumentSummary summary = WCMServiceManager.getService(ContentService.class).getDeletionDocumentSummary(AccessContext.SYSTEM_ACCESS, p_identityReference);
	                       if (summary.getParentUUID() != null)
	                       {
	                           Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
	                           Object item = WCMServiceManager.getService(RepositoryService.class).getByUUID(workspace, summary.getParentUUID());
	                           if (item instanceof Controllable)
	                           {
	                               final Controllable parent = (Controllable)item;
	                               IdentityReference parentRef = parent.extractReference();
	                               final ItemPath[] title_link = WCMServiceManager.getService(ContentService.class).getItemTitlePaths(parentRef,false,p_locale);
	                               ItemPath tempPath;
	                               // Only the parent's first title path is used. If the parent has
	                               // no title paths, the index throws, the catch below logs it,
	                               // and the result is null.
	                               tempPath = title_link[0];
	                               tempPath.push(p_content.getTitle());
	                               title_links = new ItemPath[1];
	                               title_links[0] = tempPath;
	                           }
	                       }
	                       return title_links;
	                   }
	                   catch (Exception e)
	                   {
	                	   if (s_log.isLoggable(Level.FINEST))
	                       	s_log.log(Level.FINEST,e.toString(),e);
	                   }
	    		  }
	    		else
	    		{
	    			if (s_log.isLoggable(Level.FINEST))
	    				s_log.log(Level.FINEST, "getPathTitleSet: Controllable is not a draft.");
	    			title_links = WCMServiceManager.getService(ContentService.class).getItemTitlePathsIncludeLinks(p_identityReference,p_locale);
	    		}
				return title_links;
			}
      	});

    }
    catch (MemberNotFoundException e)
    {
      s_log.log(Level.SEVERE,e.getMessage(), e);
    }
    catch (SelmevioException e)
    {
      s_log.log(Level.SEVERE,e.getMessage(), e);
    }
     return title_links;
	}

	/**
	 * Gets the identity reference of the provided controllable.
	 * Version content item will return identity reference of original item
	 * through the content version node
	 * @param p_controllable
	 * @return the identity reference
	 */
	public IdentityReference getIdentityReference(Controllable p_controllable)
	{
		IdentityReference identity = p_controllable.extractReference();
		// For a version, the original item's reference is returned when a VersioningControl is
		// present; otherwise the version's own reference is returned.
		if (p_controllable.isVersion())
		{
			VersioningControl vc = p_controllable.getControl(VersioningControl.class);
			if (vc != null) identity = vc.getOriginalIdentityReference();
		}
		return identity;
	}

	/**
	 * Get object summary using specified site root URL.
	 *
	 * @param p_workspaceRetriever: The workspace retriever
	 * @param p_URL: The site URL.
	 * @return The object summary.
	 */
	public ObjectSummary getObjectSummaryForSiteURL(WorkspaceRetriever p_workspaceRetriever, String p_URL)
	{
		ItemPath sitePath = new ItemPath(p_URL);

		// The site URL is turned into an absolute repository path before the lookup.
		String absolutePath = ServiceLayerManager.getItemPathUtil().getAbsolutePath(sitePath);

		return ServiceLayerManager.getCoreQueries().getObjectSummaryForAbsPath(p_workspaceRetriever, absolutePath);
	}
	/**
	 * Get the identity reference using specified site root URL.
	 *
	 * @param p_workspaceRetriever: The workspace retriever
	 * @param p_URL: The site URL.
	 * @return The identity reference.
	 */
	public IdentityReference getIdentityReferenceForSiteURL(WorkspaceRetriever p_workspaceRetriever, String p_URL)
	{
		ItemPath sitePath = new ItemPath(p_URL);

		// The site URL is turned into an absolute repository path before the lookup.
		String absolutePath = ServiceLayerManager.getItemPathUtil().getAbsolutePath(sitePath);

		return ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(p_workspaceRetriever, absolutePath);
	}

	/**
	 * Get the encoded site root relative URL for the provided item, see getURL.
	 *
	 * @param p_workspaceRetriever
	 * @param p_idRef
	 * @param p_bMaintainCase - should the URL returned have the same case as the "primary location"?
	 * @param p_drafts - whether this is for draft content still in review
	 * @return name path string format for provided ID
	 */
	public String getTopSiteAreaURL(WorkspaceRetriever p_workspaceRetriever, IdentityReference p_idRef, boolean p_bMaintainCase, boolean p_drafts)
	{
		// This always encodes path segments; case handling and draft handling are left to the
		// caller.
		return getURL(p_workspaceRetriever, p_idRef, p_bMaintainCase, true, p_drafts);
	}

	/**
	 * Returns site root relative URL to the provided ID.
	 *
	 * @param p_workspaceRetriever
	 * @param p_idRef
	 * @param p_bMaintainCase - should the URL returned have the same case as the "primary location"?
	 * @param p_encode - whether the path segments are URL encoded
	 * @param p_drafts - whether this is for draft content still in review
	 * @return site root relative URL to the provided ID
	 */
	public String getURL(WorkspaceRetriever p_workspaceRetriever, IdentityReference p_idRef, boolean p_bMaintainCase, boolean p_encode, boolean p_drafts)
	{
		// Entry and exit are traced only at FINEST, so tracing adds no string building otherwise.
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering("SiteUtils", "getURL()");
			s_log.log(Level.FINEST,"Returning URL for ID [" + p_idRef + "] using MaintainCase [" + p_bMaintainCase +
				"] convertDraftPaths [" + p_drafts + "]");
		}

		String url = null;

		// The rendering flag is pushed for the whole lookup and popped in finally, so the flag
		// stack stays balanced even when a lookup throws.
		PlutoRenderer.pushRenderingFlag(true);
		try
		{
			// Drafts still in review are addressed by their reference name path. For example,
			// names [Lib, Site, Draft] give "/Lib/Site/Draft", with each name encoded when
			// p_encode is set.
			if (p_drafts && WorkflowUtils.isDraft(p_idRef))
			{
				Workspace workspace = p_workspaceRetriever.getWorkspace(false);
				List<String> names = ServiceLayerManager.getCoreQueries().getReferenceNamePath(workspace, p_idRef.getID(), false);
				StringBuilder sb = new StringBuilder();
				for (String name : names)
				{
					sb.append("/").append(p_encode ? StringUtils.encode(name) : name);
				}
				url = sb.toString();
			}
			else if (p_bMaintainCase)
			{
				// Try to retrieve the path of the source element from the path cache
				ItemPath path = null;
				final String itemID = p_idRef.getID();
				path = AbsPathCache.getItemPath(itemID);
				if (path == null)
				{
					// Not cached, so look up the item path and cache it
					ContentService contentService = WCMServiceManager.getService(ContentService.class);

					try
					{
						Workspace workspace = p_workspaceRetriever.getWorkspace(false);
						path = contentService.getItemPath(workspace, p_idRef);

						// Only non-empty paths are cached, but an empty non-null path is still
						// returned below as its string form.
						if (path.length() > 0)
						{
							String absPath = ServiceLayerManager.getItemPathUtil().getAbsolutePath(path);
							AbsPathCache.put(workspace, absPath, itemID, path);
						}
					}
					catch (ItemNotFoundException infe)
					{
			            // Lookup failures are logged at FINE and leave url null, so callers must
			            // handle a null URL.
			            s_log.log(Level.FINE,
			                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[] { infe }));
			        }
			        catch (RepositoryException re)
			        {
			            s_log.log(Level.FINE,
			                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query", "REPOSITORY_RETRIEVAL_FAILED", new Object[] { re }));
			        }
				}
				if (path != null) url = path.toString();
			}
			else		// use the case-insensitive absolute path
			{
				// This branch returns null when the item has no absolute path or convertToURL
				// finds no library for it.
				String idPath = ServiceLayerManager.getCoreQueries().getAbsPath(p_workspaceRetriever, p_idRef.getID(), false);
				if (idPath != null)
				{
					if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"Found case-insensitive path= " + idPath);
					url = convertToURL(idPath, p_encode);
				}
			}
		}
		finally
		{
			PlutoRenderer.popRenderingFlag();
		}

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST,"Returning URL= " + url);
			s_log.exiting("SiteUtils", "getURL()");
		}

		return url;
	}

	/**
	 * Converts an absolute path into a site root relative URL
	 * @param p_absPath
	 * @param p_encode whether the path segments are URL encoded
	 * @return site root relative URL
	 */
	public String convertToURL(String p_absPath, boolean p_encode)
	{		
		// Retrieve library containing this path
		Library lib = WCMServiceManager.getService(LibraryService.class).getLibraryForAbsPath(p_absPath);
		// A path outside every library has no site URL, so null is returned.
		if (lib == null)
		{
            s_log.log(Level.FINEST,"convertToURL could not retrieve library at path " + p_absPath);
            return null;
		}

		// Get library root node absolute path length
		int libPathLn = lib.getAbsoluteNodePath().length();

		// All segments, including the library name, are encoded with the configured default
		// encoding.
		String encoding = Connect.getAppConfig().getString("defaultencoding");

		// Create an empty site root URL = "/library_name/..."
		StringBuilder sb = new StringBuilder(256);
		sb.append("/");
		sb.append(p_encode ? StringUtils.encode(lib.getName(), encoding) : lib.getName());

		// Append the part of the path below the library root, if any
		if (p_absPath.length() > libPathLn)
		{
			// Substring from after <libPath>
			String rel = p_absPath.substring(libPathLn);

			StringTokenizer tok = new StringTokenizer(rel, "/");

			// walk the tokens - skipping the first one
			if (tok.hasMoreTokens())
			{
				// skip the first level in the hierarchy
				tok.nextToken();

				while (tok.hasMoreTokens())
				{
					// Only one branch of the conditional is evaluated, so each pass consumes
					// exactly one token whether or not encoding is on.
					sb.append("/").append(p_encode ? StringUtils.encode(tok.nextToken(), encoding) : tok.nextToken());
				}
			}
		}

		return sb.toString();

	}

    /**
     * Returns the path info for a content item using the Connect type and the
     * given ItemPath.
     *
     * @param p_identityReference
     * @param p_path
     * @param p_context
     * @return path info for the given content type / item path combination
     */
    public String buildPathInfo(IdentityReference p_identityReference, ItemPath p_path, AccessContext p_context)
    {
        StringBuilder path = new StringBuilder(64);
        boolean isContent = false;

    	if (Content.class.isAssignableFrom(p_identityReference.getTypeClass()))
        	isContent = true;

    	// walk ItemPath to construct path

    	Stack<String> array = new Stack<String>();

    	// This empties the caller's ItemPath, so it cannot be reused after this call.
    	// ItemPath.push adds a trailing segment, so pop takes segments from the end, and the Stack
    	// reverses them back so the URL is written root first.
    	while (p_path.length() > 0) { array.push(p_path.pop()); }

    	while (!array.isEmpty())
        {

            path.append('/');

            String encoding = Connect.getAppConfig().getString("defaultencoding");

            path.append(StringUtils.encode(array.pop(), encoding));
        }

        // An empty ItemPath yields "" for content and "/" for anything else. For example,
        // Lib/Site/Area gives "/Lib/Site/Area/" for a site area, and Lib/Site/Area/Item gives
        // "/Lib/Site/Area/Item" for content.
        if (!isContent)
        {
        	// non-content paths end with a slash
            path.append('/');
        }

        return path.toString();
    }

    /**
     * Find the Style for a given ItemPath. A presentation override on the item is used
     * if one is set; otherwise the style is determined through the StyleMappers found
     * along the path.
     * @param p_context AccessContext
     * @param p_path ItemPath of the item to resolve style for
     * @param p_controllableIdentity identity of the item to resolve style for
     * @param p_site identity used to look up the style from the StyleMappers
     * @param p_isLastNodeDraft boolean indicates whether the last node in the path is draft
     * @param p_drafts whether draft items are included when finding the StyleMappers
     * @return Style Style for ItemPath
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws BadPathInfoException
     */
    public Style getPresentationTemplateForPath(AccessContext p_context, ItemPath p_path, IdentityReference p_controllableIdentity, IdentityReference p_site, boolean p_isLastNodeDraft, boolean p_drafts) throws AuthorisationException, RepositoryException, BadPathInfoException, ItemNotFoundException
    {
    	if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"SiteUtils.getPresentationTemplateForPath() - p_context = " + p_context + ", p_isLastNodeDraft = " + p_isLastNodeDraft);
        Style style;

        // get appropriate workspace utility
        Workspace workspace = null;
        // System access reads from the system workspace; every other context uses the current
        // workspace.
        if (p_context.equals(AccessContext.SYSTEM_ACCESS))
        	workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
    	else
    		workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"SiteUtils.getPresentationTemplateForPath()- Retrieved workspace " + workspace.getName());

        // Check if Controllable has branch specific override
        IdentityReference override = ((TemplatedControllable)WCMServiceManager.getService(ContentService.class).get(p_context, p_controllableIdentity)).getPresentationOverride();
        if (override != null)
        {
            // use override presentation template
            style = (Style)((InternalContentService)WCMServiceManager.getService(ContentService.class)).getLazy(p_context, override.getID());
        }
        else
        {
            // get style using Style Mapper hierarchy
            style = getPresentationTemplate(p_context, ServiceLayerManager.getCoreQueries().getStyleMappers(workspace, p_path, p_drafts), p_site);
        }

        // The style may come from the override or from the mapper hierarchy; the mapper path
        // throws BadPathInfoException when neither gives a template.
        return style;
    }

    /**
     * Get the top level SiteArea pointed to by the IdentityReference ID. If item is beneath
     * a site, the SiteArea will be the top level site.
     *
     * @param p_context
     * @param p_idRef
     * @return the SiteArea, or null if it cannot be found
     * @throws RepositoryException
     */
    public SiteArea getTopSiteArea(AccessContext p_context, IdentityReference p_idRef) throws RepositoryException, AuthorisationException, ItemNotFoundException
    {
    	if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"IDRef of item to lookup top level sitearea for = " + p_idRef);
    	SiteArea siteArea = null;

        // use the system workspace when called with system access
        WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get(AccessContext.SYSTEM_ACCESS == p_context);
        String path = getTopSiteAreaURL(retriever, p_idRef, false, false);

        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"The whole sitearea URL = " + path);
        // get the path, strip off trailing node (SiteHome) to get the site
        ItemPath iPath2 = new ItemPath(path).getParentPath(2);
        String siteID = ServiceLayerManager.getItemPathUtil().getAbsolutePath(iPath2);
        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"The site abspath = " + siteID);

        // The path cache is consulted first; a repository query is made only on a cache miss.
        String siteRef = AbsPathCache.getID(siteID);
        if (siteRef == null)
        {
            IdentityReference tempRef = ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(
                retriever, siteID
            );
            if (tempRef != null) siteRef = tempRef.getID();

        }

        if (s_log.isLoggable(Level.FINEST)) s_log.log(Level.FINEST,"IDRef of site " + siteRef);

        // if we find the site - retrieve it
        if (siteRef != null)
        {
        	// The item found at the site path must be a SiteArea. If no ID is found for it, null
        	// is returned.
        	siteArea = (SiteArea)WCMServiceManager.getService(ContentService.class).get(p_context, siteRef);
        }

        // this will return null if for some reason we can't find the containing site.
        return siteArea;
    }

    /**
     * Get the Presentation Template when provided with a site and a list of StyleMapper.
     * @param p_accessContext
     * @param p_presentationTemplates A List<StyleMapper> of style mappers that help find the style.
     * @param p_site The identity of the site in which the item or site containing the item resides.
     * @return A presentation template.
     * @throws BadPathInfoException If the path information is bad.
     * @throws RepositoryException If there is a repository error.
     * @throws AuthorisationException If the user does not have permission for the item specified.
     * @throws ItemNotFoundException If item with id doesn't exist in repository.
     */
    public Style getPresentationTemplate(
        AccessContext p_accessContext, List<? extends StyleMapper> p_presentationTemplates, IdentityReference p_site) throws BadPathInfoException, ItemNotFoundException, AuthorisationException, RepositoryException
    {
        IdentityReference result = getPresentationTemplateId(p_accessContext, p_presentationTemplates, p_site);
        // The result is never null here, because getPresentationTemplateId throws
        // BadPathInfoException instead of returning null.
        return (Style)((InternalContentService)WCMServiceManager.getService(ContentService.class)).getLazy(p_accessContext, result.getID());
    }

    /**
     * Get the Presentation Template when provided with an Controllable and a list of StyleMapper.
     * @param p_accessContext
     * @param p_presentationTemplates A List<StyleMapper> of style mappers that help find the style.
     * @param p_controllableIdentity The superior object's identity.
     * @return An identity object giving the name of the Presentation ID.
     * @throws BadPathInfoException If no presentation template can be found.
     */
    public IdentityReference getPresentationTemplateId(
        AccessContext p_accessContext,
        List<? extends StyleMapper> p_presentationTemplates,
        IdentityReference p_controllableIdentity) throws BadPathInfoException
    {
        // query each style mapper till we find a result
        IdentityReference result = null;

        // Check if multi project is running
        RenderService renderService = WCMServiceManager.getService(RenderService.class);
        // Reference resolution is applied only when a project is registered with the render
        // service.
        boolean isMultiProject = renderService.isProjectRegistered();
        boolean isComponentNotPresent = false;

        IdentityReference resolvedRef = null;
        if (isMultiProject)
        {
            resolvedRef = renderService.resolveReference(p_controllableIdentity);
            isComponentNotPresent = (resolvedRef == null);
        }

        // When the identity cannot be resolved in the registered project, both the mapper search
        // and the default-template lookup are skipped, and the method ends in the exception below.
        if (p_presentationTemplates != null && !isComponentNotPresent)
        {
            // The list is walked from the last mapper to the first, so a later mapper's answer
            // wins over an earlier one. The loop stops at the first non-null (resolved) style.
            for (int index = p_presentationTemplates.size() - 1; index >= 0; index--)
            {
                StyleMapper mapper = (StyleMapper)p_presentationTemplates.get(index);
                if (isMultiProject)
                {
                    // In multi-project mode the resolved identity is tried first. If its style
                    // does not resolve, the same mapper is asked again with the unresolved
                    // identity below.
                    result = renderService.resolveReference(mapper.getStyle(resolvedRef));
                    // if the item could be resolved
                    if(result != null) break;
                }

                result = mapper.getStyle(p_controllableIdentity);

                if (isMultiProject)
                {
                    result = renderService.resolveReference(result);
                }

                // if the item could be resolved
                if(result != null) break;
            }

            // so our list of style mappers for this content didn't produce a
            // matching template, yet we are required to have one, so let's
            // hunt for a plug-in specific default
            if(result == null)
            {
                // This is the fallback when no mapper gave a style: the item itself is read as a
                // DefaultPresentationTemplate under system access. Lookup failures are only logged
                // at FINER, so they end in the BadPathInfoException below rather than propagating.
                IdentityReference toSearch = resolvedRef;
                if(toSearch == null)
                    toSearch = p_controllableIdentity;

                if(toSearch != null)
                {
                    InternalContentService contentService = (InternalContentService)WCMServiceManager.getService(ContentService.class);

                    try
                    {
                        DefaultPresentationTemplate defaultPresentationTemplate = (DefaultPresentationTemplate)contentService.getLazy(AccessContext.SYSTEM_ACCESS, toSearch.getID());
                        result = defaultPresentationTemplate.getDefaultPresentationTemplate();
                        if (isMultiProject)
                        {
                            result = renderService.resolveReference(result);
                        }
                    }
                    catch (ItemNotFoundException infe)
                    {
                    	if (s_log.isLoggable(Level.FINER)) s_log.finer("ItemNotFoundException occurred when retrieving template with id: "+toSearch);
                    }
                    catch (AuthorisationException ae)
                    {
                    	if (s_log.isLoggable(Level.FINER)) s_log.finer("ItemNotFoundException occurred when retrieving template with id: "+toSearch);
                    }
                    catch (RepositoryException re)
                    {
                    	if (s_log.isLoggable(Level.FINER)) s_log.finer("ItemNotFoundException occurred when retrieving template with id: "+toSearch);
                    }
                }
            }
        }

        // we have searched the hierarchy - but didn't find a template for rendering
        if(result == null)
        {
        	Identity resource = p_controllableIdentity;

            if (resource != null)
            {
                // The identity control summary is shown in the message when one exists, otherwise
                // the raw identity reference.
                IdentityControl ic = ControlSummaryUtils.getIdentityControlSummary(resource);
                if (ic != null)
                {
                    resource = ic;
                }
            }

        	// Report an error
			String errorMessage = WCMCoreMessages.SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1.formatMessage(Locale.getDefault(), new Object[] {resource});
        	throw new BadPathInfoException(errorMessage);
        }

        return result;
    }

    /**
     * Gets the summary iterator for a draft. If there are more than one for the given path
     * then all summaries are returned.
     *
     * @param p_path The path of content.  This does not have to be a draft.  Just the path of the content.
     * @param p_workspace The naive (already elevated) workspace to search with.
     * @return An iterator of {@link ObjectSummary} objects.
     */
	public Iterator<ObjectSummary> getDraftSummariesByPath(String p_path, Workspace p_workspace)
	{
		if (Trace.doTrace(LOG_CLASS)) Trace.entering(LOG_CLASS, "getDraftSummariesByPath(p_path, p_workspace)", new Object[] {p_path, p_workspace});

		Iterator<ObjectSummary> result = null;

	    // Split the path up into a library name, and path for rest
	    // Example: MyLibrary/Test/MyContentRoot
		String[] split = p_path.split("/");

		// A path with no "/" has no name path, so nothing is searched and an empty iterator is
		// returned.
		if (split.length > 1)
		{
		    // First element is the library name
	    	LibraryService library = WCMServiceManager.getService(LibraryService.class);
		    Library myLib = library.getLibrary(split[0]);
		    if (null == myLib)
		    {
	            if (s_log.isLoggable(Level.WARNING))
	            {
	                s_log.log(Level.WARNING, "Unable to find the library for the specified path. Cannot continue searching for the draft. Returning nothing - " + p_path);
	            }
		    }
		    else
		    {
		    	// All of the rest of them will comprise the name path
		    	String[] namePath = new String[split.length - 1];
		    	for (int indexOffset = 1; indexOffset < split.length; indexOffset++)
		    	{
		    		namePath[indexOffset-1] = split[indexOffset]; // just to treat it like it starts at 0
		    	}
		    	result = ServiceLayerManager.getCoreQueries().findDraftContentByNamePath(p_workspace, myLib, namePath, new ObjectSummaryTransformer());
		    }
		}


		// Callers always receive an iterator, never null, including when the library is unknown.
		if (result == null)
		{
			// So not to return a potentially null value, provide the empty iterator
			result = Collections.<ObjectSummary>emptyIterator();
		}

		Trace.exiting(LOG_CLASS, "getDraftSummariesByPath(p_path, p_workspace)");
		return result;
	}

	/**
	 * Get a POC link for the provided identity reference ID.
	 * @param p_context the RenderContext for the site
	 * @param p_ID the ID of the item you need a link to
	 * @param p_drafts whether this renderer is rendering draft content or not
	 * @return the POC link for the provided ID
	 * @throws PocException If there is a problem generating the URL.
	 */
	public String getPocUrl(RenderContext p_context, final String p_ID, final boolean p_drafts) throws PocException
	{
		// Only the ID is known here, so the reference is typed as a generic Controllable.
		return ItemURLGenerator.forType(ItemURLGenerator.URLType.POC).initialize(p_context,p_drafts)
				.generateUrl(new IdentityReference(p_ID,Controllable.class));
	}

  public String getStaticUrl(RenderContext p_context, final String p_ID, final boolean p_drafts)throws PocException
  {
    // Only the ID is known here, so the reference is typed as a generic Controllable.
    return ItemURLGenerator.forType(ItemURLGenerator.URLType.STATIC).initialize(p_context,p_drafts)
        .generateUrl(new IdentityReference(p_ID,Controllable.class));
  }

    private final Logger s_log = WCMLogger.getLogger(com.selmevio.pluto.site.SiteUtils.class);
    /**
     * This is the class name used as the key for Trace entry and exit records.
     */
    private static final String LOG_CLASS = com.selmevio.pluto.site.SiteUtils.class.getName();
}
