package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.extensions.DocumentLibraryExt;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryACL;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.Serializable;
import java.util.Locale;

/**
 * Implementation of the {@link Library} api.
 * <p>
 * Each library contains a set of {@link Document}s, and additional metadata and settings as
 * described in the {@link Library} interface.
 * <p>
 * Instances of this implementation specialize an existing {@link Workspace} such that any {@link Document}
 * retrieved from the returned instance will be in the context of the same workspace
 * as that of the {@link WCM_DocumentLibrary} instance used.
 */
class WCM_DocumentLibrary implements DocumentLibraryExt, Serializable, WCM_WorkspaceRetriever 
{
	private static final long serialVersionUID = 1125874491901508976L;
	
	WCM_DocumentLibrary(com.ibm.workplace.wcm.services.library.Library library, Workspace workspace)
	{
		m_library = library;
		// The selected locale starts as the library's base locale, and no method here changes it.
		// It is part of equals and hashCode.
		m_selectedLocale = library.getBaseLocale();
		// Any Workspace that is not a WCM_Workspace fails this cast. Preset folders and ACLs are
		// later created in this workspace.
		m_workspace = (WCM_Workspace)workspace; 
	}
	
	/**
	 * Returns the oid of this library.
	 */
	public String getId()
	{
		return m_library.getId();
	}
	
	/**
	 * Returns the name of this library.
	 */
	public String getName()
	{
		return m_library.getName();
	}

	/**
	 * Returns the Title META property set for this Library in the default locale.
	 * <p>
	 * The title would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public String getTitle()
	{
		return m_library.getTitle();
	}

	/**
	 * Returns the Title META property set for this Library in the specified Locale.
	 * @param locale Locale required
	 */
	public String getTitle(Locale locale)
	{
		return m_library.getTitle(locale);
	}

	/**
	 * Returns the text provider name for the title META property 
	 * set for this Library in the default locale.
	 * <p>
	 * The text provider name would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public String getTitleTextProviderName()
	{
		return m_library.getLibraryNameTextProvider();
	}

	/**
	 * Returns the text provider key for the title META property 
	 * set for this Library in the default locale.
	 * <p>
	 * The text provider key would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public String getTitleTextProviderKey()
	{
		return m_library.getLibraryNameTextProviderKey();
	}

	/**
	 * Sets the title META property 
	 * set for this Library in the default locale, and the library name to the same value.
	 * <p>
	 * The title would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public void setTitle(String p_title)
	{
		// The name is overwritten with the title, so any name set earlier is lost.
		m_library.setTitle(p_title);
		m_library.setName(p_title);
	}

	/**
	 * Sets the text provider name for the title META property 
	 * set for this Library in the default locale.
	 * <p>
	 * The text provider name would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public void setTitleTextProviderName(String p_name)
	{
		m_library.setLibraryNameTextProvider(p_name);
	}
	
	/**
	 * Sets the text provider key for the title META property 
	 * set for this Library in the default locale.
	 * <p>
	 * The text provider key would typically be used whenever displaying 
	 * library no matter which locale is used, for example in presentation.
	 */
	public void setTitleTextProviderKey(String p_key)
	{
		m_library.setLibraryNameTextProviderKey(p_key);
	}
	
	/**
     * Returns the lower-level {@link com.ibm.workplace.wcm.services.library.Library} object that
     * backs the this object. Note that this object should only be used by other
     * WCM api implementation classes.
     * 
     * @return {@link com.ibm.workplace.wcm.services.library.Library} object
     */
	com.ibm.workplace.wcm.services.library.Library getLibrary()
	{
		return m_library;
	}
	
	/**
	 * Gets the currently selected locale for this instance.
	 * 
	 * @return Returns a Locale.
	 */
	public Locale getLocale()
	{
		return m_selectedLocale;
	}

    public boolean equals(Object obj)
    {
        if (!(obj instanceof WCM_DocumentLibrary))
        {
            return false;
        }
        return equals((WCM_DocumentLibrary) obj);
    }
    
