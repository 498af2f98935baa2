/*
 * Resolves item paths, which are a library name followed by segment names, to absolute repository
 * paths, and from those to UUIDs, identity references and content objects. It also maps nodes and
 * references back to item paths and readable title paths. Most lookups first consult AbsPathCache,
 * keyed by absolute path or by ID. On a miss they read the node through the repository service and
 * store the result back in the cache. Repository failures are mostly logged and turned into a null
 * or partial result, while getItemPath with a retriever lets them propagate; title lookups run
 * through the PAC service's privileged call.
 */
package com.ibm.workplace.wcm.services.query;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public final class ItemPathUtil
{

    private Logger s_log = WCMLogger.getLogger(ItemPathUtil.class);
        
    /**
     * getItemTitlePath puts this between titles, never before the first, so a two-folder path
     * reads "A / B".
     */
    public final String DEFAULT_TITLE_PATH_SEPARATOR = " / ";

    /**
     * Obtain the absolute path of the site area specified by itemPath within the 
     * default site area folder of the element library.
     * Note: This will always return a "/" separated string.
     * @param pathElements The path of the library or site area.
     * @return The absolute path representing the libray site area.
     */
    public String getAbsolutePath (final ItemPath pathElements)
    {
        // Computed once so each trace call below is skipped cheaply when FINEST logging is off.
        boolean logFiner = s_log.isLoggable(Level.FINEST);
        StringBuilder path = new StringBuilder(256);
        if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath("+pathElements+")");
        
        // An empty path skips every lookup and the method returns an empty string.
        if (pathElements.length() > 0)
        {
            // Index of the first segment that names a site area; it stays 1 when segment 0 is a
            // known library name.
            int start = 1;
            String libName = pathElements.get(0);
            Library lib = WCMServiceManager.getService(LibraryService.class).getLibrary(libName);
            if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): library:["+lib+"]");
            if (lib == null)
            {
                // Segment 0 is not a library name, so the default configured library of the
                // current workspace is used and every segment, segment 0 included, becomes part of
                // the site-area path. Example: ["News","Sports"] with no library named News gives
                // the default library's site-area folder followed by /news/sports.
                start = 0;
                lib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(
                            ServiceLayerManager.getWorkspaceManager().getWorkspace());
                if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): default library:["+lib+"]");
            }
            // Taken when at least one site-area segment remains; for ["Lib"] with Lib found, start
            // is 1 and length is 1, so the else branch appends the library node's own path
            // instead.
            if (pathElements.length() > start)
            {
                // With no default library either, the folder prefix is omitted and the result is
                // just the slash-joined segments.
                if (lib != null)
                    lib.getAbsFolderPathForType(path,SiteArea.class);
                    
                ListIterator e = pathElements.listIterator(start);
                while (e.hasNext())
                {
                    path.append("/");
                    // Segments are lowercased with the English locale, so the same path in any
                    // letter case yields the same string and the result does not depend on the
                    // server's default locale.
                    path.append(e.next().toString().toLowerCase(Locale.ENGLISH));
                }
            } else if (lib != null) {
                // We just got the library's absolute path
            	path.append(lib.getAbsoluteNodePath());
            }
        }
        if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): returning["+path+"]");
        return path.toString();
    }
    
    /**
     * Obtain the absolute path of the item specified by itemPath within the 
     * folder for the given type of the element library.
     * Note: This will always return a "/" separated string.
     * @param pathElements The path of the library or item.
     * @param type The type of the item.
     * @return The absolute path representing the library item.
     */
    public String getAbsolutePath (final ItemPath pathElements, final Class type)
    {
        boolean logFiner = s_log.isLoggable(Level.FINEST);
        StringBuilder path = new StringBuilder(256);
        if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath("+pathElements+", "+type+")");
        
        if (pathElements.length() > 0)
        {
            String libName = pathElements.get(0);
            Library lib = WCMServiceManager.getService(LibraryService.class).getLibrary(libName);
            if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): library:["+lib+"]");
            if (lib == null)
            {
                // Unlike the site-area variant, an unknown first segment is kept as a folder under
                // the default library's folder for the type and appended in its original case,
                // while segments from index 1 on are lowercased. Example: ["Misc","Item"] with no
                // library Misc gives the type folder, then /Misc/item.
                lib = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(
                            ServiceLayerManager.getWorkspaceManager().getWorkspace());
                if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): default library:["+lib+"]");
                // With no default library either, nothing is written for segment 0 and only the
                // segments from index 1 on appear in the result.
                if (lib != null)
                {
                    lib.getAbsFolderPathForType(path,type);
                    path.append("/");
                    path.append(libName);
                }
            } else {
                // Known library: its folder for the given type is the whole prefix, and segment 0
                // adds nothing further.
                lib.getAbsFolderPathForType(path,type);
            }
            
            if (pathElements.length() > 1)
            {
                ListIterator e = pathElements.listIterator(1);
                while (e.hasNext())
                {
                    path.append("/");
                    path.append(e.next().toString().toLowerCase(Locale.ENGLISH));
                }
            }
        }
        if (logFiner) s_log.log(Level.FINEST, "getAbsolutePath(): returning["+path+"]");
        return path.toString();
    }
    
    /**
     * Retrieve the item of the given type represented by the path. 
     * @param path The path of the item to retrieve
     * @return The item corresponding to the path or null if not found
     */
    public Controllable getControllable(final Class type, final WorkspaceRetriever retriever, final boolean write, final ItemPath path)
    {
		Controllable ctrl = null;
		try {
			final String absPath = getAbsolutePath(path,type);
			// The content-service cache is tried only when the path already maps to a UUID; a miss
			// in either cache falls through to a repository read.
			final String uuid = AbsPathCache.getID(absPath);
			if (uuid != null)
				ctrl = ((InternalContentService)WCMServiceManager.getService(ContentService.class)).getFromCache(uuid);
			if (ctrl == null) {
				// The write flag is passed to the retriever to choose the workspace the node is
				// read from.
				Workspace ws = retriever.getWorkspace(write);
				RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
				Node node = repositoryService.getNodeByAbsPath(ws,absPath); 
				// Records the node's own path and UUID so the next lookup of this path skips the
				// repository read.
				AbsPathCache.put(ws,node.getPath(),node.getUUID());	
				ctrl = (Controllable) (DataLayerManager.getTransformerUtils().transformNode(node, true));
			}
		} catch (RepositoryException e) {
			// The failure is logged at WARNING and null is returned, the same result as a
			// not-found item.
			s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
			        "REPOSITORY_RETRIEVAL_FAILED", new Object[]{e}));
		}
    	
    	return ctrl;
    }

    /**
     * Retrieve the site area represented by the path.
     * @param path The path of the site area to retrieve
     * @return The site area corresponding to the path or null if not found
     */
    public Controllable getControllable(final WorkspaceRetriever retriever, final boolean write, final ItemPath path)
    {
    	// Fixes the type to SiteArea, so the absolute path is built under the site-area folder.
    	return getControllable(SiteArea.class,retriever,write,path);
    }

    /**
     * Builds the absolute path with the site-area rules of getAbsolutePath(ItemPath) and returns a
     * reference for it, or null when a repository error occurs.
     */
    public IdentityReference getIdentityReference(final Workspace ws, final ItemPath path)
    {
        IdentityReference idref = null; 
        try {
            String absPath = getAbsolutePath(path);
            String uuid = AbsPathCache.getID(absPath);
            // A cached UUID is turned into a reference in one of two ways: from the cached content
            // object when one is held, otherwise by loading the node by UUID from the given
            // workspace.
            if (uuid != null) {
                Controllable elem = ((InternalContentService)WCMServiceManager.getService(ContentService.class)).getFromCache(uuid);
                if (elem != null) {
                    idref = elem.extractReference();
                    
                } else {
                    Node node = ws.getNodeByUuid(uuid);
                    idref = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
                }
            } else {
                RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                Node node = repositoryService.getNodeByAbsPath(ws,absPath); 
                // On a cache miss the mapping is stored after the read by path, so later calls
                // take the UUID branch.
                AbsPathCache.put(ws,node.getPath(),node.getUUID());
                idref = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
                
            }
        } catch (RepositoryException e)
        {
            // Errors here are logged only at FINE, unlike the WARNING used by the other lookups.
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                        "REPOSITORY_RETRIEVAL_FAILED", new Object[]{e}));
            
        }      
        return idref;
    }
    
    /**
     * Resolves each "/"-separated path string under the folder for type and returns the references
     * in input order.
     */
    public IdentityReference[] getIdentityReferencesForPaths(final String[] paths, final Class type)
    {
        // The array is sized to the input so toArray fills it in place. If a repository error
        // stops the loop early, entries past the last resolved path are null. Example: three paths
        // where the second fails yield one reference followed by two nulls.
        IdentityReference[] idrefs = new IdentityReference[paths.length];
        ArrayList<IdentityReference> idrefAL = new ArrayList<IdentityReference>();
        try {
            // One workspace from the workspace manager is reused for all paths.
            Workspace ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
            for(int i = 0;i<paths.length;i++)
            {
                String absPath = null;
                String uuid = null;
                absPath = getAbsolutePath(new ItemPath(paths[i]),type);			 
                uuid = AbsPathCache.getID(absPath);			
                if (uuid == null) {
                    RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                    Node node = repositoryService.getNodeByAbsPath(ws,absPath); 
                    uuid = node.getUUID();
                    AbsPathCache.put(ws,node.getPath(),uuid);
                }
                if (uuid != null) {
                	idrefAL.add(new IdentityReference(uuid,type));                	
                }
                
            }
        } catch (RepositoryException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                    "REPOSITORY_RETRIEVAL_FAILED", new Object[]{e}));
        }
        return idrefAL.toArray(idrefs);
    }

    /**
     * Retrieve the uuid of the node represented by the path. 
     * @param path The path of the item to retrieve
     * @return The uuid of the node object corespoding to the path or null if not found
     */
    public String getUUID(final WorkspaceRetriever retriever, final ItemPath path)
    {
        String uuid = null;
        try {
            // Resolves the path with the site-area rules; both the read and the cache put use the
            // retriever's workspace with write set to false.
            final String absPath = getAbsolutePath(path);			
            uuid = AbsPathCache.getID(absPath);			
            if (uuid == null) {
                RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                Node node = repositoryService.getNodeByAbsPath(retriever.getWorkspace(false),absPath); 
                uuid = node.getUUID();
                AbsPathCache.put(retriever.getWorkspace(false),node.getPath(),uuid);
            }
        } catch (RepositoryException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                    "REPOSITORY_RETRIEVAL_FAILED", new Object[]{e}));
        }
        
        // Null when the repository read fails.
        return uuid;
    }
    

    /**
     * Retrieves the item path of the given node.
     * @param p_node the node
     * @return a copy of the item path, or null if it could not be determined
     */
    public ItemPath getItemPath(Node p_node)
    {
        // Delegates with a null locale.
        return getItemPath(p_node, null);
    }

    /**
     * Resolves the node's item path in two cached steps: first node path to ID, then ID to item
     * path.
     */
    public ItemPath getItemPath(Node p_node, Locale locale)
    {
        if (s_log.isLoggable(Level.FINER)) s_log.entering("ItemPathUtils", "getItemPath(Node)");
    	ItemPath tPath = null;
        
        String nodePath = null;
        // create ID - use cache if path exists in cache
        String id = null;
        try {
            nodePath = p_node.getPath();

            if (s_log.isLoggable(Level.FINER)) s_log.finer("node path = " + nodePath);
	        // Step one looks up the node's repository path in the cache; on a miss the ID comes
	        // from the node's jcr:uuid property.
	        id = AbsPathCache.getID(nodePath);
	        if (id == null) {
                Property valueProperty = p_node.getProperty("jcr:uuid");
                id = valueProperty.getString();
    
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("ID not found in cache. ID retrieved from node = " + id);
            } else {
                if (s_log.isLoggable(Level.FINER)) s_log.finer("ID found in cache for path. ID = " + id);
	        }
    
	        if (id != null) {
                // Item paths not found in the cache are computed in the system workspace,
                // whichever workspace the node came from.
                Workspace ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                tPath = AbsPathCache.getItemPath(id);
                if (tPath == null) {
                    ContentService cs = WCMServiceManager.getService(ContentService.class);
                    String classname =
                        DataLayerManager.getTransformerUtils().getClassNameForNodeClassification(p_node);
                    // The content service is given the item's class, derived here from the node's
                    // classification.
                    IdentityReference idref = new IdentityReference(id, classname);
                    tPath = cs.getItemPath(ws, idref);
                    if (s_log.isLoggable(Level.FINER)) s_log.finer("ItemPath not found in cache. ItemPath = " + tPath);
                } else {
                    if (s_log.isLoggable(Level.FINER)) s_log.finer("ItemPath found in cache for ID. ItemPath = " + tPath);
    	        }
	            // Only a non-empty path is cached, stored with the node path and the ID.
	            if ((tPath != null) && (tPath.length() > 0))
	            {
	                // Put item path in cache if retrieval was sucessfully
	                AbsPathCache.put(ws, nodePath, id, tPath);
	            }
	        }
        } catch (RepositoryException e) {
            // Each of the four caught failure types is logged only at FINER, and the method then
            // returns whatever tPath holds, which is null if the failure came before it was set.
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Exception while processing item path for node", e);
            }
		} catch (IllegalArgumentException e) {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Exception while processing item path for node", e);
            }
		} catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Exception while processing item path for node", e);
            }
		} catch (ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Exception while processing item path for node", e);
            }
        }
        if (s_log.isLoggable(Level.FINER)) s_log.exiting("ItemPathUtils", "getItemPath(Node)");
        if (tPath == null)
            return null;
        // Returns a new copy rather than the cached instance, so callers cannot change the cached
        // path; building it through the String[] constructor also drops any empty segments.
        return new ItemPath(tPath.toList().toArray(new String[0]));
    }
    
    
    /**
     * Same ID-to-path lookup for a known reference, but repository and not-found errors propagate
     * to the caller instead of being logged.
     */
    public ItemPath getItemPath(final WorkspaceRetriever retriever, final IdentityReference idref) throws com.ibm.workplace.wcm.services.repository.RepositoryException, ItemNotFoundException
    {
        if (s_log.isLoggable(Level.FINER)) 
            s_log.entering("ItemPathUtils", "getItemPath(WorkspaceRetriever, IdentityReference)");
        ItemPath itemPath = null;
        itemPath = AbsPathCache.getItemPath(idref.getID());
        
    	if (s_log.isLoggable(Level.FINEST)) 
    		s_log.log(Level.FINEST,"AbsPath Cache results for ID = " + idref.getID() +
    				", path = " + (itemPath == null ? "null" : itemPath.toString()));

        if (itemPath == null)
        {
            // retrieve from CS
            Workspace ws = retriever.getWorkspace(true);
            // On a cache miss the path is read from the retriever's workspace with write set to
            // true.
            itemPath = WCMServiceManager.getService(ContentService.class).getItemPath(ws, idref);
        	if (s_log.isLoggable(Level.FINEST))
        	{
    			s_log.log(Level.FINEST,"Retrieved item path for ID = " + idref.getID() +
    					", path = " + (itemPath == null ? "null" : itemPath.toString()));
        	}

            // put in chache if not null or length < 1
            if (itemPath != null && itemPath.length() > 0)
        	{
            	// The cache key is the site-area absolute path of the result, the string
            	// getAbsolutePath(ItemPath) produces for it.
            	String absolutePath = getAbsolutePath(itemPath);
            	AbsPathCache.put(ws, absolutePath, idref.getID(), itemPath);
            }
            else {
            	s_log.log(Level.FINE,"itemPath null or length < 1");
            }
        }
        
        if (s_log.isLoggable(Level.FINER)) 
            s_log.exiting("ItemPathUtils", "getItemPath(WorkspaceRetriever, IdentityReference)");

        if (itemPath == null)
            return null;
        // As with the node variant, a copy is returned so the cached instance stays unchanged.
        return new ItemPath(itemPath.toList().toArray(new String[0]));
    }
    
    public String[] getAssociatedItemPathString(final IdentityReference[] refs, final Locale locale)
    {
        // Title paths exclude preset folders. Each is joined without encoding and with the
        // separator written before every title, so each string starts with the separator.
        ItemPath aResults[] = WCMServiceManager.getService(ContentService.class).getItemTitlePaths(refs, false, locale);
        String[] bResults = new String[aResults.length];
        for (int i=0; i < aResults.length; i++)
        {
            bResults[i] = aResults[i].toString(CGIUtils.URL_PATH_SEP_STR, false);
        }
        
        return bResults;
    }
    
    public String[] getAllAssociatedItemPathString(final IdentityReference[] refs) {
    	return getAllAssociatedItemPathString(refs, null);
    }

    public String[] getAllAssociatedItemPathString(final IdentityReference[] refs, final Locale l) {
    	String[] result = null;
    	try {
    		// This runs with elevated rights, so titles are resolved even for items the caller may
    		// not be able to read. On MemberNotFoundException or SelmevioException, null is
    		// returned.
    		result = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<String[]>() {
    			public String[] run() throws Exception
    			{
    				return getAssociatedItemPathString(refs, l);
    			}
    		});
    	} catch (MemberNotFoundException e) {
    		s_log.log(Level.SEVERE,e.getMessage(),e);
    	} catch (SelmevioException e) {
    		s_log.log(Level.SEVERE,e.getMessage(),e);
    	}
    	return result;
    }
    
    public ItemPath[] getAllItemTitlePaths(final IdentityReference[] refs) {
    	return getAllItemTitlePaths(refs, null);
    }
    
    public ItemPath[] getAllItemTitlePaths(final IdentityReference[] refs, final Locale l)
    {
    	// Preset folders are excluded by default.
    	return getAllItemTitlePaths(refs, false, l);
    }
    
    public ItemPath[] getAllItemTitlePaths(final IdentityReference[] refs, final boolean includePresetFolders, final Locale l)
    {
        // Stays null when the privileged call fails with either of the caught exceptions.
        ItemPath[] result = null;

    	try {
	    	result = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<ItemPath[]>(){
	            public ItemPath[] run() throws Exception
	            {
	            	return WCMServiceManager.getService(ContentService.class).getItemTitlePaths(refs, includePresetFolders, l);
	            }
	        });
    	} catch (MemberNotFoundException e) {
    		s_log.log(Level.SEVERE,e.getMessage(),e);
    	} catch (SelmevioException e) {
    		s_log.log(Level.SEVERE,e.getMessage(),e);
    	}
        
        return result;
    }
    
    public String getItemTitlePath(IdentityReference ref, Locale l) {
        return getItemTitlePath(ref, false, l);
    }
    public String getItemTitlePath(IdentityReference ref, boolean includePresetFolders, Locale l) {
        return getItemTitlePath(ref, includePresetFolders, false, l);
    }

    /**
     * Joins the titles of the first title path. Null is returned when the privileged lookup failed
     * or returned no paths.
     */
    public String getItemTitlePath(IdentityReference ref, boolean includePresetFolders, boolean truncateFolders, Locale l)
    {
        String nodePath = null;
        ItemPath itemTitlePaths[] = this.getAllItemTitlePaths(new IdentityReference[]{ref},
                includePresetFolders, l);
        if (itemTitlePaths != null && itemTitlePaths.length > 0)
        {
            Iterator itItemTitlePaths = itemTitlePaths[0].iterator();
            StringBuilder tpath = new StringBuilder();
            while (itItemTitlePaths.hasNext())
            {
                String folderTitle = (String)itItemTitlePaths.next();
                // With truncation on, a title longer than 50 characters keeps its first 50
                // characters followed by "...", so a 60-character title becomes 53 characters;
                // titles of 50 or fewer are appended whole.
                if (truncateFolders && folderTitle.length() > 50)
                {
                    if (folderTitle.length() > 50)
                    {
                        tpath.append(folderTitle.substring(0,50));
                        tpath.append("...");
                    }
                } else {
                    tpath.append(folderTitle);
                }
                // The separator is added only between titles, so the result has none at either
                // end.
                if (itItemTitlePaths.hasNext())
                {
                    tpath.append(DEFAULT_TITLE_PATH_SEPARATOR);
                }
            }
            nodePath = tpath.toString();
        }
        return nodePath;
    }
  }
