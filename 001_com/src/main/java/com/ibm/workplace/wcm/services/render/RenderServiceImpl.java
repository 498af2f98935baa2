/*
 * Keeps one ProjectRenderInfo in LocalDataManager under the "project_info" key and uses it to
 * translate between published item ids and a project's draft ids while rendering. registerProject
 * builds that info from the project's items through ProjectService and stores it, and
 * deregisterProject stores null in its place. Every lookup first checks isProjectRegistered, so
 * none of them has any effect until a project has been registered. With no project registered,
 * lookups return null, false or their input unchanged. Going from draft to published uses
 * lookUpFromDraft, and going from published to draft uses resolveReference, which also drops items
 * the project marks as deleted.
 */
package com.ibm.workplace.wcm.services.render;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds no instance state; all project state lives in the LocalDataManager entry, which is why
 * init and destroy have nothing to do.
 */
public class RenderServiceImpl implements RenderService
{
	private static Logger s_log = WCMLogger.getLogger(RenderServiceImpl.class);
	private static final String LOG_CLASS = RenderServiceImpl.class.getName();
	
	private static final String PROJECT_INFO = "project_info";
	static {
		// The key is added once, when the class loads, before any put or get on it can run.
		LocalDataManager.addOmnipresentKey(PROJECT_INFO);
	}
	
	/**
	 * Returns the stored info without recomputing it when the same project id is already
	 * registered. A non-blank new id computes fresh info and replaces the stored one. A null or
	 * blank id returns null and leaves any existing registration untouched. For example,
	 * registering "p1" twice queries the project items only on the first call.
	 */
	public ProjectRenderInfo registerProject(String p_projectId)
	{
		s_log.entering(RenderServiceImpl.class.getName(), "registerProject", new Object[]{p_projectId});
		
		ProjectRenderInfo info = null;
			
		if (isProjectRegistered() && getProjectRenderInfo().getProjectId().equals(p_projectId))
		{
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("registerProject(): This project already registered, ignore:" + p_projectId);
			
			info = getProjectRenderInfo();
		}
		else if ( (p_projectId != null) && 
				  (p_projectId.trim().length() > 0))
		{
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("registerProject(): Registering project:" + p_projectId);
			
			// computeProjectRenderInfo reads every item of the project, so this is the costly step
			// that the same-id check above avoids.
			info = computeProjectRenderInfo(new IdentityReference(p_projectId, Project.class));
			registerProject(info);
		}
		else if (s_log.isLoggable(Level.FINEST))
			s_log.finest("registerProject(): doing nothing because p_projectUUID is empty.");
		
		return info;
	}
	
	/**
	 * Stores the given value as-is, replacing whatever was registered; a null value is allowed and
	 * is how deregisterProject clears the registration.
	 */
	public ProjectRenderInfo registerProject(ProjectRenderInfo p_info) {
		LocalDataManager.put(PROJECT_INFO, p_info);
		
		if (s_log.isLoggable(Level.FINE))
			s_log.fine("registerProject(): ProjectRenderInfo in context are: " + p_info);
		
		s_log.exiting(RenderServiceImpl.class.getName(), "registerProject");
		return p_info;
	}
	
	
	public void deregisterProject() {
		if (s_log.isLoggable(Level.FINE))
			s_log.fine("deregisterProject(): replacing ProjectRenderInfo with null");
		
		// The cast picks this overload; a bare null would be ambiguous between the String and
		// ProjectRenderInfo versions and would not compile.
		registerProject((ProjectRenderInfo)null);
	}
	
	/**
	 * The retrieved ProjectRenderInfo may be null.
	 */
	private ProjectRenderInfo getProjectRenderInfo() {
		return (ProjectRenderInfo)LocalDataManager.get(PROJECT_INFO);
	}
	
	/**
	 * Returns null for a null path, when no project is registered, or when the registered info has
	 * no draft at that virtual path.
	 */
	public String getDraftIdForVirtualPath(String p_virtualPath) {
		String draftId = null;
		if (p_virtualPath != null) {
			if (isProjectRegistered())
				draftId = getProjectRenderInfo().getDraftIdForVirtualPath(p_virtualPath);
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "getDraftIdForVirtualPath(" + p_virtualPath + "): returning [" 
					+ draftId + "]");
		}
		
