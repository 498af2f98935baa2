/*
 * Static helpers for a content repository built on the JCR API. They cover node creation, property
 * reads, timestamp overrides, name-clash checks, permission assembly, UUID and object-ID
 * conversion, node dumps for debugging, serialization visitor chains, parent lookups and custom
 * UUID validation. Shared state is set up when the class loads: configuration flags read from
 * WCMConfig, a map from node type to child node name loaded once from a properties resource, and a
 * lazily computed content root UUID. Repository queries that must not be limited by the caller's
 * access run inside privileged actions, and most lookup failures are logged and turned into null
 * or false rather than thrown.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.PlutoConstants;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.access.WPSAccessManager;
import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.serialization.ExportOutputStreamItemVisitor;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.jcr.DateValue;
import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.lock.Lock;

/**
 * Utility methods which make access to the repository simpler
 */
public class RepositoryServiceUtils
{

    /**
     * Passed as the source class to every entering and exiting trace call, so trace records name
     * this class whichever overload logged them.
     */
    private static final String CLASS_NAME = RepositoryServiceUtils.class.getName();

    
    //Maximum length and allowed characters of a custom uuid
    private static final int JCR_CUSTOM_UUID_LENGTH = 60;
    /**
     * Two alternatives that must cover the whole string (isValidCustomUUID uses matches()): one or
     * two leading dots followed by at least one allowed character, or a first character that is
     * not a dot followed by any allowed characters including dots. Allowed characters are ASCII
     * letters, digits and underscore plus space, dollar, hyphen, dot, exclamation mark,
     * parentheses and comma. So "page one" and ".hidden" match, "." and ".." do not, and "a/b"
     * fails on the slash.
     */
    private static final Pattern JCR_CUSTOM_UUID_VALID_CHARS = Pattern.compile("\\.{1,2}+[\\w \\$\\-_\\.\\!\\(\\)\\,]+" +
    		                                                                   "|[\\w \\$\\-_\\!\\(\\)\\,]+[\\w \\$\\-_\\.\\!\\(\\)\\,]*");
	    
    /**
     * Every log call below is guarded by isLoggable, so the concatenated messages are only built
     * when the level is enabled.
     */
    private static final Logger s_log = WCMLogger.getLogger(RepositoryServiceUtils.class);

    /**
     * Separator for the visitor class lists read from configuration. The pieces are used as they
     * are, so in "a, b" the second class name keeps its leading space.
     */
    protected static final String PROPERTY_SPLIT_STR = ",";

    /**
     * A relative resource name, so getResourceAsStream looks for it in this class's own package.
     */
    private static final String PROPERTIES_CHILD_NODE_NAMES = "childnodenamesfortype.properties";

    /**
     * Written only by the static initializer below and only read afterwards through
     * getChildElementNameForType.
     */
    private static Map<String, String> s_childNodeNameForType = new HashMap<String, String>();

    /**
     * Set this 'true' if the ticket cache is to be disabled. By default we are
     * using the ticket cache
     */
    public static boolean DISABLE_TICKET_CACHE = WCMConfig.getBoolean("repository.disable.ticket.cache", false);

    /**
     * Set this 'false' if dependant nodes are not to be used. By default we are
     * using dependant nodes
     */
    public static boolean ENABLE_DEPENDANT_NODES = WCMConfig.getBoolean("repository.enable.dependantNodes", true);

    /** Indicates that JCR has been logged into already */
    public static boolean JCR_LOGINED_IN_ALREADY = false;
       
    /**
     * The repository property holding the Database Type
     */
    private static final String JCR_DATABASE_TYPE_PROPERTY = "jcr.database.type";

    /**
     * The string value for the Db2 zOS if thats the database used
     */
    private static final String DB2_ZOS_DBTYPE = "DB2_ZOS";