	/**
	 * Two instances are equal when their backing libraries are equal and their selected locales
	 * match. A null locale equals only another null locale.
	 */
	private boolean equals(WCM_DocumentLibrary obj)
	{
		boolean result;
		
		if ( obj.getLibrary().equals(m_library))
		{
			
			if (obj.getLocale() == null)
			{
				if (m_selectedLocale == null)
				{
					result = true;
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = obj.getLocale().equals(m_selectedLocale);
			}
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	public int hashCode()
	{
		// Computed once from the string forms of m_library and m_selectedLocale, then reused.
		// Later changes to the backing library are not reflected in the cached value.
		if (m_hashCode == null)
		{
	    	StringBuilder hashString = new StringBuilder(20);
	    	hashString.append(m_library);
	    	hashString.append(m_selectedLocale);
	    
	    	m_hashCode = hashString.toString().hashCode();
		}
	
		return m_hashCode.intValue();
	}
	
	public boolean hasLibraryResourceAccess(LibraryResourceType type, LibraryMemberRole role, UserProfile user)
	{

	        boolean result = false;

	        UserManagementService userManagementService = WCMServiceManager
	                .getService(UserManagementService.class);

	        // The user, role and type must be the WCM_ implementations; any other implementation
	        // causes a ClassCastException.
	        AccessProfile accessProfile = userManagementService.getAccessProfile(
	                ((WCM_UserProfile) user).getUser());

	        AccessRole accessRole = ((WCM_LibraryMemberRole)role).getAccessRole();
	        String resourceType = ((WCM_LibraryResourceType) type).getUIFolder();
	        String libraryId = m_library.getId();
	        // A role not matched by any case leaves the result false. A null role throws
	        // NullPointerException from the switch.
	        switch (accessRole)
	        {
	            case User:
	                result = accessProfile.isUser(resourceType, libraryId);
	                break;
	            case Contributor:
	                result = accessProfile.isContributor(resourceType, libraryId);
	                break;
	            case Editor:
	                result = accessProfile.isEditor(resourceType, libraryId);
	                break;
	            case Manager:
	                result = accessProfile.isManager(resourceType, libraryId);
	                break;
	        }

	        return result;
	        
	}
	
	public DocumentLibraryACL getLibraryResourceAccess(LibraryResourceType type)
	{
		DocumentLibraryACL acl = null;
		
		LibraryImpl serviceLibrary = (LibraryImpl)m_library;
		
		// Resource ACLs are keyed by the type's string form, so setLibraryResourceAccess must use
		// the same key for a round trip to hit the same ACL.
		LibraryACL aclService = serviceLibrary.getACL(type.toString());
		
		acl = new WCM_DocumentLibraryACL(aclService, m_workspace);
		
		return acl;
	}
	
	public boolean hasLibraryAccess(LibraryMemberRole role, UserProfile user)
	{
		UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);

		AccessProfile accessProfile = userManagementService.getAccessProfile(((WCM_UserProfile) user).getUser());

		AccessRole accessRole = ((WCM_LibraryMemberRole)role).getAccessRole();
		
		String libraryID = m_library.getId();

		// Whole-library access is asked of the access profile by role and library id only, with no
		// resource type.
		return accessProfile.hasAccess(accessRole, libraryID);
	}

	public DocumentLibraryACL getLibraryAccess()
	{
		DocumentLibraryACL acl = null;
		
		LibraryImpl serviceLibrary = (LibraryImpl)m_library;
		
		// The whole-library ACL uses the fixed key "LIBRARY_ACCESS". setLibraryAccess writes under
		// the same key.
		LibraryACL aclService = serviceLibrary.getACL("LIBRARY_ACCESS");
		
		acl = new WCM_DocumentLibraryACL(aclService, m_workspace);
		
		return acl;
	}
	
	public void setLibraryAccess(DocumentLibraryACL acl)
	{
		LibraryImpl serviceLibrary = (LibraryImpl)m_library;
		
		// Only ACLs created by this API, wrapped as WCM_DocumentLibraryACL, can be stored;
		// anything else fails the cast.
		WCM_DocumentLibraryACL apiAcl = (WCM_DocumentLibraryACL)acl;
		
		LibraryACL aclService = apiAcl.getACL();
		
		serviceLibrary.setACL("LIBRARY_ACCESS", aclService);
		
	}
	
	public void setLibraryResourceAccess(LibraryResourceType type, DocumentLibraryACL acl)
	{
		LibraryImpl serviceLibrary = (LibraryImpl)m_library;
		
		String resourceType = type.toString();
		
		WCM_DocumentLibraryACL apiAcl = (WCM_DocumentLibraryACL) acl;
		
		LibraryACL aclService = apiAcl.getACL();
		
		serviceLibrary.setACL(resourceType, aclService);

	}
	
	public String getDescription()
	{
		return m_library.getDescription();
	}

	// get the appropriate locale description for the Library

	public String getDescription(Locale locale)
	{
		return m_library.getDescription(locale);
	}

	public void setDescription(String p_description)
	{
		m_library.setDescription(p_description);
	}

	public boolean isEnabled()
	{
		return m_library.isEnabled();
	}

	public boolean isDeletionProhibited()
	{
		return m_library.isDeletionProhibited();
	}

	public void setDeletionProhibited(boolean p_isDeletionProhibited)
	{
		m_library.setDeletionProhibited(p_isDeletionProhibited);
	}

	public void setEnabled(boolean p_isEnabled)
	{
		m_library.setEnabled(p_isEnabled);
	}

	public String toString()
	{
	    StringBuilder buf = new StringBuilder();
	    // The name comes from the backing library, so it reflects any later rename.
	    buf.append("[name=").append(getName());
	    buf.append(", locale=").append(m_selectedLocale);
	    buf.append("]");
	    return buf.toString();
	}
	
	/**
	 * Get a Document as Folder preset by the library based on the
	 * specified Preset FolderType.
	 * 
	 * @param type
	 * @return Folder object
	 * @throws DocumentRetrievalException
	 */
	public Folder getPresetFolder(PresetFolderType type)
		throws AuthorizationException, DocumentRetrievalException 
	{
		Folder rfolder = null;
		// Class used to look up the folder id
		Class cclass = null;
		// Need the FolderDocumentType to set it in the Folder
		FolderDocumentType ftype = null;
		
		// Use the input preset folder type to determine
		// which Set of Folders to choose
		switch (type)
		{
			case CONTENT:
				rfolder = m_predefinedFolderContent;
				cclass = com.selmevio.pluto.content.Content.class;
				break;
			case CATEGORY:
				rfolder = m_predefinedFolderCategories;
				cclass = com.selmevio.pluto.taxonomy.Category.class;
				break;
			case COMPONENT:
				rfolder = m_predefinedFolderComponents;
				cclass = Cmpnt.class;
				ftype = FolderDocumentType.COMPONENT;
				break;
			case AUTHORING_TEMPLATE:
				rfolder = m_predefinedFolderAuthoringTemplates;
				cclass = Template.class;
				ftype = FolderDocumentType.AUTHORING_TEMPLATE;
				break;
			case PRESENTATION_TEMPLATE:
				rfolder = m_predefinedFolderPresentationTemplates;
				cclass = Style.class;
				ftype = FolderDocumentType.PRESENTATION_TEMPLATE;
				break;
			case WORKFLOW:
				rfolder = m_predefinedFolderWorkflows;
				cclass = com.selmevio.pluto.workflow.Workflow.class;
				break;
			case WORKFLOW_ACTION:
				rfolder = m_predefinedFolderWorkflowActions;
				cclass = com.selmevio.pluto.workflow.actions.WorkflowAction.class;
				break;
			case WORKFLOW_STAGE:
				rfolder = m_predefinedFolderWorkflowStages;
				cclass = com.selmevio.pluto.workflow.stages.WorkflowStage.class;
				break;
			// Any enum value not listed above is reported as a retrieval failure, not returned as
			// null.
			default:
			{
				String errMsg = "Unknown PresetFolder Type";
				throw new DocumentRetrievalException(errMsg);
			}
		}
	
		// A non-null cached folder is returned as is. Otherwise the folder id is looked up by the
		// item class for the type, and a fresh folder is loaded on each call.
		if (rfolder == null)
		{
			com.ibm.workplace.wcm.services.library.Library plib = m_library;
			String folderId = plib.getFolderId(cclass);
			try
			{
				DocumentId flId = m_workspace.createDocumentId(folderId);
				rfolder = (Folder)m_workspace.getById(flId, true);
				
				// We need to set the DocumentType for the FOLDER at runtime.
				try
				{
					// Only component, authoring template and presentation template folders get a
					// document type. Every other preset type gets an empty array.
					FolderDocumentType[] appliesTo = 
						(ftype != null ) ? new FolderDocumentType[] { ftype }
							: new FolderDocumentType[]{};
					rfolder.setDocumentTypes(appliesTo);
				}
				catch (IllegalDocumentTypeException ioe)
				{
					// ignored
				}
				((WCM_Folder)rfolder).setPresetFolder(true);
			}
			catch (DocumentIdCreationException dce)
			{
				throw new DocumentRetrievalException(dce.getMessage(), dce);
			}
			
		}

		return rfolder;
	}

	/**
	 * Returns the properties of the current library object.
	 * 
	 * @return the library properties
	 */
	public LibraryProperties getProperties()
	{
		return m_library.getProperties();
	}
	
	/**
	 * Overrides the library ID of the current library with the provided library ID value. The value of the library
	 * ID must be a valid custom UUID. A library whose ID has been overridden must not already exist in the repository.
	 * <p>
	 * Calling this method on a library that has already been saved results in an {@link IllegalStateException}.
	 * Calling this method with a library ID that matches the UUID of an existing item results in
	 * an IllegalStateException. See the {@link RepositoryServiceUtils#isValidCustomUUID(String)} method for
	 * details on UUID validation
	 * 
	 * @param uuid The library UUID
	 * @throws IllegalArgumentException If the uuid argument supplied does not conform to the 
	 * UUID pattern
	 * @throws IllegalStateException If the library is not new or an item with the library ID supplied already 
	 * exists in the repository
	 */
	public void overrideId(String uuid)
	{
		// The checks run in a fixed order: null, then UUID format, then existence, and only then
		// whether the library is new. An id that already exists is therefore reported before a
		// saved library is rejected.
		APIManager.getWCM_Utils().checkAPIArgumentNotNull("uuid",uuid);
		boolean isValidUUID = RepositoryServiceUtils.isValidCustomUUID(uuid);
		if (!isValidUUID)
		{
			Object[] params = new Object[1];
			params[0] = uuid;
			String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_INVALID_1", params);
			throw new IllegalArgumentException(msg);
		}
		
		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
		
		WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
		
		// Existence is checked in the system workspace, not in m_workspace, so an id taken in any
		// workspace reachable from there is refused.
		javax.jcr.Workspace jcrWorkspace = workspaceManager.getSystemWorkspace(); // note: system workspace used!
	
		boolean itemAlreadyExists = repositoryService.contains(jcrWorkspace, uuid);
		if (itemAlreadyExists)
		{
			Object[] params = new Object[1];
			params[0] = uuid;
			String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_ID_ALREADY_EXISTS_1", params);
			throw new IllegalStateException(msg); 
		}
		
		com.ibm.workplace.wcm.services.library.Library library = getLibrary();
		
		boolean isNew = library.isNew();
		
		// The id and the override flag are changed only for a library that has not been saved. The
		// flag is set only after setId succeeds.
		if (isNew)
		{
			library.setId(uuid);
			m_libraryIdOveridden = true;
		}
		else
		{
			Object[] params = new Object[1];
			params[0] = getId();
			String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ITEM_SHOULD_BE_NEW_1", params);
			throw new IllegalStateException(msg); 
		}
		
	}
	
	/**
	 * Returns a boolean indicating if the library ID has been overridden. The library ID may be 
	 * overridden using the {@link Library#overrideId(String)} method.
	 * 
	 * @return Returns a boolean indicating if the library ID has been overridden.
	 */
	boolean isLibraryIdOveridden()
	{
		return m_libraryIdOveridden;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WCM_WorkspaceRetriever#getWorkspace()
	 */
	public WCM_Workspace getWorkspace()
	{
		return m_workspace;
	}

    // the workspace object that was used to construct this object
	private com.ibm.workplace.wcm.services.library.Library m_library = null;
	/**
	 * Fixed at construction to the library's base locale.
	 */
	private Locale m_selectedLocale = null;
	/**
	 * Documents and ACLs built from this library are created in this workspace.
	 */
	private WCM_Workspace m_workspace = null;	

	// lazily computed hash code
	private Integer m_hashCode = null;

	// flag specifying if this library's ID has been overridden
	private boolean m_libraryIdOveridden = false;

	// preset folder references
	private Folder m_predefinedFolderContent = null;
	private Folder m_predefinedFolderCategories = null;
	private Folder m_predefinedFolderComponents = null;
	private Folder m_predefinedFolderPresentationTemplates = null;
	private Folder m_predefinedFolderAuthoringTemplates = null;
	private Folder m_predefinedFolderWorkflows = null;
	private Folder m_predefinedFolderWorkflowActions = null;
	private Folder m_predefinedFolderWorkflowStages = null;
}