		return draftId;
	}
	
	/**
	 * Same guards as getDraftIdForVirtualPath, but returns the draft's absolute path from the
	 * registered info.
	 */
	public String getDraftPathForVirtualPath(String p_virtualPath) {
		String draftPath = null;
		
		if (p_virtualPath != null) {
			if (isProjectRegistered())
				draftPath = getProjectRenderInfo().getAbsolutePathForVirtualPath(p_virtualPath);
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "getDraftPathForVirtualPath(" + p_virtualPath + "): returning [" 
					+ draftPath + "]");
		}
		
		return draftPath;
	}
	
	/**
	 * Builds a virtual path from a request path and looks up its draft id. The first element of
	 * the ItemPath is taken as the library id, and an unknown library yields null. Otherwise
	 * everything after that id is lower-cased and appended to the library's site area folder path.
	 * Example: for "/lib1/Sa/Page" with library id "lib1", indexOf gives 1 and adding the length 4
	 * gives 5, so "/sa/page" is appended.
	 */
	public String getDraftIdForVirtualRequestPath(String requestPath) 
	{
		boolean isFine =  s_log.isLoggable(Level.FINER); 
		Trace.entering(LOG_CLASS, "getDraftIdForVirtualRequestPath()", new Object[]{requestPath});
		String itemUUID = null;
		ItemPath requestItemPath = new ItemPath(requestPath);
		String libraryId = requestItemPath.get(0);
		
		LibraryService libraryService = 
			WCMServiceManager.getService(LibraryService.class);
		Library library = libraryService.getLibrary(libraryId);
		
		if (library == null) 
		{
			if (isFine) s_log.fine("Path did not resolve to a valid library, " +
					"and a draft item cannot be found.");
		}
		else {
			String absSiteAreaPath = library.getAbsFolderPathForType(SiteArea.class);
			// indexOf finds the first occurrence of the library id in the path, so the cut is
			// placed just after that occurrence.
			int startIndexPathAfterLibrary = requestPath.indexOf(libraryId) + libraryId.length();
			// Locale.ENGLISH keeps the lower-casing independent of the server's default locale,
			// whose case rules can differ for some letters.
			String siteAreaPath = requestPath.substring(startIndexPathAfterLibrary).toLowerCase(Locale.ENGLISH);
			StringBuilder sbVitualPath = new StringBuilder(); 
			sbVitualPath.append(absSiteAreaPath).append(siteAreaPath);
			if (isFine) s_log.fine("Virtual absolute path generated from the site area path is: " 
				+ sbVitualPath.toString());
			
			itemUUID = this.getDraftIdForVirtualPath(sbVitualPath.toString());
			if (itemUUID == null && isFine) s_log.fine("No item found. Likely means that this item no longer exists or at least is not in this project.");
		}
		
		Trace.exiting(LOG_CLASS, "getDraftIdForVirtualRequestPath()", itemUUID);
		return itemUUID;
	}

	/**
	 * Maps a draft id to its published id. When no mapping exists, or no project is registered,
	 * the input comes back unchanged, including null. Callers can therefore only tell a mapped id
	 * from an unmapped one by comparing the result with the input.
	 */
	public String lookUpFromDraft(String p_draftId) {
		
		String itemUUID = p_draftId;
		
		if (p_draftId != null) {
		
			if (isProjectRegistered()) {
				String publishedId = getProjectRenderInfo().getPublishedIdForDraftId(p_draftId);
			
				if (publishedId != null)
					itemUUID = publishedId;
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "lookUpFromDraft(" + p_draftId + "): returning [" 
					+ itemUUID + "]");
		}
		return itemUUID;
	}
	
	/**
	 * Identity form of lookUpFromDraft. An unmapped draft, or any draft when no project is
	 * registered, comes back as a reference to the original identity. A mapped draft becomes a new
	 * reference with the published id and the draft's type. A null identity gives null.
	 */
	public IdentityReference lookUpFromDraft(Identity p_draftIdentity) {
		
		IdentityReference ref = null;
		
		if (p_draftIdentity != null) {
		
			if (isProjectRegistered()) {
			
				String draftUUID = p_draftIdentity.getID();
				String publishedId = lookUpFromDraft(draftUUID);
			
				if (draftUUID.equals(publishedId)) {
					// The published and draft are same, basically this tells us
					// that the draft indeed belongs to no project.
					// Return back the original draft reference then:
					ref = IdentityUtils.getIdentityReference(p_draftIdentity);
				}
				else {
					if (publishedId != null)
						ref = new IdentityReference(publishedId, p_draftIdentity.getType());
				}
			}
			else {
				ref = IdentityUtils.getIdentityReference(p_draftIdentity);
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "lookUpFromDraft(" + p_draftIdentity + "): returning ["
					+ ref + "]");
		}
		
		return ref;
	}
	
	/**
	 * Reverse of lookUpFromDraft: maps a published identity to its draft in the registered
	 * project. It returns null for a null identity or for an item the project marks as deleted.
	 * When there is no draft, or no project is registered, it wraps the original identity.
	 */
	public IdentityReference resolveReference(Identity p_identity) {
		
		IdentityReference ref = null;
		if (p_identity != null && !isMarkedForDeletion(p_identity.getID())) {
			if (isProjectRegistered()) {
				String publishedUUID = p_identity.getID();
				String resultantUUID = resolveReference(publishedUUID);
				
				if (publishedUUID.equals(resultantUUID)) {
					// The draft equals the published, we won't try to resolve these:
					ref = IdentityUtils.getIdentityReference(p_identity);
				}
				else {
					// We want to return a draft reference then
					if (resultantUUID != null)
						ref = new IdentityReference(resultantUUID, p_identity.getType());
				}
			}
			else {
				ref = IdentityUtils.getIdentityReference(p_identity);
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "resolveReference(" + p_identity + "): returning ["
					+ ref + "]");
		}
		
		return ref;
	}
	
	/**
	 * String form of the published-to-draft mapping. It returns null for null input or a deleted
	 * item, the draft id when the project holds one, and the input unchanged otherwise.
	 */
	public String resolveReference(String p_input)
	{
		String retVal = null;
		
		boolean isFine = s_log.isLoggable(Level.FINEST);
		if (isFine) s_log.log(Level.FINEST, "resolveReference(" + p_input + ") called.");
		
		// isMarkedForDeletion is false when nothing is registered, so deleted items are filtered
		// out only inside a project.
		if (p_input != null && !isMarkedForDeletion(p_input)) {
		
			if (isProjectRegistered()) {
				ProjectRenderInfo info = (ProjectRenderInfo)LocalDataManager.get(PROJECT_INFO);
			
				String resolvedDraft = info.getDraftIdForPublishedId(p_input);
			
				if (resolvedDraft != null) {
					// Pass in the draft instead
					retVal = resolvedDraft;
					if (isFine) s_log.log(Level.FINEST, "resolveReference(): The published item contains a draft in the project. " +
							"About to switch reference of the published item");
				}
				else {
					retVal = p_input;
					if (isFine) s_log.log(Level.FINEST, "resolveReference(): The published item does not have a draft in the project.");
				}
			}
			else {
				retVal = p_input;
				if (isFine) s_log.log(Level.FINEST, "resolveReference(): Not rendering in the context of project.");
			}
		}
		
		if ( s_log.isLoggable(Level.FINE) ) {
			s_log.log(Level.FINE, "resolveReference(" + p_input + "): The resolved reference is "
					+ retVal);
		}
		
		return retVal;
	}
	
	/**
	 * If a project is registered, then this will resolve any published references inside of
	 * the references that are presented here.  It can leave both published and work in project
	 * if specified (On parameter) or replace with the project reference only (using includePublished = false);
	 * 
	 * A deleted item for a given project will never be included here.
	 */
	public <T> List<T> resolveReferences(List<T> p_references, boolean includePublished) {
		// Without a project, or for a null list, the very same list object is returned rather than
		// a copy. With a project, a new list is built. Example: with ["p1","p2"], p1 having draft
		// d1 and p2 deleted, and includePublished true, the result is ["d1","p1"].
		List<T> referencesList = p_references;
		if (isProjectRegistered() && p_references != null) {
			referencesList = new ArrayList<T>(p_references.size());
			Iterator<T> referencesIterator = p_references.iterator();
		
			while (referencesIterator.hasNext()) {
			
				T aReference = referencesIterator.next();
				T resolvedReference = null;
			
				if (aReference != null) {
					// Only an element whose runtime class is String takes the string path; every
					// other element is cast to Identity, so the list must hold Strings or Identity
					// values.
					if (aReference.getClass().isAssignableFrom(String.class))
						resolvedReference = (T)resolveReference((String)aReference);
					else 
						resolvedReference = (T)resolveReference((Identity)aReference);
				
				}
				if (resolvedReference != null) {
					referencesList.add(resolvedReference);
				
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Found item: " + aReference);
				
					// The published original is added right after its draft, and only when
					// resolution changed the element, so an unchanged reference never appears
					// twice.
					if (includePublished && !resolvedReference.equals(
							aReference)) {
						// Then we need to query both published and draft:
						referencesList.add(aReference);
					
						if (s_log.isLoggable(Level.FINEST))
							s_log.finest("Adding published UUID to list as well: " + aReference);
					}
				}
				else {
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Item was deleted for project, do not include: " + aReference);
				}
			}
		}
		return referencesList;
	}

	
	/**
	 * Unlike the list form, this resolves every slot even with no project registered, and keeps
	 * the array's length. Null or deleted entries become null slots instead of being dropped, and
	 * a null array gives null.
	 */
	public IdentityReference[] resolveReferences(IdentityReference[] p_references) {
		
		IdentityReference[] referencesArray = (p_references == null) ? null : new IdentityReference[p_references.length];
		
		if (p_references != null) {
			
			if (p_references.length > 0) {
				for (int i=0; i < p_references.length; ++i) {
					referencesArray[i] = resolveReference(p_references[i]);
				}
			}
		}
		return referencesArray;
	}

	
	

	
	public WorkflowStatusSelector getProjectWorkflowStatusSelector(boolean includePublished)
	{
		// Uses no original selector and the registered project.
		return getProjectWorkflowStatusSelector(null, includePublished);
	}

	public WorkflowStatusSelector getProjectWorkflowStatusSelector(WorkflowStatusSelector original, boolean includePublished)
	{
		// Unless published items are included, hand the project's published ids to the selector

		HashSet publishedIds = null;
		// When published items are excluded, the registered project's published ids are copied
		// into a new set. With no project registered, the set stays null and getRegisteredProject
		// also passes null.
		if (!includePublished) {
			ProjectRenderInfo info = getProjectRenderInfo();
			if (info != null)
				publishedIds = new HashSet(info.getPublishedIds());
			
		}
		
		return WorkflowStatusSelector.select(original, getRegisteredProject(), publishedIds);
	}

	/**
	 * Like getProjectWorkflowStatusSelector(original, includePublished), for the given project
	 * rather than the registered one.
	 */
	public WorkflowStatusSelector getProjectWorkflowStatusSelector(WorkflowStatusSelector original, boolean includePublished, String projectId)
	{
		HashSet publishedIds = null;
		if (!includePublished) {
			ProjectRenderInfo info = getProjectRenderInfo();
			// Reuses the registered info only when it belongs to the requested project. Otherwise
			// the info is computed here without being registered, so the stored registration is
			// left unchanged.
			if (info == null || !info.getProjectId().equals(projectId))
				info = computeProjectRenderInfo(new IdentityReference(projectId, Project.class));
			publishedIds = new HashSet(info.getPublishedIds());
		}
		return WorkflowStatusSelector.select(original, projectId, publishedIds);
	}

	/**
	 * Retrieves whether or not a Project is "registered" for this ServiceManager (ThreadContext).
	 *
	 * @return True if a Project has been registered for this ServiceManager (ThreadContext).
	 */
	public boolean isProjectRegistered() 
	{
		boolean hasProjectRenderInfo = (getProjectRenderInfo() != null);
		
		if (s_log.isLoggable(Level.FINEST))
			s_log.log(Level.FINEST, "isProjectRegistered(): " + hasProjectRenderInfo);
			
		return hasProjectRenderInfo;
	}

	/**
	 * Retrieves the UUID of a Project that is "registered" for this ServiceManager (ThreadContext).
	 *
	 * @return String A project uuid if a Project is registered or null.
	 */
	public String getRegisteredProject() 
	{
		s_log.entering(RenderServiceImpl.class.getName(), "getRegisteredProject");
		
		String projectUUID = null;
			
		ProjectRenderInfo info = getProjectRenderInfo();
		if (info != null) {
			projectUUID = info.getProjectId();
		}
			
	
		if (s_log.isLoggable(Level.FINE))
			s_log.fine("Registered Project Id: " + projectUUID);
		
		
		s_log.exiting(RenderServiceImpl.class.getName(), "getRegisteredProject");
	
		return projectUUID;
	}
	
	/**
	 * False for a null id or when no project is registered; otherwise the registered info decides.
	 */
	public boolean isProjectDraft(String p_draftUUID) {
		boolean isDraft = false;
		
		if (p_draftUUID != null) {
			if (isProjectRegistered()) {
				isDraft = getProjectRenderInfo().isProjectDraft(p_draftUUID);
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "isProjectDraft(" + p_draftUUID + "): returning [" + isDraft + "]");
		}
		return isDraft;
	}
	
	/**
	 * True only when the registered project maps the virtual path to a draft id; isDraft holds
	 * that result, not a draft flag.
	 */
	public boolean isProjectVirtualPath(String p_virtualPath) {
		boolean isDraft = false;
		
		if (p_virtualPath != null) {
			if (isProjectRegistered()) {
				isDraft = (getProjectRenderInfo().getDraftIdForVirtualPath(p_virtualPath) != null);
			}
		}
		
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "isProjectVirtualPath(" + p_virtualPath + "): returning [" + isDraft + "]");
		}
		return isDraft;
	}

	public void destroy() 
	{
	}

	public void init(Map p_properties) 
	{
	}

	/**
	 * Always reports the service as available; nothing is set up in init.
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Creates the ProjectRenderInfo for the given project from its items.
	 */
	private ProjectRenderInfo computeProjectRenderInfo(IdentityReference p_identityRef)
	{		
		// The info is keyed by the project's id, which registerProject(String) later compares to
		// decide whether to reuse it.
		ProjectRenderInfo info = new ProjectRenderInfo(p_identityRef.getID());
		
		ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
		
		Iterator projectItemsIterator = projectService.getProjectItems(p_identityRef, getProjectObjectSummaryTransformer());
		
		// A null iterator leaves the info with no items, so every lookup on it misses.
		if (projectItemsIterator != null)
		{
			// These are reused across iterations; each one is reassigned for every item before
			// addItem, so no value carries over from one item to the next.
			String itemName = null;
			String itemUUID = null;
			String publishedItemUUID = null;
			String itemAbsolutePath = null; 
			boolean isDeleted = false;
			
			while (projectItemsIterator.hasNext())
			{
				ObjectSummary summary = (ObjectSummary)projectItemsIterator.next();
				
				
				if (summary.isLink()) {
					// Links take their id and name from the link itself
					IdentityReference linkRef = summary.getLinkIdentityReference();
					itemUUID = linkRef.getID();
					itemName = (String)summary.getValue("LINK_NAME");
					publishedItemUUID = (String)summary.getValue("CONTENTLINK_PUB_UUID");
					
					// An empty published uuid is treated as none:
					if (publishedItemUUID != null) {
						// trim also makes a whitespace-only value count as empty, so addItem
						// receives null for it.
						publishedItemUUID = (publishedItemUUID.trim().length() == 0) ? null : publishedItemUUID;
					}

				}
				else {
					IdentityReference identityRef = summary.getIdentityReference();
					itemUUID = identityRef.getID();
					itemName = (String)summary.getValue("NAME");
					publishedItemUUID = (String)summary.getValue("PUBLISHED_LINK_UUID");
					
					// An empty published uuid is treated as none:
					if (publishedItemUUID != null) {
						publishedItemUUID = (publishedItemUUID.trim().length() == 0) ? null : publishedItemUUID;
					}
				}
				
				itemAbsolutePath = (String)summary.getValue("ABSOLUTE_PATH");
				
				isDeleted = summary.isMarkedForDeletion();
				// Deleted items are still added, with their flag, which is what lets
				// isMarkedForDeletion and resolveReference filter them out later.
				info.addItem(itemName, itemUUID, publishedItemUUID, itemAbsolutePath, isDeleted);
			}
		}
		
		return info;
	}
	
	/**
	 * A new transformer is made on each call and asks for the PUBLISHED_LINK_UUID and
	 * ABSOLUTE_PATH columns that computeProjectRenderInfo reads.
	 */
	private ObjectSummaryTransformer getProjectObjectSummaryTransformer() {
		ObjectSummaryTransformer osTransformer = new ObjectSummaryTransformer();
		List columnsList = new ArrayList(2);
		columnsList.add(new RepositoryColumn("PUBLISHED_LINK_UUID"));
		columnsList.add(new RepositoryColumn("ABSOLUTE_PATH"));
		
		osTransformer.setColumns(columnsList);
		
		return osTransformer;
	}

    /**
     * True only when a project is registered and the id is among its published ids; with nothing
     * registered the answer is always false.
     */
    public boolean containsReference(String publishedId) {
        
        s_log.entering(RenderServiceImpl.class.getName(), "containsReference");
        
        boolean isReferred = false;
        
        ProjectRenderInfo info = getProjectRenderInfo();
        
        if (info != null) {
            
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("About to check if the reference for the published id " + publishedId);
            
            isReferred = info.getPublishedIds().contains(publishedId);
            
            if (s_log.isLoggable(Level.FINE))
                s_log.fine("Looked up the published item and the result is " + isReferred);
        }
        
        s_log.exiting(RenderServiceImpl.class.getName(), "containsReference: returning " + isReferred);
        
        return isReferred; 
    }
    
    /**
     * Returns false when no project is registered; otherwise the registered info decides whether
     * the item is flagged as deleted.
     */
    public boolean isMarkedForDeletion(String p_itemUUID) {
    	
    	boolean isDeleted  = false;
    	ProjectRenderInfo info = getProjectRenderInfo();
    	
    	if (info != null) {
    		isDeleted = info.isMarkedForDeletion(p_itemUUID);
    	}
    	
    	return isDeleted;   	
    }
}