    /**
     * DB2 zOS status flag; while null the status is determined on each call
     */
    private static Boolean s_db2zOSv7 = null;
    
	
    //Lazily initialised uuid of the content root node
    private static DoubleCheckedLockingInitialiser<String>  s_contentRootUuid = new DoubleCheckedLockingInitialiser<String>()
    {
        // Supplies the value that s_contentRootUuid.get() returns. A missing /contentRoot node and
        // a failed privileged call both produce null.
        @Override
        public String init()
        {
            // Stays null when the privileged action itself returns null because the lookup failed.
            String retUuid = null;
            try {
                // The lookup runs as a privileged action, so the caller's own access rights do not
                // decide whether the root node can be read.
                retUuid = WCMServiceManager.getService(PACService.class)
                .runAsPrivileged(new PrivilegedExceptionAction<String>()
                {
                    public String run() throws Exception
                    {
                        // Uses the current workspace from the workspace manager, not the system
                        // workspace that other lookups in this class use.
                        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                        String contentRootUuid = null;
                        try
                        {
                            // Fixed absolute path. Any node moved or renamed away from it makes
                            // the result null.
                            contentRootUuid = workspace.getNodeByAbsPath("/contentRoot").getUUID();
                        }
                        catch (RepositoryException e)
                        {
                            // A RepositoryException, including the path not existing, is
                            // deliberately swallowed here and only traced at FINER, leaving
                            // contentRootUuid null.
                            if (s_log.isLoggable(Level.FINER))
                            {
                                s_log.finer("getContentRootUuid: Couldn't get content root, returning null");
                            }
                        }

                        return contentRootUuid;
                    }
                });
            } catch (SelmevioException e1) {
                // The checked exception from runAsPrivileged is logged only at FINE, so in normal
                // logging a failure is silent and only visible as the null result.
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Failed to initialize content root UUID", e1);
                }
                // Returning here skips retUuid, so the caller sees null just as for a missing
                // node.
                return null;
            }
            return retUuid;
        }   
    };

    /**
     * Fills s_childNodeNameForType once per class load. If the resource is missing, the error is
     * logged and the map stays empty, so every later getChildElementNameForType call returns null.
     */
    static
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "static initialiser block");
        }

        // Create input stream for reading property file
        InputStream childNodeNamePropertiesFile = RepositoryServiceUtils.class
                .getResourceAsStream(PROPERTIES_CHILD_NODE_NAMES);

        // Create properties object
        Properties typeProperties = new Properties();

        // Read properties files
        if (childNodeNamePropertiesFile == null)
        {
            s_log.log(Level.SEVERE, "Static initializer", "Properties file " + //$NON-NLS-1$
                    PROPERTIES_CHILD_NODE_NAMES + " " + //$NON-NLS-1$
                    "not found.");
        }
        else
        {
            // Read properties files
            try
            {
                // If load fails partway, the loop below still copies whatever entries were read
                // before the IOException.
                typeProperties.load(childNodeNamePropertiesFile);
            }
            catch (IOException e)
            {
                // Loading errors are logged at SEVERE but not rethrown, so class initialisation
                // always completes.
                s_log.log(Level.SEVERE, "Error loading properties file: "
                        + PROPERTIES_CHILD_NODE_NAMES, e);
            }

            // Loop through all properties found
            if (s_log.isLoggable(Level.FINER)) s_log.finer("Loading child node names for types");
            String key;
            String childName;
            // Walks every key of the loaded file. Properties keeps only the last value for a key
            // that appears twice, so duplicates in the file collapse to one mapping.
            for (Enumeration<?> allKeys = typeProperties.propertyNames(); allKeys.hasMoreElements();)
            {
                // Get property key name
                key = allKeys.nextElement().toString();
                
                // Get child node name property value
                childName = typeProperties.getProperty(key);
    
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Adding: "+key+"="+childName);            
                // Keys are node type names and values are child element names, stored unchanged
                // with no trimming beyond what Properties.load does.
                s_childNodeNameForType.put(key, childName);
            }
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "static initialiser block");
        }
    }

    /**
     * @return the uuid of the base content root node. If the content root node 
     * cannot be found then null is returned
     */
    public static String getContentRootUuid() 
    {
    	// Delegates to the lazy initialiser. The first call does the privileged repository lookup
    	// described in init().
    	return s_contentRootUuid.get();
    }

    /**
     * @param p_nodeType
     * @return the name of the child element according to the properties file
     */
    public static String getChildElementNameForType(String p_nodeType)
    {
       if (s_log.isLoggable(Level.FINEST))
       {
           s_log.entering(CLASS_NAME, "getChildElementNameForType(String)");
       }
           
       // Plain map lookup: null for a type the properties file does not list, and for every type
       // when the file could not be read.
       String childName = s_childNodeNameForType.get(p_nodeType);

       if (s_log.isLoggable(Level.FINEST))
       {
           s_log.exiting(CLASS_NAME, "getChildElementNameForType(String)");
       }
       return childName;
    }

   

    /**
     * Create a new JCR node beneath the given parent
     * @param p_parentNode
     * @param p_name
     * @param p_relPathToMixinCompliantFlag
     * @param p_type
     * @return newly created node
     * @throws RepositoryException
     * @throws ItemExistsException
     */
    public static Node createNode(Node p_parentNode, String p_name, String p_relPathToMixinCompliantFlag, 
    		String p_type, boolean p_autoCreateDependantNodes) 
    throws RepositoryException, ItemExistsException
    {
        // Creates the child through the implementation-specific Node subtype, so p_parentNode must
        // be that type or the cast throws ClassCastException.
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "createNode(Node, String, String, String)");
        }
        
        if (s_log.isLoggable(Level.FINER)) s_log.finer("Creating new node called "+p_name+" of type "+p_type);

        Node node = null;
        String nodeTypeNameToCheck = p_type;
        
        // The global switch overrides the caller. When ENABLE_DEPENDANT_NODES is false, dependant
        // nodes are never auto-created, even if p_autoCreateDependantNodes was true.
        if (!ENABLE_DEPENDANT_NODES) {
            p_autoCreateDependantNodes = false;
        } 
                
        // Without a relative path the four-argument addNode is used. Otherwise the overload that
        // takes the relative path first is called with the same remaining arguments.
        if(p_relPathToMixinCompliantFlag == null) {
            node = ((com.ibm.icm.jcr.Node) p_parentNode).addNode(p_name,
            		nodeTypeNameToCheck, true, p_autoCreateDependantNodes);
        } else {
            // p_relPathToMixinCompliantFlag is passed as the first argument here, ahead of the
            // name.
            node = ((com.ibm.icm.jcr.Node) p_parentNode).addNode(p_relPathToMixinCompliantFlag,
                    p_name, nodeTypeNameToCheck, true, p_autoCreateDependantNodes);
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "createNode(Node, String, String, String)");
        }
                  
        return node;
    }

    /**
     * Get the property value from the property
     * @param p_node
     * @param p_name
     * @return String
     * @throws RepositoryException
     */
    public static String getPropertyValue(Node p_node, String p_name)
    throws RepositoryException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "getPropertyValue(Node, String)");
        }
        
        if (s_log.isLoggable(Level.FINER)) s_log.finer("Getting property value for "+p_name);
        
        String value = null;
        
        // Reads the single value of the named property as a string. Both failure branches below
        // log at SEVERE and then rethrow the same exception, so callers still see the original
        // type.
        try {
            value = p_node.getProperty(p_name).getValue().getString();
        }
        catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE,
                        ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                "REPOS_PROPERTY_NOT_SET_1", new Object[]
                { p_name }));
            }
            // PathNotFoundException is caught before its superclass RepositoryException so that an
            // unset property gets its own message key.
            throw e;
        }
        catch (javax.jcr.RepositoryException e) {
            // Any other repository failure, for example one raised while reading or converting the
            // value, is logged with the property name and the exception message.
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE,
                        ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
                "REPOS_ERROR_RETRIEVING_PROPERTY_2", new Object[]
                { p_name, e.getMessage() }));
            }
            throw e;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "getPropertyValue(Node, String)");
        }
        return value;
    }
       
    
    /**
     * Overrides the last updated timestamp stored in the WCM Object with the one set in the node
     * @param p_object
     * @param p_node
     */
    public static void overrideTimeStamp(Object p_object, Node p_node) 
    {
    	// Both arguments are checked up front because every branch below dereferences them.
    	Assert.NOT_NULL(p_object);
    	Assert.NOT_NULL(p_node);
    	    	
    	Object object = p_object;
    	
    	// Objects that are not Controllable are left alone without any log entry.
    	if(object instanceof Controllable) {
    		Controllable controllable = (Controllable)object;

    		//Folders are handled as a special case here: without a last modified date the current time is used
    		if(controllable instanceof Folder) {
        		// Folders get their timestamp from the folder itself rather than from a
        		// HistoryControl. A RepositoryException from setting the property is logged as a
        		// warning and not rethrown.
        		try {
        			Folder f = (Folder)controllable;
        			Calendar lastMod = Calendar.getInstance();
        			
    				if (s_log.isLoggable(Level.FINEST))
    				{
    					s_log.finest("folders lastModDate is: "+f.getLastModified());
    				}
    				
    				// A folder with no last-modified date is stamped with the current time, so the
    				// node always receives a value.
    				if (null == f.getLastModified()) {
    					lastMod.setTime(new Date());
    				} else {
    					lastMod.setTime(f.getLastModified());
    				}
    				
        			if (s_log.isLoggable(Level.FINEST))
        			{
        				s_log.finest("Setting timestamp on folder node "+p_node.toString()+" with value: " + lastMod);
        			}
        			((com.ibm.icm.jcr.Node)p_node).setProperty("jcr:lastModified",new DateValue(lastMod), 5, true);
        		} catch (RepositoryException e) {
        			s_log.log(Level.WARNING, "Repository Exception caught whilst overriding timestamp: " + e.getMessage(), e);
        		}
    		} else if(controllable.containsControl(HistoryControl.class)) {
        		try {
        			// As in the folder branch, only RepositoryException is caught, and it is
        			// logged as a warning so the caller continues.
        			HistoryControl historyControl = controllable.getControl(HistoryControl.class);
        			Calendar lastMod = java.util.Calendar.getInstance();
        			lastMod.setTime(historyControl.getLastModified());
        			((com.ibm.icm.jcr.Node)p_node).setProperty("jcr:lastModified",new DateValue(lastMod), 5, true);
        			if (s_log.isLoggable(Level.FINEST))
        			{
        				s_log.finest("Setting timestamp on node "+p_node.toString()+" with value: " + lastMod);
        			}
        		} catch (RepositoryException e) {
        			s_log.log(Level.WARNING, "Repository Exception caught whilst overriding timestamp: " + e.getMessage(), e);
        		}
    		} else {
    			// Items with neither a folder type nor history keep whatever jcr:lastModified the
    			// node already has.
    			if (s_log.isLoggable(Level.FINEST))
    			{
    				s_log.finest("Controllable does not have a history control");
    			}     			
    		}
    	}
    }
    
    /**
     * Ensures that the export folder exists in the system temp directory
     * 
     * @return true if the folder exists or was created, false if it could not be created
     */
    public static boolean ensureExportFolder() 
    {

        // The path is joined from two constants with the platform file separator between them.
        StringBuilder sbFile = new StringBuilder();
        sbFile.append(PlutoConstants.PROP_TMP_SYSTEM_DIR).append(File.separator).append(RepositoryServiceConstants.TEMP_FILE_PATH);

        File exportFolder = new File(sbFile.toString());

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "Ensuring export folder" + exportFolder.getAbsolutePath());
        }

        // Starts true so that an already existing path reports success without any file system
        // change.
        boolean created = true;
        
        //If it does not exist then attempt to make the directory requested
        if (!exportFolder.exists()) {
        	// mkdirs also creates missing parent directories. It returns false when the directory
        	// could not be created.
        	created = exportFolder.mkdirs();
        }

        return created;

    }

    /**
     * @param p_object
     * @param p_content the content used when p_object is a content link
     * @return the security inheritance options of the object, or null
     */
    public static SecurityInheritanceOptions getInheritanceOptions(Object p_object, Content p_content)
    {
        // A ContentLink with non-null content reads its options from that content. Any other
        // Controllable, including a link whose content is null if the link is itself Controllable,
        // uses its own SecurityControl. Anything else returns null.
        SecurityInheritanceOptions options = null;
        Controllable controllable = null;
        if (p_object instanceof ContentLink && p_content != null)
        {
            controllable = p_content;
        }
        else if (p_object instanceof Controllable)
        {
            controllable = (Controllable) p_object;
        }
        if (controllable != null)
        {
            options = controllable.getControl(SecurityControl.class).getInheritanceOptions();
        }
        return options;
    }

    /**
     * @param p_object
     * @param p_content the content used when p_object is a content link
     * @return the security propagation options of the object, or null
     */
    public static SecurityPropagationOptions getPropagationOptions(Object p_object, Content p_content)
    {
        // Same selection as getInheritanceOptions, but returns the propagation options of the
        // chosen controllable.
        SecurityPropagationOptions options = null;
        Controllable controllable = null;
        if (p_object instanceof ContentLink && p_content != null)
        {
            controllable = p_content;
        }
        else if (p_object instanceof Controllable)
        {
            controllable = (Controllable) p_object;
        }
        if (controllable != null)
        {
            options = controllable.getControl(SecurityControl.class).getPropagationOptions();
        }
        return options;
    }

    /**
     * Checks whether another item with the same name and type exists beneath the parent node,
     * using the library of the parent node
     * @param p_controllable
     * @param p_parent
     * @return true if such an item exists
     */
    public static boolean checkNameExists(Controllable p_controllable, Node p_parent)
    {
        // Resolves the library that owns p_parent and delegates to the three-argument overload, so
        // both overloads apply the same clash rules.
        return checkNameExists(p_controllable, p_parent,
                WCMServiceManager.getService(LibraryService.class).getLibraryForNode(p_parent));
    }

    /**
     * Checks whether another item with the same name and type exists beneath the parent node.
     * Items that are the same object, its draft, its published version or the linked content are ignored.
     * @param p_controllable
     * @param p_parent
     * @param p_library
     * @return true if such an item exists
     */
    public static boolean checkNameExists(final Controllable p_controllable, final Node p_parent, final Library p_library)
    {
        boolean exists = false;
        try
        {
            // The query runs inside PACService.runAsPrivileged. An SelmevioException or
            // MemberNotFoundException is logged at FINE and leaves the result false, so the name
            // is then reported as free.
            exists = WCMServiceManager.getService(PACService.class)
            .runAsPrivileged(new PrivilegedExceptionAction<Boolean>()
            {
                public Boolean run() throws Exception
                {
                    boolean isFinest = s_log.isLoggable(Level.FINEST);
                    boolean nameExists = false;
                    boolean isSyndication = WCMServiceManager.getService(ContentService.class)
                            .isSyndicationModeEnabled();
                    // For a content link this is the UUID it links to. For a draft, or an item
                    // marked for deletion inside a project, it is the published document the draft
                    // belongs to. Otherwise it is null.
                    String linkedDocId = getLinkedDocId(p_controllable);
                    IdentityControl identityControl = p_controllable.getControl(IdentityControl.class);
                    // id stays null for items without an IdentityControl, so only the linked and
                    // published ids can then match below.
                    String id = identityControl != null ? identityControl.getID() : null;
                    String contentLinkPubId = null;
                    // contentLinkPubId is only computed for content links and is used to ignore
                    // summaries that belong to the same link target.
                    if (p_controllable instanceof ContentLink)
                    {
                        // A draft link resolves to the published counterpart of its linked
                        // content, which may be null.
                        if (p_controllable.isDraft())
                        {
                            contentLinkPubId = getPublishedIdForDraftContentLink((ContentLink) p_controllable);
                        }
                        else
                        {
                            // A non-draft link uses the identity of the content it points to.
                            contentLinkPubId = ((ContentLink) p_controllable).getContentId().getID();
                        }
                    }
                    // All component types share one name space
                    Class typeClass = Cmpnt.class.isAssignableFrom(p_controllable.getClass()) ? Cmpnt.class
                            : p_controllable.getClass();

                    if (isFinest)
                    {
                        s_log.log(Level.FINEST, "checkNameExists(" + p_controllable + ", " + p_parent + ", " + p_library + ")");
                        s_log.log(Level.FINEST, "checkNameExists(): isSyndication[" + isSyndication + "]");
                        s_log.log(Level.FINEST, "checkNameExists(): linkedDocId[" + linkedDocId + "]");
                        s_log.log(Level.FINEST, "checkNameExists(): typeClass[" + typeClass + "]");
                        s_log.log(Level.FINEST, "checkNameExists(): p_controllable.isDraft()[" + p_controllable.isDraft() + "]");
                    }

                    // Deletion summaries never clash. This check comes after the ids are computed,
                    // so those lookups still run for them.
                    if (p_controllable instanceof DeletionDocumentSummary)
                    {
                        return false;
                    }

                    // Asks the query to fetch the PUBLISHED_LINK_UUID column with each summary, so
                    // the loop can read it through getValue without loading the items.
                    ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
                    List columns = new ArrayList(1);
                    columns.add(new RepositoryColumn("PUBLISHED_LINK_UUID"));
                    transformer.setColumns(columns);

                    // Searches the system workspace for items of typeClass with the same name
                    // under p_parent in the given library, across all workflow statuses.
                    Iterator summaries = ServiceLayerManager.getCoreQueries().findByNameTypeAndStartPoint(
                            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), p_library, p_parent,
                            typeClass, p_controllable.getName(), transformer, WorkflowStatusSelector.selectAll(), false);

                    while (summaries.hasNext())
                    {
                        ObjectSummary summary = (ObjectSummary) summaries.next();
                        // For a link summary the link's own identity is compared, otherwise the
                        // item's identity.
                        String existingId = summary.isLink() ? summary.getLinkIdentityReference().getID()
                                : summary.getIdentityReference().getID();
                        // Null or empty when the existing item has no published counterpart. The
                        // skip test below only uses a non-empty value.
                        String existingItemPublishedLinkId = (String) summary.getValue("PUBLISHED_LINK_UUID");

                        if (isFinest)
                        {
                            s_log.log(Level.FINEST, "checkNameExists(): looping");
                            s_log.log(Level.FINEST, "checkNameExists(): summary[" + summary + "]");
                            s_log.log(Level.FINEST, "checkNameExists(): summary.isLink()[" + summary.isLink() + "]");
                            s_log.log(Level.FINEST, "checkNameExists(): id[" + existingId + "]");
                            s_log.log(Level.FINEST, "checkNameExists()existingItemPublishedLinkId:" + existingItemPublishedLinkId
                                    + " newItemContentLinkPubId: " + contentLinkPubId);
                        }

                        // Skip the item itself and its published or draft counterparts
                        if (existingId.equals(id) || existingId.equals(linkedDocId)
                                || existingItemPublishedLinkId != null && existingItemPublishedLinkId.length() > 0
                                && (existingItemPublishedLinkId.equals(linkedDocId)
                                        || existingItemPublishedLinkId.equals(id)
                                        || existingItemPublishedLinkId.equals(contentLinkPubId)))
                        {
                            // Example: editing draft D whose published version is P gives
                            // linkedDocId P, so a summary for P is skipped here. A summary X with
                            // another id and no published link reaches the checks below.
                            continue;
                        }

                        // Content links get extra exclusions, because their target content and its
                        // published version may also appear under the same name.
                        if (p_controllable instanceof ContentLink)
                        {
                            // The content the new link points to, used both for the workflow
                            // lookup and for the final id comparison.
                            IdentityReference contentId = ((ContentLink) p_controllable).getContentId();
                            try
                            {
                                // Both lookups use system access, so the caller's rights do not
                                // hide the published version or the existing item from this
                                // comparison.
                                String publishedLinkedUUID = WCMServiceManager.getService(WorkflowService.class)
                                        .getPublishedLinkedUUID(AccessContext.SYSTEM_ACCESS, contentId.getID());
                                Controllable existing = WCMServiceManager.getService(ContentService.class)
                                        .get(AccessContext.SYSTEM_ACCESS, existingId);
                                // && binds tighter than ||, so the summary is skipped when the
                                // target's published UUID equals the existing id, or when the
                                // existing item is a link whose content is that id or
                                // contentLinkPubId.
                                if (publishedLinkedUUID != null && publishedLinkedUUID.equals(existingId)
                                        || existing instanceof ContentLink
                                        && (((ContentLink) existing).getContentId().getID().equals(existingId)
                                                || ((ContentLink) existing).getContentId().getID().equals(contentLinkPubId)))
                                {
                                    continue;
                                }
                            }
                            catch (WCMServiceUnavailableException e1)
                            {
                                // Each lookup failure is logged at SEVERE and swallowed. The
                                // summary then still goes through the target-id check below
                                // instead of counting as a clash straight away.
                                s_log.log(Level.SEVERE, e1.getMessage(), e1);
                            }
                            catch (ItemNotFoundException e1)
                            {
                                s_log.log(Level.SEVERE, e1.getMessage(), e1);
                            }
                            catch (AuthorisationException e1)
                            {
                                s_log.log(Level.SEVERE, e1.getMessage(), e1);
                            }
                            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e1)
                            {
                                s_log.log(Level.SEVERE, e1.getMessage(), e1);
                            }

                            // Last exclusion for links: the existing item is the link's own target
                            // content, or its published link points at that target.
                            if (existingItemPublishedLinkId != null && existingItemPublishedLinkId.equals(contentId.getID())
                                    || existingId.equals(contentId.getID()))
                            {
                                continue;
                            }
                        }

                        // The first summary that survives every exclusion decides the result, and
                        // the loop stops there.
                        nameExists = true;
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "checkNameExists():A node already exists with the same name. Details: " + summary);
                        }
                        break;
                    }

                    if (isFinest)
                    {
                        s_log.log(Level.FINEST, "checkNameExists(): exists[" + nameExists + "]");
                    }
                    // False when the query returned nothing, or when every match was the item
                    // itself or one of its counterparts.
                    return nameExists;
                }
            }).booleanValue();
        }
        catch (MemberNotFoundException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        // Stays false when the privileged call failed, so callers then treat the name as free.
        return exists;
    }

    /**
     * @param p_controllable
     * @return the linked uuid of a content link, or the published linked document of a draft
     * (or of an item marked for deletion in a project), otherwise null
     */
    private static String getLinkedDocId(Controllable p_controllable)
    {
        // Content links are checked first, so a draft content link still returns its linked UUID
        // rather than a workflow reference.
        String linkedDocId = null;
        if (p_controllable instanceof ContentLink)
        {
            linkedDocId = ((ContentLink) p_controllable).getLinkedUUID();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getLinkedDocId(): p_controllable is contentLink. linkedDocId[" + linkedDocId + "]");
            }
        }
        else if (p_controllable.isDraft() || p_controllable.isMarkedForDeletion() && p_controllable.isInProject())
        {
            // Reached when the item is a draft, or when it is marked for deletion and in a
            // project, because && binds tighter than ||. Items without a WorkflowControl yield
            // null.
            WorkflowControl wfControl = p_controllable.getControl(WorkflowControl.class);
            linkedDocId = wfControl != null ? wfControl.getPublishedLinkedDocReference() : null;
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "getLinkedDocId(): wfControl[" + wfControl + "], linkedDocId[" + linkedDocId + "]");
            }
        }
        return linkedDocId;
    }

    /**
     * @param p_contentLink
     * @return the published linked document of the content behind a draft content link
     * (or one marked for deletion), otherwise null
     */
    private static String getPublishedIdForDraftContentLink(ContentLink p_contentLink)
    {
        // Stays null for links that are neither draft nor marked for deletion, and for any failure
        // while loading the linked content.
        String publishedId = null;
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("contentLink: " + p_contentLink + " isMarkedForDeletion: " + p_contentLink.isMarkedForDeletion());
        }
        // Unlike getLinkedDocId, deletion marking alone is enough here; being in a project is not
        // required.
        if (p_contentLink.isDraft() || p_contentLink.isMarkedForDeletion())
        {
            try
            {
                // The content behind the link is loaded with system access, and its
                // WorkflowControl supplies the published linked document reference.
                WorkflowControl wfControl = p_contentLink.getContent(AccessContext.SYSTEM_ACCESS).getControl(WorkflowControl.class);
                publishedId = wfControl != null ? wfControl.getPublishedLinkedDocReference() : null;
            }
            catch (AuthorisationException e)
            {
                // All three lookup failures are treated alike: logged at FINE and turned into a
                // null result.
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Exception occured when obtaining the content for the contentlink", e);
                }
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Exception occured when obtaining the content for the contentlink", e);
                }
            }
            catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Exception occured when obtaining the content for the contentlink", e);
                }
            }
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "returning " + publishedId);
        }
        // Used by checkNameExists as contentLinkPubId for draft content links.
        return publishedId;
    }

    /**
     * @param p_lock
     * @return the principal owning the given lock, or null if no lock is given
     * @throws MemberNotFoundException 
     * @throws UserManagementRepositoryException 
     * @throws MissingAccessRightsException 
     */
    public static PrincipalInformation getLockOwner(final Lock p_lock) throws MemberNotFoundException, UserManagementRepositoryException, MissingAccessRightsException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "getLockOwner(Lock)", new Object[] { p_lock });
        }
				    
        // Stays null for a null lock, and the user management service is then never contacted.
        PrincipalInformation owner = null;
        
        // The owner name stored on the lock is resolved to principal information inside
        // AuthenticationUtils.runAsPrivileged, so the lookup does not depend on the caller's
        // rights.
        if (p_lock != null)
        {        	        	
        	owner = AuthenticationUtils.runAsPrivileged(new PrivilegedExceptionAction<PrincipalInformation>(){

				public PrincipalInformation run() throws Exception
				{
					return WCMServiceManager.getService(UserManagementService.class).getUserPrincipalInfoByName(p_lock.getOwner());
				}
            });
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "getLockOwner(Lock)", owner);
        }
        				  
        
        return owner;
    }
    
  
    /**
     * @param p_ticket
     * Logsout of the Repository for a given Ticket whilst handling exceptions
     */
    protected static void logoutTicket(Ticket p_ticket)
    {

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "logoutTicket(Ticket)");
        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Logging out of Repository for Ticket: " + p_ticket.toString());
            s_log.log(Level.FINEST, "Logging out of Repository for Thread: "
                    + Thread.currentThread().getName());
        }

        try
        {
            // A RepositoryException from logout is logged at SEVERE and swallowed, so callers
            // carry on with their own cleanup whatever the repository reports.
            p_ticket.logout();
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, "", e);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "logoutTicket(Ticket)");
        }
    }
    
    /**
     * For a given object id returns the uuid
     * 
     * @param p_oid the object id
     * @return the uuid
     */
    public static String objectIDToUUID(ObjectID p_oid) {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "objectIDToUUID(ObjectID)");
        }

        String uuidString = null;
        try
        {
            // Uses the access manager of the current workspace and casts it, so the workspace must
            // supply that access manager type.
            final WPSAccessManager accessManager = (WPSAccessManager) ServiceLayerManager
                    .getWorkspaceManager().getWorkspace().getAccessManager();

            // The UUID is extracted from the object ID by the access manager. On a
            // RepositoryException the error is logged and null is returned.
            uuidString = accessManager.extractUUID(p_oid);
            
        }
        catch (RepositoryException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "objectIDToUUID(ObjectID)", uuidString);
        }
                 
        return uuidString;
    }

    /**
     * For a given UUID (included in a @linkplain ObjectID) returns the ObjectID. Determines the class from the uuid.
     * 
     * @param p_uuid the UUID
     * @return the object id
     */
    public static ObjectID uuidToObjectID(String p_uuid) {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME, "uuidToObjectID(p_uuid)",
                    new Object[] { p_uuid });
        }

        // Looks up the class for the UUID here. If UuidToClassMap has none, the two-argument
        // overload receives null and repeats the same lookup.
        ObjectID objectID = uuidToObjectID(p_uuid,UuidToClassMap.getClass(p_uuid));
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(CLASS_NAME, "uuidToObjectID(p_uuid)",
                    objectID);
        }
		return objectID;
	}
	
	/**
     * For a given UUID (included in a @linkplain ObjectID) returns the ObjectID.
     * 
     * @param p_uuid the UUID
     * @param p_class class represented by p_uuid
     * @return the ObjectID
     */
    public static ObjectID uuidToObjectID(String p_uuid, Class p_class) {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "uuidToObjectID(String, Class)", p_uuid);
        }

        // If no class supplied attempt to determine it from the uuid
        Class clazz = p_class;
        // A caller-supplied class wins. Only a null class falls back to the map keyed by UUID.
        if (clazz == null){
        	clazz = UuidToClassMap.getClass(p_uuid);
        }
        
        // Calculate object ID from object uuid
        PacResource pacresource = PacResourceMap.get(clazz);

        ObjectID objId = null;

        try
        {
	        WPSAccessManager accessManager = (WPSAccessManager) ServiceLayerManager
	                .getWorkspaceManager().getWorkspace().getAccessManager();	       
            // Built by the current workspace's access manager from the UUID and the resource name.
            objId = accessManager.createObjectID(p_uuid, pacresource.toString());		                
        }
        catch (RepositoryException e)
        {
            // On failure the message is logged at SEVERE and null is returned, which
            // uuidToObjectIDString checks for.
            final String msg = ResourceBundleUtils.getString(
                    "com.ibm.workplace.wcm.services.repository.repository", "REPOS_EXCEPTION_CAUGHT_CONVERTING_UUID_TO_OID");
            s_log.log(Level.SEVERE, msg, e);
        }
     
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "uuidToObjectID(String, Class)", objId);
        }
        
        return objId;
    }

    /**
     * For a given UUID returns the Serialized OID String
     * 
     * @param p_uuid the uuid
     * @return the String
     */
    public static String uuidToObjectIDString(String p_uuid) {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "uuidToObjectIDString(String)");
        }

        String strOID = null;
        
        // Uses the single-argument overload, so the class always comes from UuidToClassMap.
        ObjectID objID = uuidToObjectID(p_uuid);
        // Null is passed through. A failed conversion and a failed serialization both leave strOID
        // null.
        if(objID!=null) {

			try {
				
				// serialize the oid
				strOID = IdentificationMgr.getIdentification().serialize(objID);

			} catch (SerializationException e) {

				s_log.log(Level.SEVERE, "REPOS_EXCEPTION_CAUGHT_CONVERTING_UUID_TO_OID", e);
			}

        }
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "uuidToObjectIDString(String)");
        }
        
        return strOID;
    }
    
    
    /**
     * Builds the permissions of a content link node from all permissions of the given content. A current user
     * who is not anonymous is added as editor and manager.
     * @return a PermissionEntry describing the permissions on the contentlink node.
     */
    @SuppressWarnings("unchecked")
	public static final PermissionEntry getContentLinkNodePermissions(Content p_contentId)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "uuidToObjectIDString(String)");
        }

        // Null when the content has no SecurityControl, so callers must handle a null entry.
        SecurityControl secControl = p_contentId.getControl(SecurityControl.class);
        PermissionEntry pe = null; 
      
        // The new entry starts empty. The link node gets copies of every role set of the content,
        // not a reference to the content's own entries.
        if (secControl != null) {
            pe = new PermissionEntry();
            // The map keys only drive the iteration. Every value's user, contributor, editor and
            // manager sets are merged into one entry.
            Map<String, PermissionEntry> otherusers = secControl.getAllPermissions();
            
            Iterator<String> i = otherusers.keySet().iterator();
            while (i.hasNext()) {
                String user = i.next();
                PermissionEntry permissions = otherusers.get(user);
                Set<PrincipalInformation> s = null;
                // Each role set may be null and is then skipped. Non-null sets are added in the
                // same role they had on the content.
                s = permissions.getUserAccess();
                if (s != null) {
                    pe.addUser(s);
                }                
                s = permissions.getContributorAccess();
                if (s != null) {
                    pe.addContributor(s);
                }                
                s = permissions.getEditorAccess();
                if (s != null) {
                    pe.addEditor(s);
                }                
                s = permissions.getManagerAccess();
                if (s != null) {
                    pe.addManager(s);
                }
                
            }
            
            // The caller's principal is looked up after the copy, so it is added on top of
            // whatever the content grants.
            PrincipalInformation currentUser = WCMServiceManager.getService(UserManagementService.class).getCurrentPrincipalInfo();
            // The anonymous user is compared with equals and never given editor or manager rights
            // on the link node.
            if (!(WCMServiceManager.getService(UserManagementService.class).getAnonymousUser().equals(currentUser))) {
            	pe.addEditor(currentUser);
            	pe.addManager(currentUser); 
            }


        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "uuidToObjectIDString(String)");
        }
        return pe;       
    }

      
    /**
     * Returns the effective permissions of the controllable, or null if it has no security control
     */    
    
    public static final PermissionEntry getControllablePermissions(Controllable p_controllable)
    {
    	
    	if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "getControllablePermissions(Controllable)");
        }

        PermissionEntry permissions = null;
       
        // Uses getEffective, so the result reflects what actually applies to the item rather than
        // only what is set on it directly.
        SecurityControl control = p_controllable.getControl(SecurityControl.class);
       
        
        // Items without a SecurityControl return null.
        if(control!=null) 
        {
            permissions = control.getEffective();
        }
       
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "getControllablePermissions(Controllable)");
        }
    
        return permissions;
    
    }
    
    /**
     * @param p_object
     * @return permissionEntry object containing users authorised for this item and the 
     * associated action set.
     */
    public static final PermissionEntry getObjectPermissions(Object p_object, Content p_contentId)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "getObjectPermissions(Object, Content)");
        }
        
        PermissionEntry permissions = null;
        
        // ContentLink is tested before Controllable, so a link gets permissions built from
        // p_contentId instead of its own security control.
        if (p_object instanceof ContentLink)
        {
            permissions = getContentLinkNodePermissions(p_contentId);
        }
        else if (p_object instanceof Controllable)
        {
            // Other controllables report their effective permissions.
            permissions = getControllablePermissions((Controllable)p_object);
        }
        else if (p_object instanceof DeletionDocumentSummary)
        {
            // A deletion summary has no live security control, so its permissions are rebuilt from
            // the stored effective security plus the local and inherited assignments still
            // recorded for its UUID.
            DeletionDocumentSummary ds = (DeletionDocumentSummary)p_object;
            PermissionEntry deletedDocumentEffectiveSecurity = ds.getDeletedDocumentEffectiveSecurity();
            // Any other type of object falls through every branch and the method returns null.
            permissions = createPermissionEntryWithInherited(ds.getDeletedDocumentUUID(),
            													deletedDocumentEffectiveSecurity);
        }
    	
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "getObjectPermissions(Object, Content)");
        }
        
        return permissions;
    
    }
    
    /**
     * Returns a new permission entry holding the effective permissions of the given entry together with
     * the locally assigned and inherited permissions of the object.
     * @param p_objectUUID
     * @param p_effectivePermissionEntry the source of the initial permissions, may be null
     * @return the combined permission entry
     */
    public static PermissionEntry createPermissionEntryWithInherited(String p_objectUUID, 
																		PermissionEntry p_effectivePermissionEntry){
    	
    	// Builds one entry in three layers: the effective sets from the given entry, then the
    	// locally assigned principals, then the inherited principals. Each layer is added role by
    	// role onto the same object.
    	PermissionEntry entry = new PermissionEntry();

    	
    	// A null source skips only the first layer. The local and inherited lookups below still
    	// run.
    	if(p_effectivePermissionEntry!=null) {
    		//Add the values of the effectivePermissionEntry
    		entry.addUser(p_effectivePermissionEntry.getEffectiveUserAccess());
    		entry.addContributor(p_effectivePermissionEntry.getEffectiveContributorAccess());
    		entry.addEditor(p_effectivePermissionEntry.getEffectiveEditorAccess());
    		entry.addManager(p_effectivePermissionEntry.getEffectiveManagerAccess());
    	}
    	
    
    	
        //Add the locally assigned permissions of the object, roles 0 to 3 are user, contributor, editor and manager
    	entry.addUser(WCMServiceManager.getService(PACService.class).getPrincipalInformationsForId(p_objectUUID, 
    	        WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.USER_ACCESS)));
    	// Each role first resolves its action set through getActionSetForSecurityRole. Principals
    	// are then fetched for that action set on the object's UUID.
    	entry.addContributor(WCMServiceManager.getService(PACService.class).getPrincipalInformationsForId(p_objectUUID, 
    	        WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.CONTRIBUTOR_ACCESS)));
    	entry.addEditor(WCMServiceManager.getService(PACService.class).getPrincipalInformationsForId(p_objectUUID, 
    	        WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.EDITOR_ACCESS)));
    	entry.addManager(WCMServiceManager.getService(PACService.class).getPrincipalInformationsForId(p_objectUUID, 
    	        WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.MANAGER_ACCESS)));

    	//	Get the inherited equivalent ---------------------------------------------------------------------------------------
    	entry.addUser(WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(p_objectUUID, 
                WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.USER_ACCESS)));
    	// Same four roles again, this time through the inherited lookup, so rights from ancestors
    	// are included as well.
    	entry.addContributor(WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(p_objectUUID, 
                WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.CONTRIBUTOR_ACCESS)));
    	entry.addEditor(WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(p_objectUUID, 
                WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.EDITOR_ACCESS)));
    	entry.addManager(WCMServiceManager.getService(PACService.class).getInheritedPrincipalInformationsForId(p_objectUUID, 
                WCMServiceManager.getService(PACService.class).getActionSetForSecurityRole(SecurityConstants.MANAGER_ACCESS)));    	
    		
    	
    	// Each of the four roles can hold principals from all three sources.
    	return entry;
    	
    }
    
    /**
     * Converts a jcr node into a string
     */
    public static final String jcrNodeToString(Node p_node)
    {
        // Starts the recursive dump with an empty indent. Each nested level adds three spaces.
        return jcrNodeToString("", p_node);
    }

    /**
     * Converts a jcr node into a string
     */
    private static final String jcrNodeToString(String p_leader, Node p_node)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "jcrNodeToString(String, Node)");
        }
        
        // A null node prints as the word null instead of failing, which also covers a null root.
        if (p_node == null)
        {
            return "null";
        }
        // Output goes to an in-memory writer. The whole dump, children included, is returned as a
        // single string.
        StringWriter result = new StringWriter();
        PrintWriter pWriter = new PrintWriter(result);

        // Header line with node type, name, UUID and path, indented by the current leader.
        pWriter.println(p_leader + "Node - type: "
                + p_node.getNodeType().getName() + ", name: "
                + p_node.getName() + ", uuid: " + p_node.getUUID()
                + ", path: " + p_node.getPath());
        pWriter.println(p_leader + "  -- Properties: ");
        try
        {
            // A failure while reading properties prints an error line and moves on to the children
            // section instead of aborting the dump.
            PropertyIterator properties = p_node.getProperties();
            while (properties.hasNext())
            {
                Property prop = properties.nextProperty();
                // The type shown is the one required by the property definition, turned into its
                // name through PropertyType.nameFromValue.
                pWriter.print(p_leader + "      "
                        + prop.getName() + " ("
                        + PropertyType.nameFromValue(prop.getDefinition().getRequiredType()) + "): ");
                // 2 is the binary property type
                if (prop.getDefinition().getRequiredType() == 2)
                {
                    // Binary values are never read and only a placeholder is printed, which keeps
                    // large streams out of the dump.
                    pWriter.println("[BINARY DATA]");
                }
                else
                {
                    // Multi-valued properties are joined with a comma and a space. A null array or
                    // a null element is printed as null.
                    if (prop.getDefinition().isMultiple())
                    {
                        // Example: values a, b and a null element print as "a, b, null".
                        Value[] values = prop.getValues();
                        if (values != null)
                        {
                            for (int i = 0; i < values.length; i++)
                            {
                                if (i > 0)
                                {
                                    pWriter.print(", ");
                                }
                                if (values[i] != null)
                                {
                                    pWriter.print(values[i].getString());
                                }
                                else
                                {
                                    pWriter.print("null");
                                }
                            }
                        }
                        else
                        {
                            pWriter.print("null");
                        }
                    }
                    else
                    {
                        // Single-valued properties print their string form, or null when no value
                        // is set.
                        if (prop.getValue() == null)
                        {
                            pWriter.print("null");
                        }
                        else
                        {
                            pWriter.print(prop.getValue().getString());
                        }
                    }
                    // Ends the property line. The binary branch already ended its line with
                    // println.
                    pWriter.println();
                }
            }
        }
        catch (RepositoryException e)
        {
            // The error line replaces the remaining properties and keeps the leader indent.
            pWriter.println(p_leader + "      ERROR: Unable to get properties -- " + e);
        }

        pWriter.println(p_leader + "  -- Children: ");
        try
        {
            // A failure while iterating children prints an error line, and the text gathered so
            // far is still returned.
            NodeIterator nodes = p_node.getNodes();
            while (nodes.hasNext())
            {
                final Node childNode = nodes.nextNode();
                String name = null;
                name = childNode.getName();
                // Only children whose name contains a colon are dumped. Example: a child named
                // jcr:content is included, while one named images is left out together with its
                // whole subtree.
                if(name != null && name.indexOf(":") != -1 ) {
                    // The nested dump gets the current leader plus three spaces, and its first
                    // line gets a further six-space prefix.
                    pWriter.println("      " + jcrNodeToString(p_leader + "   ",
                            childNode));
                }
            }
        }
        catch (RepositoryException e)
        {
            pWriter.println(p_leader + "      ERROR: Unable to get children -- " + e);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "jcrNodeToString(String, Node)");
        }
        
        // Returned whatever errors occurred along the way.
        return result.toString();
    }
    
    /**
     * Returns <code>true</code> if the underlying 
     * database platform is DB2 zOS 
     *
     */
    public static boolean isDB2zOSCompatibilityMode()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering(CLASS_NAME, "isDB2zOSCompatibilityMode()");
        }
        
        boolean z = false;

        // The repository property is queried on each call while the cached flag is null.
        if (null == s_db2zOSv7)
        {
            String dbType = null;

            // Reads jcr.database.type from the repository properties. A RepositoryException is
            // logged at FINE and treated as an unknown type.
            try
            {
                // get the databasetype property
                dbType = (String) WPSWCMServiceManager.getRepository()
                        .getProperties().get(JCR_DATABASE_TYPE_PROPERTY);
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE,
                                    "Exception occurred while obtaining JCR db type: " //$NON-NLS-1$
                                            + e.getMessage(), e);
                }
            }
            // The comparison ignores case, so a value that differs from DB2_ZOS_DBTYPE only in
            // letter case still counts as a match. A null type gives false.
            z = (dbType != null && DB2_ZOS_DBTYPE.equalsIgnoreCase(dbType));
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(CLASS_NAME, "isDB2zOSCompatibilityMode()");
        }
        
        // False unless the repository property matched.
        return z;
    }

    /**
     * Extract the Creator PrincipalInformation from a History Control
     * 
     * @param hc
     * @param authors
     */
    public static void extractCreator(HistoryControl hc, Collection<PrincipalInformation> authors)
    {
        // A null history control, or a null or empty creator name, adds nothing to the collection.
        if (hc != null)
        {
            String creatorName = hc.getCreator();

            try
            {
                // The creator is stored as a distinguished name and resolved to principal
                // information through the user management service. The collection passed in must
                // accept additions.
                if (creatorName != null && creatorName.length() != 0)
                {
                    authors.add(WCMServiceManager.getService(UserManagementService.class).
                    getPrincipalInfoByDistinguishedName(creatorName));
                }
            }
            catch (UserManagementRepositoryException ex)
            {
                // A missing member or a user repository failure is only traced at FINEST, so
                // authors simply lack a creator entry.
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Exception caught getting Creator Principal " + ex.getMessage());
                }
            }
            catch (MemberNotFoundException ex)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Exception caught getting Creator Principal " + ex.getMessage());
                }
            }

        }
    }
    
    /**
     * @param p_object
     * Get the Authors and Owners whether draft or not, 
     * from either the Controllable or from a DeletionDocumentSummary, along with the Creator from the History Control
     * @return VirtualUserHolder
     */
    public static VirtualUserHolder getVirtualUsersForObject(Object p_object) 
    {
        // Authors and owners are collected into lists, but the creator goes into a set, so it is
        // held at most once.
        Collection<PrincipalInformation> floatingAuthors = new ArrayList<PrincipalInformation>();
        Collection<PrincipalInformation> floatingOwners = new ArrayList<PrincipalInformation>();
        Set<PrincipalInformation> creator = new HashSet<PrincipalInformation>();
        // Objects that are neither deletion summaries nor controllables get this holder from the
        // default constructor.
        VirtualUserHolder hldr = new VirtualUserHolder();
                
        // A deletion summary carries its authors, owners and history, since the deleted item
        // itself is no longer available.
        if (p_object instanceof DeletionDocumentSummary)
        {
            DeletionDocumentSummary ds = (DeletionDocumentSummary)p_object;
            
            HistoryControl hc = ds.getDeletedDocumentHistoryControl();

            extractCreator(hc, creator);
            
            // The summary's author and owner collections are passed on as they come from the
            // summary.
            hldr = new VirtualUserHolder(ds.getDeletedDocumentAuthors(),
                                            ds.getDeletedDocumentOwners(), creator);
        }
        else if (p_object instanceof Controllable)
        {
            // For a controllable, the creator comes from its HistoryControl when present, and
            // authors and owners come from its IdentityControl.
            Controllable controllable = (Controllable)p_object;
            IdentityControl identityControl = controllable.getControl(IdentityControl.class);

            // Items without history still yield a holder, with an empty creator set.
            if (controllable.containsControl(HistoryControl.class))
            {
                
                HistoryControl hc = controllable.getControl(HistoryControl.class);

                extractCreator(hc, creator);
            }
            
            // Authors and owners are copied into new lists, so the holder does not share the
            // identity control's collections.
            floatingAuthors.addAll(identityControl.getAuthors());
            floatingOwners.addAll(identityControl.getOwners());

            hldr = new VirtualUserHolder(floatingAuthors, floatingOwners, creator);
        }
        
        // Always a holder, never null, whatever the input type.
        return hldr;
    }
    
    /**
     * @param p_visitors comma separated class names of the visitors
     * @return the first visitor of the chain, or null if no visitors are given
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException if a visitor cannot be created
     */
    public static ChainableItemVisitor getChainableItemVisitors(final String p_visitors)
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getChainableItemVisitors ===>");
            s_log.finest("getChainableItemVisitors visitors param: " + p_visitors);
        }
        
        // Head of the chain, returned to the caller. currentVisitor tracks the tail so each new
        // visitor can be appended with setNext.
        ChainableItemVisitor topVisitor = null;
        ChainableItemVisitor visitor = null;
        ChainableItemVisitor currentVisitor = null;
        
        // Null, empty or whitespace-only configuration yields no chain and a null result.
        if (p_visitors != null && p_visitors.trim().length() > 0)
        {
            
            // Example: "A,B,C" builds A then B then C, linked as A.setNext(B) and B.setNext(C),
            // and returns A.
            String[] visitors = p_visitors.split(PROPERTY_SPLIT_STR);
            
            for (int i = 0; visitors != null && i < visitors.length; i++)
            {
                try
                {
                    final String className = visitors[i];
                    
                    // Each entry must be a fully qualified class name exactly as written, because
                    // the pieces are not trimmed.
                    Class<?> clazz = Class.forName(className);
                    
                    // The class needs an accessible no-argument constructor. A class that is not a
                    // ChainableItemVisitor fails here with an unchecked ClassCastException, which
                    // is not wrapped.
                    visitor = (ChainableItemVisitor) clazz.newInstance();
                    
                    // The first visitor becomes both head and tail. Each later one is linked after
                    // the current tail and becomes the new tail.
                    if (i == 0)
                    {
                        topVisitor = visitor;
                        currentVisitor = topVisitor;
                    }
                    else
                    {
                        currentVisitor.setNext(visitor);
                        if (s_log.isLoggable(Level.FINEST)) s_log.finest("getChainableItemVisitors " + currentVisitor.getClass().getName() + ".setNext " + visitor.getClass().getName());
                        currentVisitor = visitor;
                    }
                    
                }
                catch (IllegalAccessException e)
                {
                    if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);     
                    // Any reflection failure aborts the whole chain. No partial chain is returned,
                    // and the cause is wrapped in the serialization exception.
                    throw new com.ibm.workplace.wcm.services.repository.serialization.SerializationException(e);
                }
                catch (InstantiationException e)
                {
                    if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);                                
                    throw new com.ibm.workplace.wcm.services.repository.serialization.SerializationException(e);
                }
                catch (ClassNotFoundException e)
                {
                    if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);                                
                    throw new com.ibm.workplace.wcm.services.repository.serialization.SerializationException(e);
                }
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getChainableItemVisitors top visitor: " + topVisitor);
            s_log.finest("getChainableItemVisitors <===");
        }
        
        // Null only when the configuration was empty. Otherwise it is the first visitor in
        // configured order.
        return topVisitor;
    }

    /**
     * @return ChainableItemVisitor for export, or null if no export visitors are configured
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
     */
    public static ChainableItemVisitor getExportItemVisitors()
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        // Stays null when export.node.visitors configures nothing, so export then has no chain at
        // all, not even a lone stream visitor.
        ExportOutputStreamItemVisitor eosVisitor = null;
        
        String exportNodeVisitors = WCMConfig.getString("export.node.visitors");
        
        // Builds the configured visitors first. Any construction failure propagates before the
        // stream visitor is created.
        ChainableItemVisitor result = getChainableItemVisitors(exportNodeVisitors);
        if (result != null)
        {
            // The output stream visitor is placed in front, so it runs before every configured
            // visitor in the chain.
            eosVisitor = new ExportOutputStreamItemVisitor();
            
            // The configured chain hangs off the stream visitor, and the stream visitor is
            // returned as the new head.
            eosVisitor.setNext(result);
        }
        
        // Example: export.node.visitors of "A,B" gives the chain stream visitor, then A, then B.
        return eosVisitor;
    }

    /**
     * @return ChainableItemVisitor for import
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
     */
    public static ChainableItemVisitor getImportItemVisitors()
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getImportItemVisitors() WCMConfigKeys.IMPORT_NODE_VISITORS = " + WCMConfig.getString("import.node.visitors"));
        }
        
        // Unlike export, no extra visitor is prepended. The result is exactly the configured
        // chain, or null.
        return getChainableItemVisitors(WCMConfig.getString("import.node.visitors"));
    }

    /**
     * 
     * @return NodeSelector specified by WCM JCR Config/copy.node.selector
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
     */
    public static NodeSelector getCopyNodeSelector()
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        // The class named by copy.node.selector is instantiated anew on each call.
        return getNodeSelector(WCMConfig.getString("copy.node.selector"));
    }

    /**
     * 
     * @return NodeSelector specified by WCM JCR Config/export.node.selector
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
     */
    public static NodeSelector getExportNodeSelector()
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        // Same as getCopyNodeSelector but reads export.node.selector, so copy and export can
        // select nodes differently.
        return getNodeSelector(WCMConfig.getString("export.node.selector"));
    }

    /**
     *
     * @return NodeSelector instance
     * @throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
     */
    private static NodeSelector getNodeSelector(String className)
    throws com.ibm.workplace.wcm.services.repository.serialization.SerializationException
    {
        NodeSelector selector = null;
        try
        {

            // A null or unknown class name fails here. Class.forName throws for a null name as
            // well, and that exception is wrapped below too.
            Class<?> clazz = Class.forName(className);

            // Requires an accessible no-argument constructor. A class of the wrong type fails with
            // ClassCastException, which the catch below also wraps.
            selector = (NodeSelector) clazz.newInstance();

        }
        catch (Exception e)
        {
            // Every failure, checked or unchecked, surfaces as one serialization exception
            // carrying the cause.
            throw new com.ibm.workplace.wcm.services.repository.serialization.SerializationException(e);
        }
        return selector;
    }    
    
    
    /**
     * @param p_childUUID
     * @return Get the parent UUID of the child.
     */
    public static String getParentUUID(final String p_childUUID) {
    	// Tries the path cache first: the child's cached path gives the parent path, then the
    	// parent's id is looked up in the cache, and only then in the repository by path. If that
    	// fails, the child is loaded by UUID and its parent's UUID is read.
    	String id = null;
    	
    	//Check if we have the id in the cache
    	String path = AbsPathCache.getPath(p_childUUID);
    	
    	//Found it in the cache, get the parents path from that
    	if(path!=null) {
	    	// Only computed when the child's path is cached. The parent path is derived from it,
	    	// and the lookups below depend on it.
	    	final String parentPath = XPathUtil.getParentPath(path);
	    
			//Attempt to find it in the cache 
	    	id = AbsPathCache.getID(parentPath);
	    	
	    	// A cache miss for the parent path means a repository lookup by path, run as a
	    	// privileged action.
	    	if(id==null) {
	    		//try loading it from the jcr
	    		id = AuthenticationUtils.runAsPrivilegedNoException(new PrivilegedExceptionAction<String>(){

					// On a RepositoryException the node stays null and the action returns null,
					// which leads to the UUID-based fallback below.
					public String run() throws RepositoryException {
						Node n = null;
						String id = null;
						try {
							// Looks the parent up by path in the system workspace, so the caller's
							// own workspace and rights do not matter.
							n = WCMServiceManager.getService(RepositoryService.class).
	    					getNodeByAbsPath(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), parentPath);
							// Caches the parent's path and UUID, so a later call for a sibling can
							// be answered from the cache.
							AbsPathCache.put(n.getWorkspace(), n.getPath(), n.getUUID());
						} catch (RepositoryException e) {
							if (s_log.isLoggable(Level.FINE))
	                        {
	                            s_log.log(Level.FINE, "", e);
	                        }
						}
						// Null only when the path lookup failed.
						id = n==null ? null : n.getUUID();
						return id;
					}
	    		});
	    	}
    	}
    	
    	// Reached when the child's path was not cached, or when resolving the parent from a cached
    	// path produced nothing.
    	if(id==null) {
	    	// Loads the child by UUID from the system workspace and reads its parent's UUID
	    	// directly.
	    	id = AuthenticationUtils.runAsPrivilegedNoException(new PrivilegedExceptionAction<String>(){

				public String run() throws RepositoryException {
					String parentId = null;
					try {
						// A missing child, or a child without a parent, ends in the catch below
						// and a null result.
						Node n = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),p_childUUID);
						// Caches the child's path here, not the parent's, so the next call for
						// this child can take the path-based route.
						AbsPathCache.put(n.getWorkspace(), n.getPath(), n.getUUID());
						// The parent node is read through the child's node.
						parentId = n.getParent().getUUID();
					} catch (RepositoryException e) {
						if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "", e);
                        }
					}
					// Null when the child could not be loaded or had no accessible parent.
					return parentId;
				}
	    	});
    	}
    	
    	// Null when neither the cache nor either repository lookup found a parent.
    	return id;
    }
    
    /**
     * Indicates whether or not the supplied string can be used as a UUID for creating new WCM objects
     * @param s String to be tested
     * @return boolean indicating whether or not the supplied string can be used as a UUID for creating new WCM objects
     */
    public static boolean isValidCustomUUID(String s){
        // False for null, for more than 60 characters, or for any character outside the allowed
        // set.
        boolean isValidCustomUUID=false;
        
        // Example: 60 letters pass, 61 letters fail on length alone, "my-id (2)" passes, and ".."
        // fails the pattern.
        if ((s!=null) && (s.length() <= JCR_CUSTOM_UUID_LENGTH) && 
                                 (JCR_CUSTOM_UUID_VALID_CHARS.matcher(s).matches())){
            isValidCustomUUID=true;
        }
        
        return isValidCustomUUID;
    }
    
    /**
     * @param node
     * @return true if the node holds a deletion document summary
     */
    public static boolean isDeletionSummary(Node node)
    {
        boolean isDeletionSummary = false;
        // The WCM class is resolved from the node by the data layer's transformer utilities.
        final Class<?> wcmClassForNode = DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
        // Exact class equality, so a node mapped to a subclass of DeletionDocumentSummary does not
        // count as a deletion summary.
        isDeletionSummary = DeletionDocumentSummary.class.equals(wcmClassForNode);
        return isDeletionSummary;
    }

    /**
     * 
     * @param node
     * @return true if the node is marked as a prototype
     * @throws RepositoryException
     */
    public static boolean isPrototype(Node node)throws RepositoryException
    {
        boolean isPrototype = false;
        // A node without the ibmcontentwcm:isPrototype property is not a prototype. When the
        // property is present, its value is converted to a boolean by getBoolean.
        if(node.hasProperty("ibmcontentwcm:isPrototype")){
            isPrototype = node.getProperty("ibmcontentwcm:isPrototype").getBoolean();
        }
        return isPrototype;
    }

}
