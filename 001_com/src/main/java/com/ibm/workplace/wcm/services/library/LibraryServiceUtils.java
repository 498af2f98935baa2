package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.actions.WorkflowActionUtils;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.api.DocumentListWriter;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure.Folder;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.teamspace.ComponentId;
import com.ibm.workplace.wcm.teamspace.TeamspaceUtil;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

/**
 * Internal utility methods for the library service.
 */
public final class LibraryServiceUtils
{   
	private static Logger s_log = WCMLogger.getLogger(LibraryServiceUtils.class);

	/**
	 * Returns a boolean saying if the given user has library permissions.
	 * @param library Library to check user has permissions for
	 * @param userInfo User to check for library permisssions
	 * @return true if user is present in the libraries user list
	 */
	public static boolean isManager(Library library, PrincipalInformation userInfo)
	{
		if (userInfo == null)
		{
			return false;
		}
		
		UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);                  
		return ums.getAccessProfile(userInfo).isManager(library.getId(),library.getId()); 
	}
	
	/**
	 * Returns a boolean saying if the given user has library administration permissions.
	 * @param library Library to check user has permissions for
	 * @param userInfo User to check for library administration permisssions
	 * @return true if user is present in the libraries administration user list
	 */
	public static boolean isAdministrator(Library library, PrincipalInformation userInfo)
	{
		if (userInfo == null)
		{
			return false;
		}
		
		UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);                  
		return ums.getAccessProfile(userInfo).isAdministrator(library.getId());
	}
	
    /**
     * Gets the Library for the given Object path.
     * @param workspace The JCR workspace to use.
     * @param objectPath The object path to use for getting the corresponding Library.
     * @return Library The Library for the given object path.
     * @throws ItemNotFoundException
     */
	public static Library getLibraryForPath(Workspace workspace, List objectPath) throws AuthorisationException, ItemNotFoundException
	{
		// The first path element is the library name. An empty list throws
		// IndexOutOfBoundsException.
		String libName = objectPath.get(0).toString();
		
		LibraryService libraryService = WCMServiceManager. getService(LibraryService.class);  
		Library library = libraryService.getLibrary(workspace,libName);            
		
		return library;
	}

    /**
     * This method get a library given an object path.
     * @param internal If true then get the library using a internal system session, if false
     * then get the library as the given principal.
     * @param principal Principal to get the library as.
     * @param objectPath The object path to use for getting the corresponding library.
     * @return A library.
     * @throws AuthorisationException If the given principal is not allowed to access
     * the library corresponding to the given object path. 
     * @throws ItemNotFoundException if the Library identified in objectPath is not found
     */
	public static Library getLibraryForPath(boolean internal, Principal principal, List objectPath) throws AuthorisationException, ItemNotFoundException
	{
		String libName = objectPath.get(0).toString();
		
		LibraryService libraryService = WCMServiceManager. getService(LibraryService.class);
	
		// Check for nonexhisting Library
		if (!libraryService.libraryExists(libName))
		{
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest(" library with name: " + libName + " not found");
			}
			throw new ItemNotFoundException();
		}		
		
		Library library = null;
		if(internal)
			library = libraryService.getLibrary(libName);        
		else
			library = libraryService.getLibrary(principal,libName); 
		
		if(library != null)            
			return library;
		else            
			// Throw an exception to denote that library was found but the user
			// does not have permission to access it
			throw new AuthorisationException(null, "");
	}
    
	/**
	 * Gets a boolean flag from the library capabilities.
	 * @param library
	 * @param flag
	 * @param defaultVal value returned when the flag is absent or blank
	 * @return the flag value
	 */
	private static boolean getLibraryFlag(Library library, String flag, boolean defaultVal)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest(	"getLibraryFlag(): Determining "+
								"if library flag set for library : "+library.toString()+
								", flag name: "+flag+
								", valueIfAbsent is: "+defaultVal);
		} 
		boolean result = defaultVal;		
		String strVal = library.getCapabilities().get(flag);
		if((strVal != null) && (!("".equals(strVal.trim()))))
		{	
			Boolean resultBool = new Boolean(strVal);
			result = resultBool.booleanValue();
		}
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest(	"getLibraryFlag() "+
								"returned for library: "+library.toString()+
								", as: "+result);
		} 
    	return result;
	}
	
	/**
	 * Stores "true" or "false" in the capabilities map only. The node property is written by
	 * setLibraryCapabilities.
	 */
	private static void setLibraryFlag(Library library, String flag, boolean newVal) 
	{
		Boolean boolObj = new Boolean(newVal);
		String strVal = boolObj.toString(); 		
		library.getCapabilities().put(flag, strVal);
	}

	/**
	 * A library counts as enabled unless its flag says otherwise.
	 */
	public static boolean isLibraryEnabled(Library library) {
		return getLibraryFlag(library, "library.enabled", true);		
	}
	
	/**
	 * A library counts as not deleted unless its flag says otherwise.
	 */
	public static boolean isLibraryDeleted(Library library) {
		return getLibraryFlag(library, "library.deleted", false);		
	}

	public static void setLibraryEnabled(Library library, boolean newValue) {
		setLibraryFlag(library, "library.enabled", newValue);
	}
	
	public static void setLibraryDeleted(Library library, boolean newValue) {
		setLibraryFlag(library, "library.deleted", newValue);
	}


    /**
     * Returns true if the given ID represents a Library in the given list.
     * 
     * @param libraries
     *            The list to search for a library with the given ID.
     * @param ID
     *            The ID to search the given list for.
     */
	public static boolean containsLibrary(List libraries, String ID)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest(	"List of libraries contains id="+ID+
								" is "+(getLibrary(libraries, ID) != null));
		}
		return (getLibrary(libraries, ID) != null);
	} // containsLibrary(List, String)
	
	
	/**
	 * Returns a Library with the given ID hosted in the given list.
	 * 
     * @param libraries
     *            The list to search for a library with the given ID.
     * @param ID
     *            The ID to search the given list for.     
	 */
	public static Library getLibrary(List libraries, String ID)
	{
		Library result = null;
		if ((libraries != null) && (ID != null))
		{
			Iterator iterator = libraries.iterator();
			while (iterator.hasNext())
			{
				Library cur = (Library) iterator.next();
				if (ID.equalsIgnoreCase(cur.getId()))
				{
					result = cur;
					break;
				}
			}
		}
		
		return result;
	} // getLibrary(List, String)	
		
	
	/**
	 * Method for creating the virtual folder structure in the library. 
	 * 
	 * @param libraryNode
	 *            The node for the library.
	 * @param rootFolder
	 *            The folder to process. 
	 */
	public static Map<Folder, Node> ensureFolder(
			Node libraryNode,
			Folder rootFolder) throws RepositoryException {
		return ensureFolder(libraryNode, rootFolder, null);
	}

	
	/**
	 * Method for creating the virtual folder structure in the library. 
	 * 
	 * @param libraryNode
	 *            The node for the library.
	 * @param rootFolder
	 *            The folder to process.
	 */
	public static Map ensureFolder(Node libraryNode, Folder rootFolder,
			Locale locale) throws RepositoryException {

		if (s_log.isLoggable(Level.FINER))
			s_log.finer("Ensuring folder node " + rootFolder + " exists in Library " + libraryNode);

		Map result = new HashMap();

		Node folderNode = null;

		if (!libraryNode.hasNode(rootFolder.getPath())) {
			String folderUUID = null;
			// A preset UUID for the path is taken from the folder id map when one is present.
			// Otherwise null is passed and the UUID is left to createNode.
			Map folderIdMap = getFolderIdMap();
			if (folderIdMap != null)
				folderUUID = (String) folderIdMap.get(rootFolder.getPath());

			folderNode = RepositoryServiceUtils.createNode(libraryNode, rootFolder.getPath(), folderUUID,
					"ibmcontentwcm:webFolder", false);
			// The folder path is used as the node's name, label and title alike.
			folderNode.setProperty("ibmcontentwcm:name", rootFolder.getPath());
			folderNode.setProperty("icm:label", rootFolder.getPath());
			folderNode.setProperty("icm:title", rootFolder.getPath());
			
			String classification = "Preset Folder";
			folderNode.setProperty("ibmcontentwcm:classification", classification);

			String[] docTypes = rootFolder.getDocumentTypesAsStringArray();

			if (docTypes != null && docTypes.length > 0) {
				// Failing to set the document types leaves the folder created without them, and
				// creation continues.
				try {
					folderNode.setProperty("ibmcontentwcm:docTypes", docTypes, PropertyType.STRING);
				} catch (Exception e) {
					if (s_log.isLoggable(Level.FINEST))
						s_log.finest("Skipped 'ibmcontentwcm:docTypes' as it does not exist in the JCR");
				}
			}

			// Call the transform method with a new security control on the folder node
			DataLayerManager.getTransformerUtils().transformControllable(new SecurityControl(), folderNode);
			result.put(rootFolder, folderNode);
		}

		List folders = rootFolder.getChildren();

		Folder dream = null;

		for (Iterator iterator = folders.iterator(); iterator.hasNext();) {
			dream = (Folder) iterator.next();

			result.putAll(ensureFolder(libraryNode, dream, locale));
		}

		return result;
	}
	
	
	/**
	 * Method for retrieving the virtual folder structure in the library. 
	 * 
	 * @param libraryNode
	 *            The node for the library.
	 * @param rootFolder
	 *            The folder to process.
	 */
	public static Map getFolderMap(Node libraryNode, Folder rootFolder,
			Locale locale) throws RepositoryException {

		Map result = new HashMap();

		Node folderNode = null;

		if (libraryNode.hasNode(rootFolder.getPath())) {

			String folderUUID = null;
			Map folderIdMap = getFolderIdMap();
			if (folderIdMap != null) {
				folderUUID = (String) folderIdMap.get(rootFolder.getPath());
				// The UUID lookup is tried first. The absolute path libraryNode path + "/" +
				// folder path is used only when that lookup yields null.
				folderNode = WCMServiceManager.getService(RepositoryService.class)
					.getNodeByUUID(libraryNode.getWorkspace(), folderUUID);
				if(s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST, "Retrieved folder node by UUID {0} in library {1}.", new Object[]  { folderUUID, libraryNode.getPath() });
			}
			if(folderNode == null) {		
				String folderPath = libraryNode.getPath() + '/' + rootFolder.getPath();
				folderNode = WCMServiceManager.getService(RepositoryService.class)
					.getNodeByAbsPath(libraryNode.getWorkspace(), folderPath);
				if(s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST, "Retrieved folder node by absolute path {0} in library {1}.", new Object[]  { folderPath, libraryNode.getUUID() });
			}
			result.put(rootFolder, folderNode);			
		
			if(s_log.isLoggable(Level.FINEST))
				s_log.log(Level.FINEST, "Retrieving folder map for child folders...");

			List folders = rootFolder.getChildren();				
			for (Iterator iterator = folders.iterator(); iterator.hasNext();) {
				result.putAll(getFolderMap(libraryNode, (Folder) iterator.next(), locale));
			}

		}
		return result;
	}
	
	public static Map getFolderMap(Node libraryNode, Folder rootFolder)
		throws RepositoryException	
	{
		return getFolderMap(libraryNode, rootFolder, null);
	}

	
	public static Map getFolderIdMap() {
		return (Map) LocalDataManager.get("LIBRARYSERVICE_FOLDER_ID_MAP");
	}
	
	/**
	 * Any componentId value, even an empty one, marks a teamspace library.
	 */
	public static boolean isTeamspaceLibrary(Library library) {
		boolean teamspace = false;
		String componentID = library.getCapabilities().get("componentId");
		if (componentID != null) {
			teamspace = true;
		}
		return teamspace;
	}
	
	/**
	 * True only when both libraries have a componentId and both resolve to the same non-null
	 * teamspace application id.
	 */
	public static boolean isSameTeamspaceLibrary(Library source, Library target) {
		
		boolean sameTeamspace = false;
		String componentIDTemp1 = source.getCapabilities().get("componentId");
		String componentIDTemp2 = target.getCapabilities().get("componentId");
		
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "isSameTeamspaceLibrary: component ID 1 = " + componentIDTemp1);	
			s_log.log(Level.FINEST, "isSameTeamspaceLibrary: component ID 2 = " + componentIDTemp2);
		}
		
		if (componentIDTemp1 != null && componentIDTemp2 != null) {
			ComponentId componentID1 = new ComponentId(componentIDTemp1);
			ComponentId componentID2 = new ComponentId(componentIDTemp2);
			
			// Get the Teamspace application 
			String teamspaceID1 = TeamspaceUtil.getTeamspaceApplicationId(componentID1);
			String teamspaceID2 = TeamspaceUtil.getTeamspaceApplicationId(componentID2);
			
			if (teamspaceID1 != null && teamspaceID2 != null && teamspaceID1.equals(teamspaceID2)) {
				sameTeamspace = true;
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINEST, "isSameTeamspaceLibrary: Same teamspace library, appID = " + componentID1.getAppId());
			}
		}
		
		return sameTeamspace;
	}
	
    /**
     * Describe whether content links are enabled in this library or not
     * @param sourceLibraryId
     * 
     * @return true, false
     */
	public static boolean isInContentLinkEnabledLibrary(Workspace workspace, String sourceLibraryId)
	{
	    LibraryService ls = WCMServiceManager.getService(LibraryService.class);
	    Library docLib = ls.getLibraryForID(workspace, sourceLibraryId);
	    return isContentLinkEnabledLibrary(docLib);
	}
	
    /**
     * A null library counts as content-link enabled, and so does one without the flag.
     */
    public static boolean isContentLinkEnabledLibrary(Library docLib)
    {
        boolean retVal = true;        
        if (docLib != null)
        {
        	retVal = getLibraryFlag(docLib, "library.contentlinks.enabled", true);
       }
        
        return retVal;
    }
    
    public static boolean isContentLinkEnabledLibrary(String sourceLibraryId)
    {
	    LibraryService ls = WCMServiceManager.getService(LibraryService.class);
	    Library docLib = ls.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),sourceLibraryId);
    	return isContentLinkEnabledLibrary(docLib);
    }

	/**
	 * A library without the flag counts as comments-enabled.
	 */
	public static boolean isCommentsEnabledLibrary(Library docLib)
	{
		return getLibraryFlag(docLib, "library.comments.enabled", true);
	}

	public static void setCommentsEnabledLibrary(Library lib, boolean isCommentsEnabled) {
		setLibraryFlag(lib, "library.comments.enabled", isCommentsEnabled);
	}

	/**
	 * Merges two streams into one type section, in the order given by IdentityReference.compareTo.
	 * Both iterators must already be sorted that way. For example, local [A, C] and link [B] are
	 * written as A, B, C. When the local and link items compare equal, the link item is written
	 * first. Link items are always written with status 3.
	 */
	static void writeDocumentItems(DocumentListWriter listWriter, Class docType, Iterator items, Iterator linkItems, Locale locale) throws IOException 
	{
		Iterator localItems = items;
		Iterator otherItems = linkItems;
		ObjectSummary localItem = null;
		ObjectSummary linkItem = null;
		
		// Get display name for type (as items are sorted by type)
		String typeDisplay = getDisplayNameForType(docType, docType, false, null)[0];      
		listWriter.writeStartType(typeDisplay);
		// Each side holds at most one pending item. The loop ends only when both iterators are
		// drained and both pending slots are empty, so the last item on each side is still
		// written.
		while (true) {
			// Check if there are any items left in either collection
			if (!localItems.hasNext() && !otherItems.hasNext() && localItem == null && linkItem == null)
				break;
			// Are there anymore local items?
			if (localItem == null && localItems.hasNext())
				localItem = (ObjectSummary) localItems.next();
			// Are there anymore link items?
			if (linkItem == null && otherItems.hasNext())
				linkItem = (ObjectSummary) otherItems.next();

			// compare the last items of each type
			int comparison = compare(localItem, linkItem);
			
			if (comparison < 0) { // localItem < linkItem
				// Write the local item
				writeDocumentItem(listWriter, localItem, docType, typeDisplay, localItem.getWorkflowStatus(), locale);
				localItem = null; // force a new local item to be retrieved
			} else {
				// Write the link item
				writeDocumentItem(listWriter, linkItem, docType, typeDisplay, 3, locale);
				linkItem = null; // force a new link item to be retrieved
			}
		}
		listWriter.writeEndType();
	}
	
	/**
	 * Writes one document as a fixed sequence of unnamed properties: library name, document id,
	 * name, English type, localized type, last-modified, status code and status text. Position is
	 * the only thing that tells them apart, so reordering or dropping a write shifts every later
	 * field. A null item writes nothing at all.
	 */
	static void writeDocumentItem(DocumentListWriter listWriter, ObjectSummary item, Class docType, String typeDisplay, int workflowStatus, Locale locale) throws IOException 
	{
		if (item == null)
			return;

		// Start the document element
		listWriter.writeStartDocument();
		// Write id (of library)
		listWriter.writeStartProperty();
		// For a link, the library and id come from the link's target, not from the summary's own
		// library.
		listWriter.writeValue(item.isLink() ? item.getLinkLibrary().getName() : item.getLibrary().getName());
		listWriter.writeEndProperty();

		// Write id (of doc)
		IdentityReference idRef = item.isLink() ? item.getLinkIdentityReference() : item.getIdentityReference();
		listWriter.writeStartProperty();
		listWriter.writeValue(idRef.getID());
		listWriter.writeEndProperty();
		
		String oName = "";
		String oLastMod = null;
		
		// Write name
		listWriter.writeStartProperty();
		if (item.isLink()) {
			try {
				InternalContentService contentService = (InternalContentService) 
					WCMServiceManager. getService(ContentService.class);
				// The live ContentLink is read with system access, so its path and date override
				// the summary's. Any failure, or an object that is not a ContentLink, leaves the
				// name "" and the date falling back to LAST_MODIFIED_DATE.
				Object obj = contentService.getLazy(AccessContext.SYSTEM_ACCESS, item.getLinkIdentityReference().getID());
				if (obj instanceof ContentLink) {
					ContentLink link = (ContentLink) obj;
					oName = link.getLinkPath();
					if (oName == null || oName == "")
						oName = "";
					Date lastModDateContentLink = link.getLastModifiedDate();
					if (lastModDateContentLink != null)
						oLastMod = String.valueOf(lastModDateContentLink.getTime());
				}
			} catch (Exception ex) {
				// ignore any errors that could occur when trying to get the most up to date name
			}
		} else {
			Object value = item.getValue("NAME");
			if (value != null) 
			{
				oName = value.toString();
			}
		}
			
		listWriter.writeValue(oName);
		listWriter.writeEndProperty();
		
		// Write type
		Class implType = idRef.getTypeClass();
		// When the item's own class differs from the section type, its English type name is looked
		// up. Otherwise the section's display name is reused and the English lookup is skipped.
		boolean isLinktype = !docType.equals(implType);
		
		// Get display name for the implementation type
		String[] typeNames = getDisplayNameForType(docType, implType, !isLinktype, locale);
				
		listWriter.writeStartProperty();
		listWriter.writeValue(isLinktype ? typeNames[0] : typeDisplay);
		listWriter.writeEndProperty();
		listWriter.writeStartProperty();
		listWriter.writeValue(typeNames[1]);
		listWriter.writeEndProperty();
		listWriter.writeStartProperty();
		item.getValue("LAST_MODIFIED_DATE");
		String strLastMod = "";
		if (oLastMod != null)
		{
			strLastMod = oLastMod;
		} else {
			Object value = item.getValue("LAST_MODIFIED_DATE");
			if (value != null) 
			{
				strLastMod = value.toString();
			}
		}
		
		listWriter.writeValue(strLastMod);
		listWriter.writeEndProperty();

		// If expired, reset workflow status
		if (workflowStatus == 1 &&
		        item.isExpired())
		{
		    workflowStatus = 2;
		}
        listWriter.writeStartProperty();
		listWriter.writeValue(String.valueOf(workflowStatus));
		listWriter.writeEndProperty();

		listWriter.writeStartProperty();
		String displayWFStatus = null;
		switch(workflowStatus) {
			case 3:
		    	// Status 3 uses the OBJECT_DELETED_1 string, formatted with an empty argument and
		    	// upper-cased in the given locale. Every other status uses the workflow status
		    	// text.
		    	displayWFStatus = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.ui.uiversioning", "OBJECT_DELETED_1", new Object [] {""}, locale);
		    	if (displayWFStatus != null)
		    	{
		    		displayWFStatus = displayWFStatus.toUpperCase(locale);
		    	}
				break;
			default:
				displayWFStatus = WorkflowControl.getStatusString(workflowStatus, locale);
		}
				
		listWriter.writeValue(displayWFStatus);
		listWriter.writeEndProperty();
	
	
		// Write end
		listWriter.writeEndDocument();
	}

	/*
	 * Get right names for the given type
	 */
	private static String[] getDisplayNameForType(Class taxonomyType, Class implType, boolean duplicate, Locale locale) {
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering(LibraryServiceUtils.class.getName(), "getDisplayNameForType", new Object[] {taxonomyType, implType, String.valueOf(duplicate), locale});   
		}
		String type[] = new String[2];
				
		if (Content.class.equals(taxonomyType)) {			
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT", locale);
			}
		} else if (Cmpnt.class.equals(taxonomyType)) {			
			
			// Cmpnt itself gets the generic component field name, while subclasses get their
			// type-specific display name from CmpntUtils.
			if (Cmpnt.class.equals(implType)) {
				if(!duplicate) {
					// English
					type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_CMPNT_REF_CMPNT_FIELD_DISP", Locale.ENGLISH);
				}
				if(locale != null) {
					// localized
					type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_CMPNT_REF_CMPNT_FIELD_DISP", locale);
				}
			} else {
				if(!duplicate) {
					// English
					type[0] = CmpntUtils.getCmpntTypeDisplayName(implType, Locale.ENGLISH);
				}
				if(locale != null) {
					// localized
					type[1] = CmpntUtils.getCmpntTypeDisplayName(implType, locale);
				}				
			}
		} else if (PortalPage.class.equals(taxonomyType)) {
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PORTAL_PAGE", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PORTAL_PAGE", locale);
			}
		} else if (SiteArea.class.equals(taxonomyType)) {			
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_SITE_AREA", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_SITE_AREA", locale);
			}
		} else if (Category.class.equals(taxonomyType)) {						
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CATEGORY", Locale.ENGLISH);			
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CATEGORY", locale);
			}
		} else if (Style.class.equals(taxonomyType)) {
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PAGE_DESIGN", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PAGE_DESIGN", locale);
			}
		} else if (Template.class.equals(taxonomyType)) {
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_TEMPLATE", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_TEMPLATE", locale);
			}
		} else if (Workflow.class.equals(taxonomyType)) {
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW", locale);
			}
		} else if (WorkflowStage.class.equals(taxonomyType)) {
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STAGE_DEFAULT_TYPE", Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_STAGE_DEFAULT_TYPE", locale);
			}			
		} else if (WorkflowAction.class.equals(taxonomyType)) {		
			if(!duplicate) {
				// English
				type[0] = WorkflowActionUtils.getActionTypeDisplayName(implType, Locale.ENGLISH);
			}
			if(locale != null) {
				// localized
				type[1] = WorkflowActionUtils.getActionTypeDisplayName(implType, locale);
			}
		} else if (Taxonomy.class.equals(taxonomyType)) {						
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_TAXONOMY", Locale.ENGLISH);			
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_TAXONOMY", locale);
			}
		} else if (ContentLink.class.equals(taxonomyType)) {						
			if(!duplicate) {
				// English
				type[0] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_LINK", Locale.ENGLISH);			
			}
			if(locale != null) {
				// localized
				type[1] = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_LINK", locale);
			}
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting(LibraryServiceUtils.class.getName(), "getDisplayNameForType", type[0]+","+type[1]);
		}
		
		return type;
	}
	
	/**
	 * Compares two data items.
	 */
	private static int compare(ObjectSummary item1, ObjectSummary item2) {
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering(LibraryServiceUtils.class.getName(), "compare", new Object[]{item1, item2});
		}
		int comparison = 0;
		if (item1 == null) {
			comparison = 1;
		} else if (item2 == null) {
			comparison = -1;
		} else {
			comparison = item1.getIdentityReference().compareTo(item2.getIdentityReference());
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting(LibraryServiceUtils.class.getName(), "compare", String.valueOf(comparison));
		}
		return comparison;
	}
	
	/**
	 * Common method to be used by all methods that want to set the library capabilities on a library node.
	 */
	public static void setLibraryCapabilities(Map capabilities, Node libraryNode) throws RepositoryException
	{
    	// Create the capability array that will be added to the library node
    	String[] capArray = new String[capabilities.size()];
    	int i = 0;
    	// Take each capability and store in a list formatted as name=value
    	Set keys = capabilities.keySet();
    	for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			StringBuilder builder = new StringBuilder(25);		
			builder.append(key);
			builder.append("=");
			builder.append(capabilities.get(key));      				
			capArray[i++] = builder.toString();
		}
    	// Create the property for the new node
    	libraryNode.setProperty("icm:capabilities", capArray, PropertyType.STRING);		
	}
	
    /**
     * <p>
     * Get the base folder of the library.
     * This only works in library root folders.
     * </p>
     * @param id The identifier for the library to find.
     * @return Folder the Folder for a library id.
     */
	public static Folder getLibraryFolderForId(String id)
	{
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.entering(LibraryServiceUtils.class.getName(), "getBaseLibaryFolderForId", new Object[] {id});
		}
		
        Folder result = null;
        
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        
        LibraryService libService = WCMServiceManager.getService(LibraryService.class);
        
        Library libInfo = libService.getLibraryForID(workspace, id);

    	if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "Library for ID = " + libInfo); 
		}
        
        String path = AbsPathCache.getPath(id);
        if (path == null)
        {
	        try {
				path = workspace.getNodeByUuid(id).getPath();
			} catch (UnsupportedRepositoryOperationException e) {
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, e.getMessage(), e); 
				}				
			} catch (RepositoryException e) {
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, e.getMessage(), e); 
				}					
			}
        }
        
    	if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "Path to ID = " + path); 
		}
                        
        if (path != null) {
	        String libPath = libInfo.getAbsoluteNodePath();
	        // Search for the library folder (could be in a nested folder scenario so we have to check)
	        if (path.startsWith(libPath)) {
	            // The folder name is the path segment right after the library path. For example,
	            // library "/lib" and path "/lib/Content/x" give "Content". That name is matched
	            // exactly against the library's top-level folders, and no match returns null.
	            int fEnd = path.indexOf("/", libPath.length()+1);
	            String fName = path.substring(libPath.length()+1, fEnd < 0 ? path.length() : fEnd);
	            // See what folder matches
	            Folder folders[] = LibraryFolderStructure.getLibraryFolders();
	            folders[0].getName();
	            for (int i=0; i<folders.length; i++)
	            {
	                Folder f = folders[i];
	                if (f.getName().equals(fName))
	                {
	                    result = f;
	                    break;
	                }
	            }
	        }
        }
        
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.exiting(LibraryServiceUtils.class.getName(), "LibraryFolderStructure.Folder", String.valueOf(result));
		}        
        return result;
    }
	
}
