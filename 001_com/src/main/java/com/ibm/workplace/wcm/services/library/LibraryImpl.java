/*
 * Holds one content library's identity, base locale, string capability settings, access-control
 * lists and cached folder ids, and maps item types to the folders that hold them inside a library.
 * Identity values (id, name, title, description) live in an IdentityControl registered in the
 * constructor, and the getters and setters read and write through it. Folder lookups first pick a
 * folder path with getFolderNameForType, then ask LibraryService for the node, choosing the system
 * library, the project library or this library by item type, and cache the resulting UUIDs. The
 * ACLs, base locale, sensor and deleted-folder id are loaded on first request and then kept in
 * fields.
 */
package com.ibm.workplace.wcm.services.library;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.LibraryProperties;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public class LibraryImpl extends AbstractControllable implements Library 
{
    /**
     * Logger and CLASS_NAME are keyed by the Library interface, not this class, so log records and
     * the entering/exiting traces in validate appear under the interface name.
     */
    private static Logger s_log = WCMLogger.getLogger(Library.class);
    private static final String CLASS_NAME = Library.class.getName();
    private static final long serialVersionUID = 1L;
    /**
     * Filled lazily by getBaseLocale from the LANGUAGE capability; setBaseLocale updates this
     * field and the capability together.
     */
    private Locale m_libraryLocale; // Locale to display text for when no other locale is specified
    /**
     * Free-form string settings keyed by names such as "LANGUAGE", "admin.deletable" and
     * "library.enabled"; setCapabilities can swap in a different map, after which holders of the
     * old map no longer see changes.
     */
    private Map<String, String> m_capabilities;
    private final LibraryProperties m_properties;
    private String m_absoluteNodePath; // Stores the complete path to the library
    /**
     * Starts at 2 until setLibraryDepth changes it; nothing else in this class reads it.
     */
    private int m_libraryDepth = 2;
    private Map<String, String> m_UIControlCache;
    private Sensor m_sensor = null;
    /**
     * A null value means the ACLs have not been loaded yet; isACLLoaded and getACLs both rely on
     * this.
     */
    private Map<String, LibraryACL> m_ACLs;
    private String[] m_categories;
    private String m_parent_uuid;
    /**
     * Cache from a folder path or a class name to the folder node's UUID, filled by both
     * getFolderId overloads; both kinds of key share this one map.
     */
    private Map<String, String> m_folderIds = new HashMap<String, String>();
    
    /**
     * Cached UUID of the deleted-items folder; it stays null while a lookup fails, so the lookup
     * runs again on the next call.
     */
    private String m_deletedUuid;

    /**
     * Constructor
     */
    public LibraryImpl( String id, String name, String title )
    {
        IdentityControl identityControl = IdentityGenerator.createIdentity(Library.class);
        identityControl.setID(id);
        identityControl.setName(name);
        identityControl.setTitle(title);
        // The name is replaced by its lower-cased form using the English locale, so case rules do
        // not depend on the server's default locale; for example "MyLib" is stored as "mylib".
        if (name!=null) {
        	identityControl.setName(name.toLowerCase(Locale.ENGLISH));
        }

        // Add the control to the control container
        putControl(identityControl);
        
        // Capabilities start empty and properties get a fresh LibraryPropertiesImpl; categories
        // and parent UUID remain null with this constructor.
        m_capabilities = new HashMap<String, String>();
        m_properties = new LibraryPropertiesImpl();
    }
    /**
     * Same as the three-argument constructor, but it also keeps the categories array and parent
     * UUID exactly as passed, without copying the array.
     */
    public LibraryImpl( String id, String name, String title, String [] categories, String parent_uuid )
    {
        IdentityControl identityControl = IdentityGenerator.createIdentity(Library.class);
        identityControl.setID(id);
        identityControl.setName(name);
        identityControl.setTitle(title);
        if (name!=null) {
        	identityControl.setName(name.toLowerCase(Locale.ENGLISH));
        }

        // Add the control to the control container
        putControl(identityControl);
        
        m_capabilities = new HashMap<String, String>();
        m_categories = categories;
        m_parent_uuid = parent_uuid;
        
        m_properties = new LibraryPropertiesImpl();
    }

    /**
     * The locale is resolved only once and cached; later edits made directly to the LANGUAGE entry
     * of the capability map are not seen until setBaseLocale is called.
     */
    public Locale getBaseLocale()
    {
        if (m_libraryLocale == null)
        {
            String locale = getCapabilities().get("LANGUAGE");
            if (locale != null && !locale.equals("")) {
                m_libraryLocale = LocaleUtils.parseLocale(locale);
            } else {
                // A missing or empty LANGUAGE value falls back to the JVM default locale; with no
                // capability set on a JVM whose default is en_US, the result is en_US.
                m_libraryLocale = Locale.getDefault();
            }
        }
        return m_libraryLocale;
    }

    public void setBaseLocale(Locale locale)
    {
        // Stores the locale in its toString form, for example "fr_CA", so a later parse of the
        // capability yields the same locale; a null argument throws NullPointerException here.
        getCapabilities().put("LANGUAGE", locale.toString());
        m_libraryLocale = locale;
    }

    public String getDescription()
    {
        return getControl(IdentityControl.class).getDescription();
    }

    public void setDescription(String description)
    {
        getControl(IdentityControl.class).setDescription(description);
    }

    public String getName()
    {
        return getControl(IdentityControl.class).getName();
    }

    public void setName(String name)
    {
    	// Lower-cases the name the same way as the constructors, so names set through this class
    	// always compare case-insensitively in equals and hashCode.
    	if( name != null )
    	   name = name.toLowerCase(Locale.ENGLISH); /* names are usually used in URLs */
    	
    	getControl(IdentityControl.class).setName(name);
    }

    public String getTitle()
    {
        return getControl(IdentityControl.class).getTitle();
    }

    public void setTitle(String title)
    {
     getControl(IdentityControl.class).setTitle(title);
    }

    public String getTitle(Locale locale) 
    {
        return getLocalizedTitle(locale);
    }

    public String getLocalizedTitle(Locale locale)
    {
        // Looks the title up through the text provider and key kept in the capability map, passing
        // the plain stored title as the default value.
        return TextProviderUtils.getTextProviderValue(
            getLibraryNameTextProvider(),
            getLibraryNameTextProviderKey(),
            getControl(IdentityControl.class).getTitle(),
            null,
            locale);
    }

    public String getId()
    {
        return getControl(IdentityControl.class).getID();
    }

    public void setId(String id)
    {
     getControl(IdentityControl.class).setID(id);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Uses the unlocalized stored title, which may be null.
        return getTitle();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // Two libraries are equal when both id and name match; the other side can be any Library
        // implementation, and a null id or name on this side raises NullPointerException.
        boolean eq = false;
        
        if (obj instanceof Library) {
            Library other = (Library)obj;
            
            eq = 
                getControl(IdentityControl.class).getID().equals( other.getId() ) &&
                getControl(IdentityControl.class).getName().equals( other.getName() );
        }
        
        return eq;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Hashes the concatenated id and name, the same two values equals compares, so equal
        // libraries hash alike; for id "abc" and name "lib" the hash is that of "abclib", and a
        // null id appends the text "null".
        StringBuilder builder = new StringBuilder(20);
        builder.append( getControl(IdentityControl.class).getID() );
        builder.append( getControl(IdentityControl.class).getName() );
        return builder.toString().hashCode();
    }

    /**
     * @return Returns the absoluteNodePath.
     */
    public String getAbsoluteNodePath()
    {
        return m_absoluteNodePath;
    }

    /**
     * @param absoluteNodePath The absoluteNodePath to set.
     */
    public void setAbsoluteNodePath(String absoluteNodePath)
    {
        m_absoluteNodePath = absoluteNodePath;
    }
    
    /**
	 * @return the folder node at the given path in this library.
	 */
	public Node getFolderNode(Workspace workspace, String path) {
	    LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
	    // Resolves the path relative to this library's id through LibraryService.
	    return libraryService.getFolderNode(getControl(IdentityControl.class).getID(), path);
	}

	/**
	 * @return the folder node at the given path in this library.
	 */
	public Node getFolderNode(String path) {
	    LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
	    return libraryService.getFolderNode(getControl(IdentityControl.class).getID(), path);
	}

	/**
	 * @return the folder node for the given type, see {@link #getFolderNodeForClass(Class)}.
	 */
	public Node getFolderNode(Class<?> c) {
	    // Delegates to the class-based lookup, which may route to the system or project library
	    // instead of this one.
	    return getFolderNodeForClass(c);
	}

	public String getAbsFolderPathForType(Class<?> clazz)
	{
	    // Builds the library's absolute node path, a "/" and the type's folder path; for an
	    // absolute path "/libs/web" and a Workflow type the result is "/libs/web/" followed by the
	    // workflows folder path.
	    StringBuilder absFolderPathBuilder = new StringBuilder(100);
	    getAbsFolderPathForType(absFolderPathBuilder, clazz);
	    return absFolderPathBuilder.toString();
	}
	
	/**
	 * Appends into the caller's builder so several paths can be built in one buffer.
	 */
	public void getAbsFolderPathForType(StringBuilder builder, Class<?> clazz)
	{
	    builder.append(getAbsoluteNodePath());
	    builder.append("/");
	    builder.append(getFolderNameForType(clazz));
	}

	/**
	 * Gets the name of the top level folder for a type. All workflow types share the workflow folder.
	 */
	public String getTopLevelFolderNameForType( Class<?>clazz)
	{
	    String typeName;
	    // Workflows, workflow actions and workflow stages all map to the one shared workflow
	    // folder here, whereas getFolderNameForType gives each of them its own folder.
	    if (Workflow.class.isAssignableFrom(clazz) || 
            WorkflowAction.class.isAssignableFrom(clazz) ||
            WorkflowStage.class.isAssignableFrom(clazz)) {
	        typeName = LibraryFolderStructure.WORKFLOW_FOLDER.getPath();
	    } else {
	        typeName = getFolderNameForType(clazz);
	    }
	    return typeName;
	}
	
	public String getFolderNameForType(String classname)
    {
	    String folder = null;
	    try {
	        // Loads the class by name with Class.forName; an unknown class name is logged at FINE
	        // and the method returns null.
	        folder = getFolderNameForType(Class.forName(classname));
            
        } catch (ClassNotFoundException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }
        return folder;
	}
	
	public String getFolderNameForType(Class<?> clazz)
	{
	    // Branches are tested in a fixed order with isAssignableFrom and the first match wins; a
	    // type that matches none of them yields null.
	    if (s_log.isLoggable(Level.FINER)) {
	        s_log.finer("Getting folder name for " + clazz.getName());
	    }
	    
	    String folder = null;
	    
	    if (Cmpnt.class.isAssignableFrom(clazz)) {
	        // Only reached for Cmpnt subtypes: temporary image resources and defined queries go to
	        // their system-library folders, every other component to the components folder.
	        if (TemporaryImageResourceCmpnt.class.isAssignableFrom(clazz)) {
	            folder = LibraryFolderStructure.SYSTEM_LIBRARY_TEMPORARY_RESOURCES_FOLDER.getPath();
	        }
	        else if (DefinedQueryCmpnt.class.isAssignableFrom(clazz)) {
	            folder = LibraryFolderStructure.SYSTEM_LIBRARY_DEFINED_QUERIES_FOLDER.getPath();
	        } else  {
	            folder = LibraryFolderStructure.COMPONENTS_FOLDER.getPath();
	        }
	    }
	    else if (Workflow.class.isAssignableFrom(clazz)) {
	        folder = LibraryFolderStructure.WORKFLOWS_FOLDER.getPath();
	    }
	    else if (WorkflowAction.class.isAssignableFrom(clazz)) {
	        folder = LibraryFolderStructure.WORKFLOW_ACTIONS_FOLDER.getPath();
	    }
	    else if (WorkflowStage.class.isAssignableFrom(clazz)) {
	        folder = LibraryFolderStructure.WORKFLOW_STAGES_FOLDER.getPath();
	    }
	    else if (Template.class.isAssignableFrom(clazz)) {
	        folder = LibraryFolderStructure.AUTH_TEMPLATES_FOLDER.getPath();
	    }
	    else if (Style.class.isAssignableFrom(clazz)) {
	        folder = LibraryFolderStructure.PRES_TEMPLATES_FOLDER.getPath();
	    }
	    else if (PortalPage.class.isAssignableFrom(clazz) ||
	             SiteArea.class.isAssignableFrom(clazz) ||
	             Content.class.isAssignableFrom(clazz) ||
                 ContentLink.class.isAssignableFrom(clazz)) {
            folder = LibraryFolderStructure.CONTENT_FOLDER.getPath();
	    }
	    else if (Taxonomy.class.isAssignableFrom(clazz) ||
                    Category.class.isAssignableFrom(clazz)) {
               folder = LibraryFolderStructure.CATEGORIES_FOLDER.getPath();
            }
        else if (PlutoSyndicatorImpl.class.isAssignableFrom(clazz)) {
            folder = LibraryFolderStructure.SYNDICATORS_FOLDER.getPath();
        }
        else if (PlutoSubscriber.class.isAssignableFrom(clazz)) {
            folder = LibraryFolderStructure.SUBSCRIBERS_FOLDER.getPath();
        }
        else if (DeletionDocumentSummary.class.isAssignableFrom(clazz)) {
            folder = LibraryFolderStructure.DELETED_ITEMS_FOLDER.getPath();
        }
        else if (Report.class.isAssignableFrom(clazz)) {
            folder = LibraryFolderStructure.REPORTS_FOLDER.getPath();
        }
        else if(Project.class.isAssignableFrom(clazz)){
            folder = LibraryFolderStructure.SYSTEM_LIBRARY_PROJECT_FOLDER.getPath();
        }
        else if(ProjectTemplate.class.isAssignableFrom(clazz)){
            folder = LibraryFolderStructure.SYSTEM_LIBRARY_PROJECT_TEMPLATES_FOLDER.getPath();
        }
        else {
            // Unmapped types leave folder null and are logged only at FINE level.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Folder name for type " + clazz.getName() + " not found.");
            }
        }
        
	    return folder;
	}
	
	public int getLibraryDepth()
	{
	    return m_libraryDepth;
	}
	
	public void setLibraryDepth(int libraryDepth)
	{
	    m_libraryDepth = libraryDepth;
	}
	
	
    /**
     * Stored cache of the UIControl -> template mappings
     * 
     * @return the cache map
     */
    protected Map<String, String> getUIControlCache() {
        return m_UIControlCache;
    }

    /**
     * Stored cache of the UIControl -> template mappings
     * 
     * @param uIControlCache the cache map
     */
    protected void setUIControlCache(Map<String, String> uIControlCache) {
        this.m_UIControlCache = uIControlCache;
    }

    
    public Sensor getSensor(){
        // The sensor is built from the library id on first call and the same instance is returned
        // afterwards.
        if(null==m_sensor)
            m_sensor = new Sensor( getControl(IdentityControl.class).getID());
        return m_sensor;
    }
    
    /**
     * Get the ACLs for this library, loading them on first use. Don't use this method unless you know what
     * you are doing. Use getACL( type) instead.
     * @return the ACL map
     */
    public Map<String, LibraryACL> getACLs()
    {
        if (!isACLLoaded())
        {
            // Loads the ACL map from LibraryService once; a null result becomes an empty map, so
            // isACLLoaded turns true and later calls do not reload.
            m_ACLs = WCMServiceManager.getService(LibraryService.class)
                    .getLibraryACLs(getControl(IdentityControl.class).getID());
            if (m_ACLs == null)
            {
                m_ACLs = new HashMap<String, LibraryACL>();
            }
        }
        return m_ACLs;
    }

    public void setACLs(Map<String, LibraryACL> map) {
        // Passing null resets the loaded state, so the next getACLs call fetches the ACLs from
        // LibraryService again.
        m_ACLs = map;
    }
    
    /**
     * Get a copy of the ACL for the specified type. If no ACL has been set for the specified type, a new
     * empty ACL is returned.
     * @param type the ACL type
     * @return the ACL for the type parameter
     */
    public LibraryACL getACL(String type)
    {
        LibraryACL acl = null;
        // Returns a clone, so edits by the caller do not touch the cached ACL until it is stored
        // back with setACL; if cloning fails the method returns null, and a type with no ACL
        // yields a new empty one.
        LibraryACL oldacl = getACLs().get(type);
        if (oldacl != null) {
            try {
                acl = (LibraryACL)oldacl.clone();
            } catch (CloneNotSupportedException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "", e);
                }
            }
        } else {
            acl = new LibraryACL();
        }
        return acl; 
    }
    
    public void setACL(String type, LibraryACL acl)
    {
        // Goes through getACLs, so the ACLs are loaded first when needed and the put lands in the
        // loaded map.
        getACLs().put(type, acl);
    }
    
    public boolean isDeletionProhibited()
    {
        boolean rc = false;
        String deletable = getCapabilities().get("admin.deletable");
        // A missing "admin.deletable" value means deletion is allowed; otherwise only "true" in
        // any case permits deletion, so a value such as "yes" prohibits it.
        if (deletable != null) {
            rc = !((new Boolean(deletable)).booleanValue());
        }

        return rc;
    }

    public void setDeletionProhibited(boolean deletionProhibited)
    {
        // The flag is stored inverted: prohibiting deletion writes "false" to "admin.deletable".
        m_capabilities.put("admin.deletable", new Boolean(!deletionProhibited).toString());
    }

    public boolean isEnabled()
    {
        String enabled = getCapabilities().get("library.enabled");
        
        // A missing or blank value means enabled; otherwise only "true" in any case enables, so
        // "1" or "no" both disable.
        if( enabled != null && !"".equals(enabled.trim()) )
            return new Boolean(enabled).booleanValue();
        else 
            return true; // a missing or empty value means enabled
    }
    public void setEnabled( boolean enabled )
    {
        m_capabilities.put("library.enabled", new Boolean(enabled).toString());
    }
    
    public Map<String, String> getCapabilities() {
        return m_capabilities;
    }

    public void setCapabilities(Map<String, String> capabilities) {
        // A null argument clears the current map in place rather than replacing it; a non-null map
        // is adopted by reference.
        if( capabilities == null){
        	m_capabilities.clear();
        }else{
        	m_capabilities = capabilities;
        }
    }
    
    /**
     * Method setLibraryNameTextProvider
     * 
     * @param textProvider
     */
    public void setLibraryNameTextProvider(String textProvider)
    {
        // The text provider name and key used by getLocalizedTitle are kept in the capability map,
        // so replacing the capabilities also replaces them.
        m_capabilities.put("library.name.text.provider", textProvider);
    }

    /**
     * Method getLibraryNameTextProvider
     * 
     * @return the library name text provider
     */
    public String getLibraryNameTextProvider()
    {
        return m_capabilities.get("library.name.text.provider");
    }

    /**
     * Method setLibraryNameTextProviderKey
     * 
     * @param textProviderKey
     */
    public void setLibraryNameTextProviderKey(String textProviderKey)
    {
        m_capabilities.put("library.name.text.provider.key", textProviderKey);
    }

    /**
     * Method getLibraryNameTextProviderKey
     * 
     * @return the library name text provider key
     */
    public String getLibraryNameTextProviderKey()
    {
        return m_capabilities.get("library.name.text.provider.key");

    
    }
    
	public boolean isACLLoaded() {
		// True once getACLs has run or setACLs was given a non-null map.
		return m_ACLs != null;
	}
	public String[] getCategories() {
		return m_categories;
	}
	public String getParentUUID() {
		return m_parent_uuid;
	}
	
    /**
     * @see Object#clone()
     */
    public Object clone()
    {
        try {
            // A CloneNotSupportedException is turned into an unchecked InternalError, so callers
            // need not handle a checked exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This should not really happen!
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Validate the library. Here its checking for mandatory attributes and
     * invalid input (including length of input)
     */
    public MessageContainer validate( Locale locale)
    {
    	String MethodName="validate(Locale)";
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME, MethodName, locale);
            s_log.log(Level.FINER,"Library name = " + getName());
            s_log.log(Level.FINER,"Library title = " + getTitle());
            s_log.log(Level.FINER,"Library description = " + getDescription());
        }
        // Collects messages instead of throwing: an empty or null title adds one error, and an
        // over-long title or description adds two errors each, the length message and a suggested
        // truncated value.
        MessageContainer returnContainer = new MessageContainer();

        // check for a title
        String libraryTitle = getTitle();
        if (libraryTitle == null || libraryTitle.equals(""))
        {
            returnContainer.error(ResourceBundleUtils.getString("com.selmevio.servermisc", // $NON-NLS-1$
			"SERV_ERROR_NULL_NAME", locale));

        }
        else
        {
        	
            // check for title length
            int LengthataByte=0;
            // Limits are counted in bytes of the UTF-8 encoding, not in characters; with a limit
            // of 10, "ééééé" is 5 characters but 10 bytes and passes, while six such characters,
            // 12 bytes, fail.
            int length_MNAME = PlutoLengthConstraints.getMaxLength(Library.class, "m_title");
        	try {
        		//content in Bytes
        		byte[] barray = libraryTitle.getBytes("UTF-8");
        		LengthataByte=barray.length;
        	} catch (UnsupportedEncodingException e) {
   			 	// Falls back to the platform default charset if UTF-8 encoding throws; Java
   			 	// platforms are required to support UTF-8.
   			 	LengthataByte=libraryTitle.getBytes().length;
        	}
            if (LengthataByte > length_MNAME) // $NON-NLS-1$
            {
                String mfieldLabelName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle",
                                                                      "FIELD_LABEL_NAME",
                                                                      locale); // $NON-NLS-1$
                returnContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                                                                             "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                                                                             new Object[] {mfieldLabelName},
                                                                             locale));
                // Cuts the title to at most the same byte limit and reports it as the acceptable
                // value.
                String truncatedName = CmpntUtils.truncatedStringWithByteLength(libraryTitle, "UTF-8", length_MNAME);
                returnContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", // $NON-NLS-1$
                                                                             "ACCEPTABLE_VALUE_1", // $NON-NLS-1$
                                                                             new Object[] { truncatedName },
                                                                             locale));
            }
        }

        // check for description length
        String libraryDescription = getDescription();
        // A null description is not checked at all; an empty one passes the length test.
        if (libraryDescription != null)
        {
        	int LengthatByte=0;
        	int length_MDESC = PlutoLengthConstraints.getMaxLength(Library.class, "m_description");
        	try {
        		//content in Bytes
        		byte[] barray = libraryDescription.getBytes("UTF-8");
        		LengthatByte=barray.length;
        	} catch (UnsupportedEncodingException e) {
        			LengthatByte=libraryDescription.getBytes().length;
        	}
            if (LengthatByte > length_MDESC) // $NON-NLS-1$
            {
                String mfieldLabelDescription = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", // $NON-NLS-1$
                        "FIELD_LABEL_DESCRIPTION", // $NON-NLS-1$
                        locale); // $NON-NLS-1$
                returnContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                                                                             "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",
                                                                             new Object[] {mfieldLabelDescription},
                                                                             locale));
                String truncatedDescription = CmpntUtils.truncatedStringWithByteLength(libraryDescription, "UTF-8", length_MDESC);

                returnContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", // $NON-NLS-1$
                                                                             "ACCEPTABLE_VALUE_1", // $NON-NLS-1$
                                                                             new Object[] { truncatedDescription },
                                                                             locale));
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(CLASS_NAME, MethodName, returnContainer);
        }

        return returnContainer;
    }

	public Map<String, String> getFolderIds() {
		// Returns the live cache map, not a copy.
		return m_folderIds;
	}

	public void setFolderIds(Map<String, String> folderIds) {
		// Replaces the cache, dropping every UUID cached so far.
		m_folderIds = folderIds;
	}

    public IdentityReference extractReference() {
        // The reference carries only the library id and the Library type.
        return new IdentityReference(getControl(IdentityControl.class).getID(), Library.class); 
    }
	
    /**
     * Gets the ID property of the Deleted folder. The value is cached once found.
     */
	public String getDeletedFolderId() {
        // Finds this library's node by treating its id as a node UUID in the system workspace,
        // then reads the deleted-items child; the UUID is written to the field from inside the
        // action, so the action's own return value is always null and ignored.
        if(m_deletedUuid == null){
        	try{
            PACService pacService =  WCMServiceManager.getService(PACService.class);
            pacService.runAsAdmin( new PrivilegedAdminExceptionAction<Object>(){
                public Object runAsAdmin() throws Exception {
                    Object rc = null;
                    try {
                        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                        String deletedItems = LibraryFolderStructure.DELETED_ITEMS_FOLDER.getPath();
                        Node node = workspace.getNodeByUuid(getControl(IdentityControl.class).getID()).getNode(deletedItems);
                        m_deletedUuid = node.getUUID();
                    } catch (RepositoryException e) {
                        // Repository errors are logged at WARNING and leave the cached id null.
                        s_log.log(Level.WARNING, "Error finding deleted items folder", e);
                    }
                    return rc ;
                }
             }  ) ;
        	}catch(SelmevioException e){
				// Failures raised by runAsAdmin itself are logged only at FINE, and the caller
				// receives null.
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "", e); //$NON-NLS-1$
				}  
			}
        }
    	return m_deletedUuid;
    }
    
    public String getFolderId(String folder){
        // Keyed by folder path; on a miss the node is looked up in this library, and a folder that
        // is not found is not cached, so the next call tries again and may return null.
        String id =  m_folderIds.get(folder);
        if( id == null ){
        	LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        	Node folderNode = libraryService.getFolderNode(getControl(IdentityControl.class).getID(), folder);
        	if( folderNode != null ){
        		id = folderNode.getUUID(); 
        		m_folderIds .put( folder, id);
        	}
        }
        return id;
    }
    
    public String getFolderId( Class<?> clazz ){
    	// Keyed by class name; the node may come from the system or project library, so the cached
    	// id can belong to a folder outside this library.
    	String id =  m_folderIds.get(clazz.getName());
        if( id == null ){
        	Node folderNode = getFolderNodeForClass( clazz);
        	if( folderNode != null ){
        		id = folderNode.getUUID(); 
        		m_folderIds .put( clazz.getName() , id);
        	}
        }
        return id;
    }
    
    public String getFolderIdForClassname( String className ){
    	try{
    		return getFolderId( Class.forName( className ));
    	}catch( ClassNotFoundException e ){
    		// An unknown class name surfaces as an unchecked RuntimeException wrapping the
    		// ClassNotFoundException, unlike getFolderNameForType(String), which returns null.
    		throw new RuntimeException( e );
    	}
    }
    
	public Node getFolderNodeForClass(Class<?> clazz) {
		// Types with no folder mapping return null without calling any service; otherwise system
		// items resolve in the system library, project items in the project library, and
		// everything else in this library.
		String folder = getFolderNameForType(clazz.getName());
		Node node = null;
		if (folder != null) {
			String libraryId=null;
			if (WCMServiceManager.getService(LibraryService.class)
					.isSystemItem(clazz.getName())) {
				libraryId=SystemLibraryUtils.getSystemLibrary().getId();
	        } else {
	            boolean isProjectItem = WCMServiceManager.getService(ProjectService.class)
	                    .isProjectItem(clazz);
	            if (isProjectItem) {
	            	libraryId=ProjectLibraryUtils.getProjectLibrary().getId();
	            } else {
	            	libraryId=getControl(IdentityControl.class).getID();
	            }
	        }
			LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
			node = libraryService.getFolderNode(libraryId, folder);
		}
		return node;

    }
	
	public String getPath(){
		// Uses the URL path separator from CGIUtils.
		return getPath(CGIUtils.URL_PATH_SEP_STR);
	}
	
	public String getPath(String separator){
		StringBuilder path = new StringBuilder(10);
		// With name "mylib", base locale en_US and separator "/" the result is "mylib/en_US".
		path.append(getName());
		path.append(separator);
		path.append(getBaseLocale());
		return path.toString();
	}
    
    
    public Node getReadRestoreFolderNode(){
        //Move the read restored file to here
        String readRestoredFolderPath = LibraryFolderStructure.READ_RESTORE_FOLDER.getPath();
        LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
        return libraryService.getFolderNode(getControl(IdentityControl.class).getID(), readRestoredFolderPath);
    }
	public Library getLibrary() {
		// Returns this instance itself.
		return this;
	}
	public LibraryProperties getProperties(){
		return m_properties;
	}
	public boolean isNew() {
		boolean isNew = false;
        // A null id or one made only of whitespace marks the library as new.
        if( getId() == null || getId().trim().equals("")){
            isNew = true;
        }
        return isNew;
    }
	public String getGathererID(ItemGathererType itemGathererType) {
		String ret = null;
		// For each gatherer type the first value of the matching property wins, and an empty
		// property falls back to the same key in the capability map; with no LIVE property and
		// capability "admin.live.item.gatherer" set to "g1", LIVE returns "g1", and a type with
		// neither value returns null.
		switch (itemGathererType){
		case ALL:
			Collection collection = m_properties.get("admin.all.item.gatherer");
			ret = collection.isEmpty() ? null : (String) collection.iterator().next();
			if( ret == null ){
				ret = m_capabilities.get("admin.all.item.gatherer");
			}
			break;
		case LIVE:
			collection = m_properties.get("admin.live.item.gatherer");
			ret = collection.isEmpty() ? null : (String) collection.iterator().next();
			if( ret == null ){
				ret = m_capabilities.get("admin.live.item.gatherer");
			}
			break;
		case LIVE_AND_PROJECTS:
			collection = m_properties.get("admin.project.item.gatherer");
			ret = collection.isEmpty() ? null : (String) collection.iterator().next();
			if( ret == null ){
				ret = m_capabilities.get("admin.project.item.gatherer");
		    }
			break;
		}
		return ret;
	}
	public Class<Library> getControllableType() {
		// Reports the Library interface, not this implementation class, as the controllable type.
		return Library.class;
	}
	public IdentityReference getParentId() {
		// Always returns null, regardless of the parent UUID passed to the constructor, which
		// stays available only through getParentUUID.
		return null;
	}
}
