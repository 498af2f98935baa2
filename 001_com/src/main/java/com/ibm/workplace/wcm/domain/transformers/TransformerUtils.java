package com.ibm.workplace.wcm.domain.transformers;

import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.subscriber.ActivePayload;
import com.selmevio.deployment.subscriber.ActiveSubscription;
import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.syndication.UnresolvedReferenceException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.MultiReadBinaryValue;
import com.ibm.icm.jcr.access.AccessDeniedException;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.data.transport.BinaryTransportValue;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.domain.type.TypeCatalog;
import com.ibm.workplace.wcm.domain.type.WcmTypeModel;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.repository.UuidToClassMap;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformationManager;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.BinaryValue;
import javax.jcr.DateValue;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;

/**
 * Helper methods used by the domain layer Transformers to transform
 * domain objects to repository nodes and back.
 */
public class TransformerUtils {
    // Class variables
    public final Logger s_log = WCMLogger.getLogger(TransformerUtils.class);

    public static final String CLASS_NAME = TransformerUtils.class.getName();
    public final static String ABSTRACT_TEMPLATE_CLASSIFICATION = "ABSTRACT_TEMPLATE_CLASSIFICATION";
    public final static String ABSTRACT_COMPONENT_CLASSIFICATION = "ABSTRACT_COMPONENT_CLASSFICATION";
    public final static String ABSTRACT_WORKFLOW_ACTION_CLASSIFICATION = "ABSTRACT_WORKFLOW_ACTION_CLASSIFICATION";

    private final static char STRING_COUNT_DELIMITER = '|';

    /**
     * Thread local flag key. True indicates lazy loading is enable and
     * transformers will not transform referenced objects.
     */
    private static final String LAZY_LOADING_FLAG_KEY = "TransformerUtils.lazyLoading";

    /**
     * Thread local flag key. True indicates that resource streams will be
     * fetched at Resource method call time, in case they need to be used later,
     * and the Resource should maintain this stream
     */
    private static final String RESOURCE_PRELOADING_FLAG_KEY = "TransformerUtils.resourcePreLoading";

    /**
     * Thread local flag key. True indicates a portal page stream has been
     * loaded.
     */
    private static final String PORTAL_PAGE_STREAM_FLAG_KEY = "TransformerUtils.portalPageStreamLoaded";

    /**
     * Thread local flag key. True indicates that the ProjectItemSummaries
     * should be lazy loaded.
     */
    private static final String PROJECT_ITEMSUMMARY_LAZYLOADING_FLAG_KEY = "TransformerUtils.projectItemSummaryLoading";

    /**
     * Thread local flag key. True indicates that the ArrayCmpnt resources
     * should be lazy loaded.
     */
    private static final String ARRAYCMPNT_PRELOADING_FLAG_KEY = "TransformerUtils.arrayCmpntResourceLoading";

    /**
     * Thread local flag key. Indicates whether the ArrayCmpnt references
     * property is to be loaded.
     */
    private static final String ARRAYCMPNT_REFERENCES_PROPERTY_LOADING = "TransformerUtils.arrayCmpntReferencesPropertyLoading";

    /**
     * Map containing associations class --> node type
     */
    private final static Map<String, String> s_classToNodetype = new HashMap<String, String>();
    /**
     * Reverse of the class-to-nodetype table, built from the same properties file.
     */
    private final static Map<String, String> s_nodetypeToClass = new HashMap<String, String>();

    /**
     * Map containing associations wcm class <--> classification
     */
    private final static Map<String, String> s_classToClassification = new HashMap<String, String>();
    /**
     * Reverse of the class-to-classification table, used as a fallback when the type catalog has
     * no model.
     */
    private final static Map<String, String> s_classificationToClassName = new HashMap<String, String>();

    /**
     * holds abtract Class -> RegisteredClassName mappings.
     */
    private final static Map<String, String> s_classToAbstractClassification = new HashMap<String, String>();

    /**
     * Caches classes already loaded by name, so the same name is resolved only once.
     */
    private final static Map<String, Class> s_unregisteredClasses = new HashMap<String, Class>();

    /**
     * Constants to be used in explodeFullPrincipalInformation()
     */
    private static final String PI_DN_FIELD_NAME = "dn";
    private static final String PI_MEMBERID_FIELD_NAME = "memberID";
    private static final String PI_ISUSER_FIELD_NAME = "isUser";
    /**
     * Null until the first isResetMemberIdConfigured call. After that it holds the cached
     * configuration value.
     */
    private static Boolean RESET_MEMBER_ID = null;

    /**
     * Whether distinguished names are to be stored in lower case.
     */
    private final boolean SET_DN_LOWERCASE = Connect
        .getAppConfig()
        .getChildByPath("UserManagement")
        .getBoolean("setdnlowercase", false);

    /**
     * Name of the properties file to look for the class -> nodetype mappings.
     */
    private final static String PROPERTIES_CLASS_NODETYPES = "classtonodetype.properties";

    /**
     * Name of the properties file to look for the class -> classification
     * mappings.
     */
    private final static String PROPERTIES_CLASS_CLASSIFICATION = "classtoclassification.properties";

    /**
     * holds the names of the properties required for a given nodetype.
     */
    private static Map<String, Set<String>> s_minimumRequiredProperties = new HashMap<String, Set<String>>();

    /**
     * A level count of 2 copies the node, its children and its grandchildren. The grandchildren
     * are reached with 0 remaining and stop there.
     */
    private static final int RECURSION_LIMIT = 2;

    /**
     * Each recursive call subtracts one, so starting from -1 the count never reaches 0 and there
     * is no depth limit.
     */
    private static final int NO_RECURSION_LIMIT = -1;

    /**
     * Looked up by exact class in isHierarchical. Subclasses of these classes are not treated as
     * hierarchical.
     */
    private static Set<Class<? extends Controllable>> s_hierarchicalClasses = new HashSet<Class<? extends Controllable>>();

    private static List<String> s_invalidClasses = new ArrayList<String>();

    /**
     * Construction loads the shared static tables and reads the lowercase-DN setting for this
     * instance.
     */
    public TransformerUtils() {
        init();
    }

    /**
     * @return getter for the Minimum Required Properties for each nodetype
     */
    public Map<String, Set<String>> getMinimumRequiredProperties() {
        return this.s_minimumRequiredProperties;
    }

    /**
     * Initializes the Class-values mappings tables. Called from the
     * constructor.
     */
    private void init() {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Loading WCM class to value tables");
        }

        // These tables are static and shared by every instance, but each constructor loads them
        // again from the classpath.
        s_classToNodetype.putAll(mapFromProperties(PROPERTIES_CLASS_NODETYPES));
        s_nodetypeToClass.putAll(mapFromPropertiesReverse(PROPERTIES_CLASS_NODETYPES));

        if (s_log.isLoggable(Level.FINER)) {
            s_log.finer("Loading WCM class to classification tables");
        }

        s_classToClassification.putAll(mapFromProperties(PROPERTIES_CLASS_CLASSIFICATION));
        s_classificationToClassName.putAll(mapFromPropertiesReverse(PROPERTIES_CLASS_CLASSIFICATION));

        // Add abstract class -> classification mappings int he table
        s_classToAbstractClassification.put(Template.class.getName(),
        ABSTRACT_TEMPLATE_CLASSIFICATION);
        s_classToAbstractClassification.put(Cmpnt.class.getName(),
        ABSTRACT_COMPONENT_CLASSIFICATION);
        s_classToAbstractClassification.put(WorkflowAction.class.getName(),
        ABSTRACT_WORKFLOW_ACTION_CLASSIFICATION);

        // class names that are never loaded
        s_invalidClasses.add("ActionTracker");
        s_invalidClasses.add("StyleMap");
        s_invalidClasses.add("ProjectItemSummaries");

        // initialize required property table.
        // this map hold required properties to load controlable and non
        // controllable.
        Set<String> requiredPropsSet = new HashSet<String>(5);
        // These names are the minimum set needed to load a controllable node.
        requiredPropsSet.add("ibmcontentwcm:name");
        requiredPropsSet.add("ibmcontentwcm:title");
        requiredPropsSet.add("icm:authors");
        requiredPropsSet.add("ibmcontentwcm:workflowStatus");
        requiredPropsSet.add("ibmcontentwcm:workflowPending");
        requiredPropsSet.add("jcr:lastModified");
        requiredPropsSet.add("ibmcontentwcm:classification");
        // Controllable node types share one required-property set, while all others get an
        // immutable empty set. Changing the shared set changes it for every controllable type.
        for (Map.Entry<String, String> entry : s_classToNodetype.entrySet()) {
            try {
                boolean isControllable = Controllable.class.isAssignableFrom(Class.forName(entry.getKey()));
                if (isControllable) {
                    s_minimumRequiredProperties.put(entry.getValue(), requiredPropsSet);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "adding controllable nodetype for minimum required properties: " + entry.getValue());
                    }
                } else {
                    s_minimumRequiredProperties.put(entry.getValue(), Collections.<String>emptySet());
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "adding non controllable nodetype for minimum required properties: "
                        + entry.getValue());
                    }
                }
            } catch (ClassNotFoundException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "", e);
                }
            }
        }

        // initialize the hierarchical classes set
        s_hierarchicalClasses.add(SiteArea.class);
        s_hierarchicalClasses.add(Taxonomy.class);
        s_hierarchicalClasses.add(Category.class);
        s_hierarchicalClasses.add(Folder.class);
        s_hierarchicalClasses.add(PresetFolder.class);
    }

    /**
     * Read keys and values from properties file and load them in a map
     * 
     * @param propertiesFileName
     * @return the map
     */
    private Map<String, String> mapFromProperties(String propertiesFileName) {
        InputStream in = TransformerUtils.class.getResourceAsStream(propertiesFileName);
        Properties properties = new Properties();
        Map<String, String> map = new HashMap<String, String>();

        // A missing properties file is logged and leaves the table empty. Lookups then return null
        // and do not fail.
        if (in == null) {
            s_log.severe(ResourceBundleUtils.getFormattedString(
            "com.ibm.workplace.wcm.domain.transformers.transformers",
            "TRANS_PROP_FILE_NOT_FOUND_1", new Object[] { propertiesFileName }));
        } else {
            // If loading fails part way, the properties read so far are still copied into the map.
            try {
                properties.load(in);
            } catch (IOException e) {
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.ibm.workplace.wcm.domain.transformers.transformers",
                "TRANS_ERROR_LOADING_PROP_FILE"), e);
            }

            for (Enumeration e = properties.propertyNames(); e
            .hasMoreElements();) {
                String name = null;
                String value = null;
                name = e.nextElement().toString();
                value = properties.getProperty(name);

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Loading property value: " + name + ", "
                    + value + "\n");
                }

                map.put(name, value);
            }
        }
        return map;
    }

    /**
     * Read keys and values from properties file and load them in a map
     * reverting keys and values order
     * 
     * @param propertiesFileName
     * @return the map
     */
    private Map<String, String> mapFromPropertiesReverse(
    String propertiesFileName) {
        InputStream in = TransformerUtils.class
            .getResourceAsStream(propertiesFileName);
        Properties properties = new Properties();
        Map<String, String> map = new HashMap<String, String>();

        if (in == null) {
            s_log.severe(ResourceBundleUtils.getFormattedString(
            "com.ibm.workplace.wcm.domain.transformers.transformers",
            "TRANS_PROP_FILE_NOT_FOUND_1", new Object[] { propertiesFileName }));
        } else {
            try {
                properties.load(in);
            } catch (IOException e) {
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.ibm.workplace.wcm.domain.transformers.transformers",
                "TRANS_ERROR_LOADING_PROP_FILE"), e);
            }

            for (Enumeration e = properties.propertyNames(); e
            .hasMoreElements();) {
                String name = null;
                String value = null;
                name = e.nextElement().toString();
                value = properties.getProperty(name);

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Loading value for " + name + "\n");
                }
                // Keys and values are swapped. If two classes map to the same value, the one
                // enumerated last wins, and Properties gives no fixed order.
                map.put(value, name);
            }
        }

        return map;
    }

    /**
     * general purpose explode method used to map IdentityReference objects into
     * their NodeData representation.
     * 
     * @param ref IdentityReference object referencing an object under WCM.
     * @return a String representing the IdentityReference in JCR.
     */
    public String explodeIdentityReference(IdentityReference ref) {
        String retVal = null;

        // A null reference or an empty ID both give null.
        if (ref != null && ref.getID().length() > 0) {
            retVal = ref.getID();
        }

        return retVal;
    }

    /**
     * general purpose implode method used to map IdentityReference Strings into
     * their object representation. THis method implodes IdentityReference
     * lazily, that is, no resolution to effective instances is performed yet.
     * 
     * @param str a uuid in string format
     * @return an IdentityReference object representing the uuid passed, or null
     *         if the String is null or empty.
     */
    public IdentityReference implodeIdentityReference(String str) {
        IdentityReference retVal = null;
        // Null and empty strings give null. Otherwise the cached class is used first, and the
        // syndication payload is consulted only when no class is cached.
        if (str != null && !str.equals("")) {
            // look up the class cached for this uuid
            Class clazz = UuidToClassMap.getClass(str);
                        
            if (clazz != null) {
                retVal = new IdentityReference(str, clazz);
            } else {
                // we may be in a syndication mode - so get the IdentityReference from the payload
                ContentService cs = WCMServiceManager.getService(ContentService.class);
                // Outside syndication mode an unknown uuid returns null. Inside it, a uuid missing
                // from the payload throws.
                if (cs.isSyndicationModeEnabled()) {
                    ActivePayload p = ActiveSubscription.getPayload();
                    if (p.containsReference(str)) {
                        DeploymentReference ref = p.getReference(str);
                        retVal = new IdentityReference(str, ref.getType());
                    } else {
                        throw new UnresolvedReferenceException("Unable to resolve node reference: " + str);
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * general purpose implode method used to map IdentityReference Strings into
     * their object representation. THis method implodes IdentityReference
     * lazily, that is, no resolution to effective instances is performed yet.
     * 
     * @param p a repository property representing a JCR Reference object.
     * @return an IdentityReference object representing the uuid passed, or null
     *         if the String is null or empty.
     */
    public IdentityReference implodeIdentityReference(Property p) {
        // get uuid from property
        IdentityReference retVal = null;
        Value value;
        Node currentNode = null;

        try {
            value = p.getValue();
            if (value != null) {
                String uuid = value.getString();
                if (uuid != null && uuid.length() != 0) {
                    try {
                        // The reference is followed to its target node, so the class comes from
                        // that node. If the node cannot be fetched, the result is null.
                        currentNode = ((com.ibm.icm.jcr.Property)p).getNode();
                    } catch (RepositoryException e1) {
                        s_log.log(Level.WARNING, "", e1);
                    }
                    retVal = implodeIdentityReference(currentNode);
                }
            }
        } catch (RepositoryException e) {
            s_log.log(Level.WARNING, "", e);
        }

        return retVal;
    }

    /**
     * @return a new IdentityReference if the given <code>n</code> has one (i.e., if
     * it is a stored Controllable Node) Else, returns null.
     * 
     * @param n the Node from where the IdentityReference is to be obtained
     */
    public IdentityReference implodeIdentityReference(Node n) {
        IdentityReference iRef = null;
        if (n != null) {
            String uuid = n.getUUID();
            Class clazz = getWCMClassForNode(n);
            // Without a resolvable class no reference is built, so callers get null even for an
            // existing node.
            if (clazz != null) {
                iRef = new IdentityReference(uuid, clazz);
            }

        }
        return iRef;
    }

    /**
     * Creates an IdentityReference. It first calls
     * implodeIdentityReference(Node) and in case this method returns null then
     * creates the IdentityReference with the Controllable type. It doesn't
     * return null for a non-null node as opposed to implodeIdentityReference.
     * 
     * @param node
     * @return the IdentityReference
     */
    public IdentityReference forceImplodeIdentityReference(Node node) {
        IdentityReference iRef = implodeIdentityReference(node);
        // Falls back to the Controllable type, so a non-null node always yields a reference.
        if(iRef == null && node != null) {
            iRef = new IdentityReference(node.getUUID(),
                    Controllable.class);
        }
        return iRef;
    }

    /**
     * returns the WCM Class name for a given nodetype applying the table
     * conversion.
     * 
     * @param nodeType node name to convert
     * @return a class representing that nodetype on WCM, or null if no class is
     *         registered for the node name passed in.
     */
    public String getWCMClassForNodetype(String nodeType) {
        return s_nodetypeToClass.get(nodeType);
    }

    /**
     * determines the WCM Class which this Node is representing, by first trying
     * to get a Class using the Classification, and if not possible by trying to
     * get the class from the nodetype.
     * 
     * @param n the node to query the class for.
     * @return the class implementing this node, or null if no class can be
     *         found.
     */
    public Class<?> getWCMClassForNode(Node n) {
        Class retVal = null;
        // first try a Classification approach:
        try {
            // Order of lookup: the classification property, then the deletion marker, then the
            // node type. An unknown classification leaves the result null and also falls back to
            // the node type.
            if (n.hasProperty("ibmcontentwcm:classification")) {
                retVal = getWCMClassForClassification(n
                .getProperty("ibmcontentwcm:classification").getString());

            } else if (n.hasProperty("ibmcontentwcm:deletionClassification")) {
                // deletion document summary
                retVal = DeletionDocumentSummary.class;
            }
        } catch (PathNotFoundException e) {
            // expected behaviour: just fall silently to the nodetype
            // conversion.
        } catch (AccessDeniedException e) {
            s_log.log(Level.FINE, "", e);
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, "", e);
        }

        if (retVal == null) {
            // fall back to the nodetype conversion.
            String nodetypeName = n.getNodeType().getName();
            // virtualized nodes carry their class name in a property
            if (nodetypeName.equals("ibmcontentwcm:virtualizedNode")) {
                // A virtualized node names its class in a property instead of in its node type.
                try {
                    retVal = loadClass(n.getProperty("ibmcontentwcm:className").getString());
                } catch (RepositoryException e) {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_NO_CLASS_FOR_NODETYPE_1",
                    new Object[] { nodetypeName }), e);
                }
            } else {
                retVal = loadClass(getWCMClassForNodetype(nodetypeName));
            }

        }

        return retVal;
    }

    /**
     * invokes Class.forNAme() for a given class name string.
     * 
     * @param name WCM class, fule qualifed class name - e.g.,
     *        Content.class.getName()
     * @return a Class object or null if the class cant be loaded.
     */
    private Class<?> loadClass(String name) {
        Class retVal = null;

        if (name != null) {
          synchronized (s_unregisteredClasses) {
            // Successful loads are cached here. Names that failed are recorded as invalid below
            // and never retried.
            retVal = s_unregisteredClasses.get(name);
            if (retVal == null) {
                // The seeded invalid entries are bare names, e.g. "ActionTracker", so only a
                // lookup with exactly that name is skipped.
                if (!s_invalidClasses.contains(name)) {
                    try {
                        retVal = (Class) Class.forName(name);
                        s_unregisteredClasses.put(name, retVal);
                    } catch (ClassNotFoundException e) {
                        s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.domain.transformers.transformers",
                        "TRANS_NO_CLASS_FOR_NODETYPE_1",
                        new Object[] { name }), e);
                        // Recording the failure stops every later lookup of the same missing class
                        // from reaching Class.forName again and logging again.
                        s_invalidClasses.add(name);
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.fine("Class not found: " + name);
                        }
                    }
                }
            }
          }
        }
        return retVal;
    }

    /**
     * Obtains the WCM class for a classification. First tries to resolve the
     * class via the TypeCatalog - if that fails, gets the class from
     * s_classficationToClassName map
     * 
     * @param classificationName
     * @return the class, or null if none is found
     */
    public Class<?> getWCMClassForClassification(String classificationName) {
        Class retVal = null;

        Classification c = Classification.fromString(classificationName);
        if (s_log.isLoggable(Level.FINEST)) {
            String logMessage = "Classification: " + classificationName;
            if (c == null) {
                logMessage = logMessage + " was not ";
            } else {
                logMessage = logMessage + " was registered [" + c + "]";
            }

            s_log.finest(logMessage);
        }

        // If the classification is valid, then pass to the Catalog
        // If the classification doesn't exist in the catalog, then use the
        // map
        if (c != null && c != Classification.NONE) {
            // The type catalog is asked first. The properties table is only used when the catalog
            // has no model. NONE and unknown classifications give null.
            retVal = getClassByClassificationFromTypeCatalog(c);

            // fall back to the classification map
            if (retVal == null) {
                String className = s_classificationToClassName.get(classificationName);
                retVal = loadClass(className);
            }
        }

        return retVal;
    }

    /**
     * get class for classification from type catalog.
     * 
     * @param c classification to get class for
     * @return the implementation class for the given classification
     */
    private Class<?> getClassByClassificationFromTypeCatalog(Classification c) {
        Class wcmClass = null;
        if (c != null) {
            WcmTypeModel ntm = TypeCatalog.getInstance().getTypeModel(c);
            if (ntm != null) {
                wcmClass = ntm.getImplementation();
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("WcmClass: " + wcmClass.getName());
                }
            } else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("TypeModel not registered for " + c);
                }
            }
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Classification not registered");
            }
        }
        return wcmClass;
    }

    /**
     * obtains the nodetype for a specific WCM Class.
     * 
     * @param wcmClass a WCM class representing the node type passed in.
     * @return a String representing a WP content node type (from
     *         WPContentNode)or null if the class is not registered in the
     *         conversion maps.
     */
    public String getNodetypeForWCMClass(Class<?> wcmClass) {
        return getNodetypeForWCMClass(wcmClass.getName());
    }

    /**
     * obtains the nodetype for a specific WCM Class. WARNING: This method
     * expects wcmClass parameter to be a fully qualified name of the class and
     * not an instance of the Class.
     * 
     * @param wcmClass a WCM class representing the node type passed in.
     * @return a String representing a WP content node type (from
     *         WPContentNode)or null if the class is not registered in the
     *         conversion maps.
     */
    public String getNodetypeForWCMClass(String wcmClass) {
        // The table is keyed by the data-layer Project class, so the domain Project name is mapped
        // to it first.
        if (Project.class.getName().equals(wcmClass)) {
            wcmClass = com.ibm.workplace.wcm.data.project.Project.class.getName();
        }
        return s_classToNodetype.get(wcmClass);
    }

    /**
     * obtains the classification name for a specific WCM Class
     * 
     * @param wcmClass a WCM class representing the node type passed in
     * @return a String representing a WP content node classification (from
     *         classificationTypes)or null if the class is not registered in the
     *         conversion maps.
     */
    public String getClassificationForWCMClass(Class<?> wcmClass) {
        return s_classToClassification.get(wcmClass.getName());
    }

    /**
     * obtains the classification name for a specific WCM Class WARNING: This
     * method expects wcmClass parameter to be a fully qualified name of the
     * class and not an instance of the Class.
     * 
     * @param wcmClass a WCM class representing the node type passed in
     * @return a String representing a WP content node classification (from
     *         classificationTypes)or null if the class is not registered in the
     *         conversion maps.
     */

    public String getClassificationForWCMClass(String wcmClass) {
        return s_classToClassification.get(wcmClass);
    }

    /**
     * obtains the registered classification value for a WCM Abstract class
     * name.
     */
    public String getAbstractClassificationForWCMClass(String wcmClassName) {
        // See if this is already a registered class
        String retVal = s_classToAbstractClassification.get(wcmClassName);
        // The abstract entries for Template, Cmpnt and WorkflowAction take precedence over the
        // concrete table.
        if (retVal == null) {
            // fall back to the concrete classification
            retVal = getClassificationForWCMClass(wcmClassName);
        }

        return retVal;
    }

    /**
     * obtains the WCM class name from a Node (JCR abstraction) based on the
     * node's classification.
     * 
     * @param node a Node (JCR abstraction).
     * @return a String representing the wcm class for that node Clazz passed
     *         in.
     */
    public String getClassNameForNodeClassification(Node node) {
        String retVal = null;
        Property property = null;

        try {
            // A node with no classification property returns null, not an exception.
            property = node.getProperty("ibmcontentwcm:classification");
            retVal = s_classificationToClassName.get(property.getString());
        } catch (PathNotFoundException e) {
            // no classification: return null
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, "", e);
        }

        return retVal;
    }

    /**
     * obtains the WCM class name from a Classification
     * 
     * @param classification a String representing the classification
     * @return a String representing the wcm class for that Classification
     *         passed in.
     */
    public String getClassNameForNodeClassification(String classification)
    throws IllegalArgumentException {
        // throw some exception if we didnt get any string
        if (classification.length() < 1) {
            // An empty classification is rejected here. An unknown one is rejected below with a
            // message, and never returns null.
            throw new IllegalArgumentException();
        }

        String retVal = null;

        retVal = s_classificationToClassName.get(classification);
        if (retVal == null) {
            throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString(
            "com.ibm.workplace.wcm.domain.transformers.transformers",
            "CANT_RESOLVE_CLASSNAME_1", new Object[] { classification }));
        }

        return retVal;
    }

    /**
     * helper method to "explode" a PrincipalInformation object into its String
     * representation.
     * 
     * @param principalInformation the PrincipalInformation object to explode.
     * @return a StringRepresentation of the PrincipalInformation object passed
     *         in.
     */
    public String explodePrincipalInformation(
    PrincipalInformation principalInformation) {
        String retVal = null;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("explodePrincipalInformation: principalInformation = "
            + principalInformation.getDistinguishedName());
        }

        if (SET_DN_LOWERCASE) {
            retVal = principalInformation.getDistinguishedName().toLowerCase();
        } else {
            retVal = principalInformation.getDistinguishedName();
        }
        return retVal;
    }

    /**
     * Return if we need to explode the Member Id to be pointed to the other
     * Server ID.
     * 
     * @return if we need to reset the Member ID during explode
     */
    private boolean isResetMemberIdConfigured() {
        boolean resetMemberId = true;
        // The option is read from configuration once and kept in a static field for all instances.
        // Later changes to the setting are not picked up. The default is true.
        if (RESET_MEMBER_ID == null) {
            resetMemberId = Connect.getAppConfig()
                .getChildByPath("UserManagement")
                .getBoolean("resetextid", true);
            RESET_MEMBER_ID = resetMemberId;
        } else {
            resetMemberId = RESET_MEMBER_ID.booleanValue();
        }
        return resetMemberId;
    }

    /**
     * helper method to "explode" a PrincipalInformation object into its String
     * representation to be used to store IDs in WCM. Format: dn=<DISTINGUISHED
     * NAME>|memberID=<USER ID OR "*">|isUser=<TRUE OR FALSE>. If the memberID
     * is equal to the DN then the memberID is replaced by a '*'.
     * 
     * @param principalInformation the principal information details.
     * @return a string with member's state.
     */
    public String explodeFullPrincipalInformation(
    PrincipalInformation principalInformation) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("explodePrincipalInformation: entering with principalInformation = " + principalInformation);
        }

        // Builds "dn=<DN>|memberID=<id or *>|isUser=<true|false>". For DN "cn=a,o=b" with the same
        // member ID and a user, the result is "dn=cn=a,o=b|memberID=*|isUser=true".
        StringBuilder retVal = new StringBuilder();
        String memberID = principalInformation.getMemberID();
        String memberDN = principalInformation.getDistinguishedName();
        String contextMemberID = "";

        // The member ID is replaced by the one looked up from the DN only when the reset option is
        // on, syndication mode is active and the member is not one of the listed virtual groups.
        if (isResetMemberIdConfigured()) {
            ContentService cService = WCMServiceManager.getService(ContentService.class);
            if (cService.isSyndicationModeEnabled()
            && !memberID.equalsIgnoreCase("anonymous_user_id")
            && !memberID.equalsIgnoreCase("anonymous_user_id")
            && !memberID.equalsIgnoreCase("all_users_group_id")
            && !memberID.equalsIgnoreCase("all_auth_portal_users_group_id")
            && !memberID.equalsIgnoreCase("replicator_user_id")) {
                // the virtual groups are skipped
                PrincipalInformation context = PrincipalInformationManager.get(memberDN);
                contextMemberID = context.getMemberID();
            }
        }

        // if the contextMemberID is not null then we reset the value of the
        // memberID regardless it was set to something different to the dn
        if (contextMemberID == null || contextMemberID.equals("")) {
            // no-op
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting memberID to: " + contextMemberID
                + ", from: " + memberID + ", for user: " + memberDN);
            }
            memberID = contextMemberID;
        }

        retVal.append(TransformerUtils.PI_DN_FIELD_NAME);
        retVal.append("=");

        // The DN is lower-cased before it is compared with the member ID. With the option on, a
        // member ID equal to the original mixed-case DN no longer matches, and it is written out
        // in full instead of as "*".
        if (SET_DN_LOWERCASE) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting memberDN to lower case from " + memberDN + " to " + memberDN.toLowerCase());
            }

            memberDN = memberDN.toLowerCase();
        }

        retVal.append(memberDN);
        retVal.append(STRING_COUNT_DELIMITER);
        retVal.append(TransformerUtils.PI_MEMBERID_FIELD_NAME);
        retVal.append("=");

        // if the memberID has the same value as the DN then set explode
        // "*".
        if (memberDN.equals(memberID)) {
            memberID = "*";
        }

        retVal.append(memberID);
        retVal.append(STRING_COUNT_DELIMITER);
        retVal.append(TransformerUtils.PI_ISUSER_FIELD_NAME);
        retVal.append("=");
        retVal.append(principalInformation.isUser());

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("explodePrincipalInformation: exiting with: " + retVal);
        }

        return retVal.toString();
    }

    /**
     * Implode a single Principal Information.
     * 
     * @param piStr String representation of the PrincipalInformation to be
     *        translated
     * @return the corresponding PrincipalInformation
     */
    public PrincipalInformation implodePrincipalInformation(String piStr) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Imploding PrincipalInformation from piStr: " + piStr);
        }

        PrincipalInformation pi = null;

        if (piStr.equals("anonymous_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AnonymousPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
        } else if (piStr.equals("all_users")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AllUsersPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup();
        } else if (piStr.equals("all_auth_portal_users")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AllAuthenticatedPortalUsersPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup();
        } else if (piStr.equals("replicator_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Replicator");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getReplicatorUser();
        } else if (piStr.equals("author_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Author User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAuthorUser();
        } else if (piStr.equals("owner_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Owner User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getOwnerUser();
        } else if (piStr.equals("creator_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Creator User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getCreatorUser();
        } else if (piStr.equals("system_user")
        || piStr.equals("SystemUser")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding System User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getSystemUser();
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Non-virtual User");
            }
            pi = PrincipalInformationManager.get(piStr);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Imploded PrincipalInformation: pi: " + pi);
        }

        return pi;
    }

    /**
     * Implodes a PrincipalInformation from its full string representation.
     * 
     * @param piStr the string representing a principalInformation
     * @return the corresponding PrincipalInformation
     */
    public PrincipalInformation implodeFullPrincipalInformation(String piStr) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Imploding PrincipalInformation from obsolete piStr: " + piStr);
        }

        final String single_pair_delim = "" + STRING_COUNT_DELIMITER;
        final int name_value_delim = (int) '=';

        String principalDN = null;
        String principalMemberID = null;

        PrincipalInformation pi = null;

        Map<String, String> keys_values = new HashMap<String, String>();
        // Pairs are split on '|'. A DN that itself contained '|' would be cut into separate
        // tokens.
        StringTokenizer tokens = new StringTokenizer(piStr, single_pair_delim);
        while (tokens.hasMoreElements()) {
            String nvPair = tokens.nextToken();
            // Name and value are split at the first '='. So "dn=cn=a,o=b" keeps "cn=a,o=b" whole
            // as the value. A token with no '=' is stored under a null key.
            String name = getName(nvPair, (char) name_value_delim);
            String value = getValue(nvPair, (char) name_value_delim);

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding PrincipalInformation: putting values: "
                + name + ", " + value);
            }

            keys_values.put(name, value);
        }
        // The string must contain a "dn=" pair. The special names below are compared with the DN
        // value, not with the whole string.
        principalDN = keys_values.get(TransformerUtils.PI_DN_FIELD_NAME);

        // Unlike the short form, "system_user" and "SystemUser" are not recognised here and go to
        // the lookup by DN.
        if (principalDN.equals("anonymous_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AnonymousPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAnonymousUser();
        } else if (principalDN.equals("all_users")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AllUsersPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAllUsersGroup();
        } else if (principalDN.equals("all_auth_portal_users")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding AllAuthenticatedPortalUsersPrincipalInformation");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAllAuthenticatedUsersGroup();
        } else if (principalDN.equals("replicator_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Replicator");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getReplicatorUser();
        } else if (principalDN.equals("author_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Author User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getAuthorUser();
        } else if (principalDN.equals("owner_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Owner User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getOwnerUser();
        } else if (principalDN.equals("creator_user")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Creator User");
            }
            pi = WCMServiceManager.getService(UserManagementService.class).getCreatorUser();
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Imploding Non-virtual User");
            }

            principalMemberID = keys_values.get(PI_MEMBERID_FIELD_NAME);
            // "*" means the member ID is the same as the DN
            if (principalMemberID.equals("*")) {
                // "*" is written when the member ID equals the DN, so the DN value is put back in
                // its place.
                principalMemberID = keys_values.get(PI_DN_FIELD_NAME);
            }

            pi = PrincipalInformationManager.get(principalDN, principalMemberID);

            // A missing or unrecognised isUser value parses as false, so the principal is marked
            // as a group.
            Boolean isUser = Boolean.valueOf(keys_values.get(PI_ISUSER_FIELD_NAME));
            boolean pISUser = isUser.booleanValue();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("implodePrincipalInformation: member "
                + principalMemberID + " is a user: " + isUser);
            }

            if (pISUser) {
                pi.setUser();
            } else {
                pi.setGroup();
            }
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Imploded PrincipalInformation: pi: " + pi);
        }
        return pi;
    }

    /**
     * Determines if the <code>piStr</code> is in the SHORT or FULL format and
     * delegates to the corresponding method to get the PrincipalInformation
     * 
     * @param piStr the string representing a principalInformation
     * @return the corresponding PrincipalInformation
     */
    public PrincipalInformation implodeShortOrFullPrincipalInformation(
    String piStr) {
        PrincipalInformation pi = null;

        // Only the full form contains '|', so its presence picks the parser. A plain DN or a
        // special name takes the short path.
        if (piStr.contains(STRING_COUNT_DELIMITER + "")) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("implodeShortOrFullPrincipalInformation: Imploding FULL PrincipalInformation: piStr: "
                + piStr);
            }
            pi = implodeFullPrincipalInformation(piStr);
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log
                    .finest("implodeShortOrFullPrincipalInformation: Imploding SHORT PrincipalInformation: piStr: "
                    + piStr);
            }
            pi = implodePrincipalInformation(piStr);
        }

        return pi;

    }

    private String getName(String nvPair, char delim) {
        String retVal = null;

        int delimPos = -1;
        // Returns the text before the first delimiter, or null when there is none, e.g. "a=b=c"
        // gives "a".
        if ((delimPos = nvPair.indexOf(delim)) > -1) {
            retVal = nvPair.substring(0, delimPos);
        }

        return retVal;
    }

    private String getValue(String nvPair, char delim) {
        String retVal = null;

        int delimPos = -1;
        // Returns everything after the first delimiter, e.g. "a=b=c" gives "b=c". Returns null
        // when there is no delimiter.
        if ((delimPos = nvPair.indexOf(delim)) > -1) {
            retVal = nvPair.substring(delimPos + 1, nvPair.length());
        }

        return retVal;
    }

    /**
     * same as explodePrincipalInformation method but applies to Collection of
     * PrincipalInformation objects.
     * 
     * @param principalInformationSet the set of PrincipalInformation to explode
     * @return a set of Strings representing the PrincipalInformation
     */
    public String[] explodePrincipalInformationSet(
    Collection<PrincipalInformation> principalInformationSet) {
        List<String> retVal = new ArrayList<String>();

        String explodedPrincipalInformation = null;

        for (PrincipalInformation principalInformation : principalInformationSet) {
            explodedPrincipalInformation = explodePrincipalInformation(principalInformation);
            retVal.add(explodedPrincipalInformation);
        }

        // Empty input gives an empty array. Order follows the collection's iterator.
        return retVal.toArray(new String[retVal.size()]);
    }

    /**
     * Returns the IDs of the given IdentityReferences.
     * 
     * @param pIds
     * @return the IDs
     */
    public String[] explodeIdentityReferences(Collection<IdentityReference> pIds) {
        String[] retVal = null;

        String explodedRef = null;

        Iterator<IdentityReference> iterator = pIds.iterator();
        // The array follows the collection's iteration order and has the same length.
        retVal = new String[pIds.size()];
        int i = 0;
        while (iterator.hasNext()) {
            IdentityReference principalInformation = iterator
            .next();
            explodedRef = principalInformation.getID();
            retVal[i] = explodedRef;
            i++;
        }

        return retVal;
    }

    /**
     * same as explodePrincipalInformation method but applies to Collection of
     * PrincipalInformation objects.
     * 
     * @param principalInformationSet the set of PrincipalInformation to explode
     * @return a set of Strings representing the PrincipalInformation
     */
    public String[] explodeFullPrincipalInformationSet(
    Set<PrincipalInformation> principalInformationSet) {
        List<String> retVal = new ArrayList<String>();

        String explodedPrincipalInformation = null;

        for (PrincipalInformation principalInformation : principalInformationSet) {
            explodedPrincipalInformation = explodeFullPrincipalInformation(principalInformation);
            retVal.add(explodedPrincipalInformation);
        }

        return retVal.toArray(new String[retVal.size()]);
    }

    /**
     * helper method for explode history controls.
     * 
     * @param workspace the workspace to use, or null for the system workspace
     * @param uuid the uuid of the node in which to explode the history controls
     * @param hControl the HistoryControl to explode
     */
    public void explodeHistoryControl(Workspace workspace, String uuid,
    HistoryControl hControl) throws PathNotFoundException, RepositoryException {
        Workspace ws = (workspace != null) ? workspace
        : ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        // The node is looked up even when hControl is null, so an unknown uuid still fails here.
        Node transportedObjectAsNode = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(ws, uuid);

        if (hControl != null) {
            TransformerFactory.getTransformer(HistoryControl.class).explode(transportedObjectAsNode, hControl);
        }
    }

    /**
     * explodes the arrayCmpt in the one of the node bellow the specified node
     * 
     * @param node
     * @param arrayCmpntNodeName
     * @param arrayCmpnt
     * @throws RepositoryException
     */
    public void explodeArrayCmpnt(Node node, String arrayCmpntNodeName,
    ArrayCmpnt arrayCmpnt) throws PathNotFoundException, RepositoryException {
        if (arrayCmpnt != null) {
            Node arrayCmpntNode = null;
            // An existing child node is reused, so exploding again overwrites it and does not add
            // a sibling. A null arrayCmpnt leaves any existing node untouched.
            if (node.hasNode(arrayCmpntNodeName)) {
                arrayCmpntNode = node.getNode(arrayCmpntNodeName);
            } else {
                arrayCmpntNode = ((com.ibm.icm.jcr.Node)node).addNode(arrayCmpntNodeName,
                getNodetypeForWCMClass(ArrayCmpnt.class), true, true);
            }
            TransformerFactory.getTransformer(ArrayCmpnt.class).explode(
            arrayCmpntNode, arrayCmpnt);
        }
    }

    /**
     * factory method to implode ArrayCmpnt attached to a given node.
     * 
     * @param node (Node) parent node
     * @param propertyName (String) name of the desired property/child Node
     *        holding the ArrayCmpnt object
     * @return an ArrayCmpnt or null if the property IS NOT set in the underlying
     *         node.
     * @throws RepositoryException
     */
    public ArrayCmpnt implodeArrayCmpnt(Node node, String propertyName)
    throws RepositoryException {
        ArrayCmpnt retVal = null;

        Node arrayCmpntNode = null;
        try {
            arrayCmpntNode = node.getNode(propertyName);
            // A missing child node gives null, not an exception.
            if (arrayCmpntNode != null) {
                retVal = (ArrayCmpnt) TransformerFactory.getTransformer(
                getWCMClassForNode(arrayCmpntNode)).implode(arrayCmpntNode);
            }
        } catch (PathNotFoundException e) {
            // sweet silence: simply return null.
        }

        return retVal;
    }

    /**
     * factory method to explode the xml-represented EffectivePermission under a
     * Node
     * 
     * @param node (Node) parent node
     * @param ep (EffectivePermission) the effective permission to be exploded.
     * @throws RepositoryException
     */
    public void explodeEffectivePermission(Node node, PermissionEntry ep)
    throws PathNotFoundException, RepositoryException {
        /*
         * Flag used to enable/disable advanced role search. The effective
         * node is only maintained when advanced role search is enabled.
         */
        boolean advRoleSearch = WCMConfig.getBoolean(
        "disableAdvancedRoleSearch", true);

        // The effective node is only written when "disableAdvancedRoleSearch" is false. With the
        // default of true this method does nothing.
        if (!advRoleSearch) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Setting '{0}' = {1}",
                new Object[] { "ibmcontentwcm:effective", ep });
            }

            // The outcomes: if there is user access, the existing node is updated or a new one is
            // created. If there is none, an existing node is removed. If there is none and no node
            // exists, nothing happens.
            boolean wasEmpty = ep.getEffectiveUserAccess().size() == 0;
            boolean effectiveIsSet = false;
            Node effectiveNode = null;
            boolean hasEffectiveNode = node
            .hasNode("ibmcontentwcm:effective");

            if (TransformerFactory.hasTransformer(PermissionEntry.class)) {
                if (hasEffectiveNode) {
                    effectiveNode = node.getNode("ibmcontentwcm:effective");
                    if (!wasEmpty) {
                        effectiveIsSet = true;
                    }
                } else {
                    // No node is created for an empty permission. Absence of the node stands for
                    // no effective access.
                    if (!wasEmpty) {
                        effectiveNode = ((com.ibm.icm.jcr.Node)node).addNode(
                        "ibmcontentwcm:effective",
                        getNodetypeForWCMClass(PermissionEntry.class), true,
                        true);
                        effectiveIsSet = true;
                    }
                }
                if (effectiveIsSet) {
                    TransformerFactory.getTransformer(PermissionEntry.class)
                    .explode(effectiveNode, ep);
                    // Set after the transformer runs, so this fixed name always replaces whatever
                    // the transformer wrote.
                    effectiveNode.setProperty(
                        "ibmcontentwcm:permissionName",
                        "EFFECTIVE_SECURITY_GLOBAL_KEY");
                } else {
                    // Removal is preferred to writing empty user and group lists into the node.
                    if (hasEffectiveNode) {
                        /*
                         * remove the effective security node from the 
                         * child node list instead of setting null values into
                         * its user and group list properties.
                         */
                        try {
                            effectiveNode.getParent().remove(
                            effectiveNode.getName());
                        } catch (AccessDeniedException e1) {
                            if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE,
                                    "Couldnt remove node " + effectiveNode.getName()
                                    + " Violating constraint: " + e1);
                            }
                            
                            
                            // When the node cannot be removed, the empty permission is written
                            // into it instead, so stale access does not remain.
                            if (TransformerFactory.hasTransformer(PermissionEntry.class)) {
                                // the node could not be removed, so explode the empty permission into it
                                TransformerFactory.getTransformer(PermissionEntry.class)
                                    .explode(effectiveNode, ep);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * factory method to implode the xml-represented EffectivePermission under a
     * Node
     * 
     * @param node (Node) parent node
     * 
     * @return ep (EffectivePermission) the EffectivePermission
     * @throws RepositoryException
     */
    public PermissionEntry implodeEffectivePermission(Node node)
    throws PathNotFoundException, RepositoryException {
        PermissionEntry retVal = null;
        // Returns null when the node is absent or no PermissionEntry transformer is registered.
        if (node.hasNode("ibmcontentwcm:effective")) {
            s_log.finest("implodeControlFields, Getting 'effective'");
            if (TransformerFactory.hasTransformer(PermissionEntry.class)) {
                Node effectiveNode = node.getNode("ibmcontentwcm:effective");
                retVal = TransformerFactory.getTransformer(
                PermissionEntry.class).implode(effectiveNode);
            }
        }
        return retVal;
    }

    /**
     * use this method to read a IdentityReference object from a specific Node
     * instance.
     * 
     * @param n (Node) the Node to implode the object from.
     * @return an IdentityReference object or null
     * @throws RepositoryException
     * @throws PathNotFoundException
     */
    public IdentityReference implodeProjectId(Node n)
    throws PathNotFoundException, RepositoryException {
        IdentityReference retVal = null;

        if (n.hasProperty("ibmcontentwcm:projectUuid")) {
            // A blank or whitespace-only project uuid is treated as no project.
            String uuid = n.getProperty("ibmcontentwcm:projectUuid").getString();

            if (uuid != null && !uuid.trim().isEmpty()) {
                retVal = new IdentityReference(uuid,
                com.ibm.workplace.wcm.data.project.Project.class);
            }
        }

        return retVal;
    }

    /**
     * factory method to explode an object's reference to another object (a Map
     * entry, a Resource, or a Component, for instance)
     * 
     * @param refObject - the object to explode
     * @param n - the Node in which to explode the object
     * @param propertyName - the name of the child node under which the object
     *        will be maintained
     * @throws RepositoryException
     */
    public void explodeChildReference(Object refObject, Node n,
    String propertyName) throws RepositoryException {
        // The transformer and node type come from the object's runtime class. A null object, or a
        // class with no transformer, leaves any existing child node untouched.
        Class clazz = (refObject == null) ? null : refObject.getClass();

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Setting '" + propertyName + "' = " + refObject);
        }

        if ((refObject != null) && TransformerFactory.hasTransformer(clazz)) {
            Node childNode = null;
            if (n.hasNode(propertyName)) {
                childNode = n.getNode(propertyName);
            } else {
                childNode = ((com.ibm.icm.jcr.Node)n).addNode(propertyName,
                getNodetypeForWCMClass(clazz), true, true);
            }

            TransformerFactory.getTransformer(clazz).explode(childNode,
            refObject);
        }
    }

    /**
     * factory method to implode a Referenceable object from a child Node. The
     * Node must have a mayn one-to-one relationship with the parent node,
     * though; do not use this method for to-many collections.
     * 
     * @param n - the Node in which to search for the child node
     * @param propertyName - the name of the property under which the sub node is
     *        stored.
     * @return - a Referenceable instance of the appropriate class.
     * @throws RepositoryException
     */
    public Object implodeChildReference(Node n, String propertyName)
    throws RepositoryException {
        Object retVal = null;
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Getting '" + propertyName + "'");
        }

        Node childNode = null;
        try {
            // Meant for one-to-one children. With same-name siblings only the one returned by
            // getNode is imploded.
            childNode = n.getNode(propertyName);
            Class wcmClass = getWCMClassForNode(childNode);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("wcmClass=" + wcmClass);
            }

            if ((wcmClass != null) && TransformerFactory.hasTransformer(wcmClass)) {
                retVal = TransformerFactory.getTransformer(wcmClass).implode(childNode);
            }
        } catch (PathNotFoundException e) {
            // silent consumption of exception- simply return null.
        }

        return retVal;
    }

    /**
     * Utility method to facilitate field introspection. It traverses up the
     * object class hierarchy looking for the field with the specified name, and
     * returns its value in the given object.
     * 
     * @param source - the object upon which introspection is to be performed
     * @param fieldName - the name of the field to obtain
     * @return - the value of the field, or null if it wasn't located.
     */
    public Object getFieldValue(Object source, String fieldName) {
        Object retVal = null;
        try {

            Field field = null;

            // traverse up the classHierarchy
            Class clazz = source.getClass();
            // The nearest declaration wins, so a field in a subclass hides one with the same name
            // higher up.
            while (field == null && clazz != null) {
                try {
                    field = clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e1) {
                    // not declared in this class
                }
                // get the next superclazz to search
                clazz = clazz.getSuperclass();
            }

            // did we find it?
            if (field == null) {
                s_log.log(Level.WARNING, "Error introspecting field " + fieldName
                + " from class " + source.getClass().getName()
                + " - field not found.");
            } else {
                // set accessible and get the val.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // A field whose value is null also returns null, which is the same result as a
                // field that was not found.
                retVal = field.get(source);
            }
        } catch (SecurityException e) {
            s_log.log(Level.WARNING, "Exception caught introspecting field "
            + fieldName + " from class " + source.getClass().getName(), e);
        } catch (IllegalArgumentException e) {
            s_log.log(Level.WARNING, "Exception caught introspecting field "
            + fieldName + " from class " + source.getClass().getName(), e);
        } catch (IllegalAccessException e) {
            s_log.log(Level.WARNING, "Exception caught introspecting field "
            + fieldName + " from class " + source.getClass().getName(), e);
        }
        return retVal;
    }

    /**
     * helper methdo whih can be used by subclasses to create a list of chunks
     * representing a string which exceeds the maximun size allowed in the
     * repository.
     * 
     * @param theString the original String from which we will create the chunks
     * @param maxLen maximum size of each string (max size in the repository)
     * @return a list of ordered chunks, each prefixed with its index and the
     *         delimiter, representing the original String.
     */
    public String[] createStringChunks(String theString, int maxLen) {
        // Splits a string into indexed pieces of at most maxLen characters. Each piece is
        // "index|text", e.g. "abcdefg" with maxLen 3 gives "0|abc", "1|def", "2|g". An empty
        // string gives an empty array. maxLen must be at least 1: with 0 the step size is 0, the
        // source never shrinks and the loop does not end.
        List<String> retVal = new ArrayList<String>();

        StringBuilder source = new StringBuilder(theString);

        int chunkIndex = 0;

        // The extra 10 characters leave room for the decimal index and the delimiter, so the
        // builder rarely has to grow.
        StringBuilder chunk = new StringBuilder(maxLen + 10);
        int remaining = -1;
        // Consumes the source from the front, so pieces come out in order and their indexes are 0,
        // 1, 2 ... with no gaps.
        while ((remaining = source.length()) > 0) {
            chunk.setLength(0);
            chunk.append(chunkIndex++);
            chunk.append(STRING_COUNT_DELIMITER);
            // The last piece takes whatever is left. For 7 characters and maxLen 3 the step sizes
            // are 3, 3, 1.
            int stepsize = remaining > maxLen ? maxLen : remaining;
            chunk.append(source.substring(0, stepsize));
            source.delete(0, stepsize);

            retVal.add(chunk.toString());
        }
        return retVal.toArray(new String[retVal.size()]);
    }

    /**
     * helper method to recreate a String object whcih has been broken into
     * chunks; keep in mind that the String chunks may not have any specific
     * order!!!
     * 
     * @param values the String chungs to process
     * @param maxLen the max size allowed for each chunk - which must match the
     *        value used in 'createStringChunks(...)' method (duh!)
     */
    public String recreateStringFromChunks(String[] values, int maxLen)
    throws ValueFormatException, IllegalStateException, RepositoryException {
        String retVal = null;

        // Pieces may arrive in any order. Each one goes into a slot chosen by its own index, so
        // the number of pieces sets the highest index allowed. For example {"1|def", "0|abc"}
        // gives "abcdef".
        String[] parts = new String[values.length];

        for (String part : values) {
            String item = null;
            int delimPos = part.indexOf(STRING_COUNT_DELIMITER);
            if (delimPos > -1) {
                // The index is the text before the first '|', so the payload may itself contain
                // '|'. A prefix that is not a number fails here with a NumberFormatException.
                int pos = Integer.parseInt(part.substring(0, delimPos));
                item = part.substring(delimPos + 1);

                // An index at or beyond the number of pieces cannot belong to this set, e.g. "3|x"
                // among three pieces, and is rejected.
                if (pos > parts.length - 1) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.fine("Index out of range for String - " + part);
                    }
                    throw new ValueFormatException(ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "BAD_INDEX_FOR_STRING_1", new Object[] { part }));
                }
                // A duplicate index overwrites the earlier piece. The slot it would have filled
                // stays empty and is reported by the check below.
                parts[pos] = item;
            }
        }

        // maxLen only sizes this buffer. The pieces are joined as they are, whatever their length.
        StringBuilder sb = new StringBuilder(parts.length * (maxLen + 10));
        for (String part : parts) {
            // A gap means a piece is missing or had no '|' and was skipped above. A partial string
            // is never returned.
            if (part == null) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("Unable to fully restore String - "
                    + Arrays.asList(values));
                }
                throw new ValueFormatException(ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.domain.transformers.transformers",
                "CANT_RESTORE_STRING_1", new Object[] { Arrays.asList(values) }));
            } else {
                sb.append(part);
            }
        }
        retVal = sb.toString();
        return retVal;
    }

    /**
     * utility method to determine whether a given node is Controllable or not.
     * 
     * @param n (Node) the Node to inspect
     * @return true if it is a controllable node, false elsewhere.
     */
    public boolean isControllableNode(Node n) {
        boolean retVal = false;

        try {
            // Only the presence of the property is checked, not its value.
            retVal = n.hasProperty("ibmcontentwcm:hasSecurityControl");
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, "", e);
        }
        return retVal;
    }

    /**
     * Convenience method that transforms a repository node to a domain model
     * (non lazy loading). see {@link #transformNode(Node, boolean)}
     */
    public Object transformNode(Node node) {
        return transformNode(node, false);
    }

    /**
     * Transforms a repository node to a domain model object.
     * 
     * @param p_node the node to transform.
     * @param p_isLazyLoad true will cause referenced objects not to be
     *        transformed. false will cause referenced objects to loaded (i.e.
     *        not lazy)
     * @return the transformed object, or null if no transformer is found
     */
    public Object transformNode(Node p_node, boolean p_isLazyLoad) {
        Object retVal = null;
        Class wcmType = null;

        long now = System.currentTimeMillis();

        final String uuid = p_node.getUUID();

        wcmType = getWCMClassForNode(p_node);

        if (wcmType == null || uuid == null) {
            if (Trace.doTrace(TransformerUtils.class, Level.FINE)) {
                Trace.fine(TransformerUtils.class, "transformNode", new Object[] { "class was null" });
            }
        } else {
            if (Trace.doTrace(TransformerUtils.class, Level.FINEST)) {
                final String str = "caching type (" + uuid + ", " + wcmType.getName() + ")";
                Trace.finest(TransformerUtils.class, "transformNode", new Object[] { str });
            }
            // The uuid-to-class entry is cached before imploding, so
            // implodeIdentityReference(String) can resolve references to this node without reading
            // it again.
            UuidToClassMap.setClass(uuid, wcmType);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Transforming node into a " + wcmType);
        }

        ObjectTransformer ot = null;
        if (wcmType != null && TransformerFactory.hasTransformer(wcmType)) {
            ot = TransformerFactory.getTransformer(wcmType);
        }
        // The previous thread-local value is restored in finally. Nested transforms with a
        // different setting then do not change the caller's setting, even when implode throws.
        boolean oldLazyLoading = isLazyLoading();
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("transformNode p_isLazyLoad=" + p_isLazyLoad);
            }
            // The flag is set even when no transformer exists. In that case the result is null and
            // the old value is restored.
            setLazyLoading(p_isLazyLoad);
            if (ot != null) {
                retVal = ot.implode(p_node);
            }
        } finally {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("setting lazyLoad back to previous Value="
                + oldLazyLoading);
            }
            setLazyLoading(oldLazyLoading);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            long stop = System.currentTimeMillis();
            s_log.finest("Node implosion took " + (stop - now)
            + " milliseconds");
        }
        
        return retVal;
    }

    /**
     * This method 'implodes' a Node from the Repository, its properties as
     * well as its child nodes, into a TransportNode.
     */
    public TransportNode transformNodeIntoTransportNode(Node node)
    throws RepositoryException {
        long now = System.currentTimeMillis();

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "transformNodeIntoTransportNode");
        }

        Class wcmType = getWCMClassForNode(node);

        TransportNode tNode = null;
        // Libraries carry only preset-folder children. Hierarchical types are cut off after two
        // levels. All other types are copied with all their descendants.
        if (wcmType != null) {
            if (Library.class.isAssignableFrom(wcmType)) {
                tNode = transformLibraryIntoTransportNode(node);
            } else if (isHierarchical(wcmType)) {
                tNode = transformNodeIntoTransportNode(node, RECURSION_LIMIT, false);
            } else {
                tNode = transformNodeIntoTransportNode(node, NO_RECURSION_LIMIT, false);
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            long after = System.currentTimeMillis();
            s_log.log(Level.FINEST, "Total time taken: " + (after - now));
            s_log.exiting(CLASS_NAME, "transformNodeIntoTransportNode");
        }
        return tNode;
    }

    /**
     * This method 'implodes' a Node from the Repository for a particular Library
     * 
     * @param node
     * @throws RepositoryException
     */
    private TransportNode transformLibraryIntoTransportNode(Node node)
    throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "transformLibraryIntoTransportNode",
            new Object[] { node.getUUID() });
        }
        TransportNode tNode = new TransportNode();
        tNode.setUUID(node.getUUID());
        tNode.setNodeType(node.getNodeType());
        tNode.setPath(node.getPath());
        tNode.setName(node.getName());
        addAllPropertiesToTransportNode(node, tNode);

        final StringBuilder queryStr = new StringBuilder(RepositoryXPathBuilder.queryByJCRType(node.getUUID(), node
            .getNodeType()
            .toString(), "ibmcontentwcm:webFolder", null, false, false));
       
        final CustomQueryOptions options = new CustomQueryOptions();
        final ResultIterator result = WCMServiceManager.getService(QueryService.class).executeQuery(
            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
            queryStr.toString(),
            QueryType.IDENTITY_REFERENCE,
            options);
         
        IdentityReference childNodeRef;
        Node childNode;
        // Children come from a query for web folders, not from the node's child list. Only Folder
        // types classified "Preset Folder" are added, and each one recursively.
        while (result.hasNext()) {
            childNodeRef = (IdentityReference) result.next();
            childNode = null;
            try {
                final RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
                childNode = repositoryService.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), childNodeRef.getID());                
            } catch (ItemNotFoundException e) {
                s_log.log(Level.FINE, "", e);
            } catch (RepositoryException e) {
                s_log.log(Level.WARNING, "", e);
            }
            if (childNode != null) {
                Class wcmType2 = getWCMClassForNode(childNode);
                 if (s_log.isLoggable(Level.FINE)) {
                     s_log.fine("Processing the childnode with uuid:" + childNode
                     + " and name: " + childNode.getName());
                 }
                 
                // only preset folders are added
                if (wcmType2 != null && Folder.class.isAssignableFrom(wcmType2)) {
                    Property classificationProp = childNode.getProperty(
                        "ibmcontentwcm:classification");
                    if (classificationProp != null && classificationProp.hasValue()
                    && "Preset Folder".equals(classificationProp
                        .getString())) {
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.fine("About to add the childnode with uuid:" + childNode
                            + " and name: " + childNode.getName()
                            + " to the parent node " + node.getName());
                        }
                        tNode.addNode(transformLibraryIntoTransportNode(childNode));
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "transformLibraryIntoTransportNode",
            new Object[] { tNode });
        }
        return tNode;
    }

    /**
     * This method adds all the properties of a JCR Node to Transport Node
     * 
     * @param node
     * @param tNode
     * @throws RepositoryException
     */
    private void addAllPropertiesToTransportNode(Node node, TransportNode tNode)
    throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "addAllPropertiesToTransportNode",
            new Object[] { node.getUUID() });
        }

        PropertyIterator pi = node.getProperties();
        while (pi.hasNext()) {
            Property property = pi.nextProperty();
            // Properties with values are copied as an array. Otherwise binary properties are
            // handled below, and everything else is copied as a single Value.
            if (property.getValues() != null && property.getValues().length > 0) {
                tNode
                .setProperty(property.getName(), property.getValues());
            } else if (property.getValue() instanceof BinaryValue
            || property.getValue() instanceof MultiReadBinaryValue
            || property.getValue() instanceof com.ibm.icm.jcr.BinaryValue) {
                // Resource and image elements keep the repository's binary Value. Other nodes get
                // a BinaryTransportValue built from the stream and its length.
                if (node.getNodeType().getName().equals(
                "ibmcontentwcm:resourceElement")
                || node.getNodeType().getName().equals(
                "ibmcontentwcm:imageElement")) {
                    // resource and image elements keep the original value
                    tNode.setProperty(property.getName(), property
                    .getValue());
                } else {
                    BinaryTransportValue binaryValue = new BinaryTransportValue(
                    property.getStream(), property.getLength());
                    binaryValue
                    .setType(2);
                    // Only this binary implementation exposes a MIME type, so other binary values
                    // travel without one.
                    if(property.getValue() instanceof com.ibm.icm.jcr.BinaryValue) {
                        com.ibm.icm.jcr.BinaryValue ibmCCBinaryValue = (com.ibm.icm.jcr.BinaryValue) property
                        .getValue();
                        binaryValue.setMimetype(ibmCCBinaryValue.getMimeType());
                    }
                    tNode.setProperty(property.getName(), binaryValue);
                }
            } else {
                Value val = property.getValue();
                tNode.setProperty(property.getName(), val);
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "addAllPropertiesToTransportNode",
            new Object[] { tNode });
        }
    }

    /**
     * This method 'implodes' a Node from the Repository, its properties, its
     * parent and its child nodes down to the given recursion level.
     * 
     * @param node
     * @param reclevel remaining child levels to process; negative for no limit
     * @param skipParent - true if neither the parent nor the children of the
     *        node are to be processed
     * @throws RepositoryException
     */
    private TransportNode transformNodeIntoTransportNode(Node node,
    int reclevel, boolean skipParent) throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "transformNodeIntoTransportNode",
            new Object[] { node.getUUID() });
        }
        TransportNode tNode = new TransportNode();
        tNode.setUUID(node.getUUID());
        tNode.setNodeType(node.getNodeType());
        tNode.setPath(node.getPath());
        tNode.setName(node.getName());

        Node parentNode = node.getParent();

        // The parent is copied with skipParent true. That copy holds only the parent's own
        // properties, not its parent or its children, which keeps the walk from climbing the whole
        // tree.
        if (!skipParent) {
            if (parentNode != null) {
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.fine("About to set the parent of the node "
                    + node.getUUID() + " ,parent is " + parentNode.getUUID());
                }
                tNode.setParent(transformNodeIntoTransportNode(parentNode,
                NO_RECURSION_LIMIT, true));
            }
        }

        addAllPropertiesToTransportNode(node, tNode);

        // A node copied as a parent never gets children, whatever the level count.
        if ((reclevel != 0) && !skipParent) {
            NodeIterator nodeIterator = node.getNodes();
            while (nodeIterator.hasNext()) {
                Node tempNode = nodeIterator.nextNode();

                // Children rejected by ignoreChildNodes are left out together with their whole
                // subtree.
                if (!ignoreChildNodes(tempNode)) {
                    TransportNode trasportTempNode = transformNodeIntoTransportNode(
                    tempNode, reclevel - 1, false);

                    tNode.addNode(trasportTempNode);
                }
            }

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "transformNodeIntoTransportNode",
            new Object[] { tNode });
        }
        return tNode;
    }

    /**
     * Determines whether the ChildNode should be processed or ignored
     * 
     * @param node
     * @throws RepositoryException
     */
    private boolean ignoreChildNodes(Node node) throws RepositoryException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(CLASS_NAME, "ignoreChildNodes",
            new Object[] { node.getUUID() });
        }

        boolean ignoreChildNode = false;

        Class wcmType = getWCMClassForNode(node);

        if (wcmType != null) {
            // Hierarchical children are left out unless they are prototypes.
            if (isHierarchical(wcmType)) {
                if (!RepositoryServiceUtils.isPrototype(node)) {
                    ignoreChildNode = true;
                }
            } else {
                Node parentNode = node.getParent();
                Class parentWCMType = getWCMClassForNode(parentNode);

                // Content whose parent is a site area is left out.
                if (Content.class.isAssignableFrom(wcmType)) {
                    if (SiteArea.class.isAssignableFrom(parentWCMType)) {
                        ignoreChildNode = true;
                    }
                } else if (DomainLayerManager.getFolderUtils().canSaveInFolder(wcmType)) {
                    // Folder-saveable items under a folder are left out unless they are classified
                    // "Preset Folder". Items with no classification property are kept.
                    if (Folder.class.isAssignableFrom(parentWCMType)) {
                        if (node.hasProperty("ibmcontentwcm:classification")) {
                            Property classificationProp = node
                            .getProperty("ibmcontentwcm:classification");
                            if (!"Preset Folder"
                            .equals(classificationProp.getString())) {
                                ignoreChildNode = true;
                            }
                        }
                    }

                }
            }
        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.fine("Processing Node " + node.getName() + " with uuid "
            + node.getUUID() + ". IgnoreChildNode value is set to "
            + ignoreChildNode);
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "ignoreChildNodes",
            new Object[] { Boolean.valueOf(ignoreChildNode) });
        }
        return ignoreChildNode;
    }

    /**
     * direct call the transformer of a persitent object.
     * 
     * @param serializableObject the object to explode.
     * @param node the Node to explode the object into
     * @return the given Node
     */
    public Node transformControllable(Object serializableObject, Node node) {
        ObjectTransformer ot = null;
        Class wcmType = null;
        long now = 0;

        // The runtime class selects the transformer. Without one, the node is returned unchanged.
        wcmType = serializableObject.getClass();

        if(s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Transforming controllable to node with uuid " + node.getUUID()
            + " wcmClass=" + wcmType);
            now = System.currentTimeMillis();
        }

        if (wcmType != null && TransformerFactory.hasTransformer(wcmType)) {
            ot = TransformerFactory.getTransformer(wcmType);
        }
        if (ot != null) {
            ot.explode(node, serializableObject);
        }

        if(s_log.isLoggable(Level.FINEST)) {
            long stop = System.currentTimeMillis();
            s_log.finest("Node explosion took " + (stop - now)
            + " milliseconds");
        }   
        return node;
    }

    /**
     * serializes the CmpntMap held in the {@link CmpntMapper} to the 
     * given Node.
     * 
     * @param cont        the Node where the CmpntMap is 
     *                    serialized
     * @param ctrl        the CmpntMapper that holds the CmpntMap to be 
     *                    serialized
     * @throws RepositoryException
     */
    public void explodeCmpntMap(Node cont, CmpntMapper ctrl) throws RepositoryException {
        CmpntMapTransformUtils.explodeCmpntMap(cont, ctrl);
    }

    /**
     * Implodes the Components of the given Node into the {@link CmpntMapper}.
     */
    public void implodeCmpntMap(Node n, CmpntMapper controllable, boolean p_isLazyLoad) throws RepositoryException {
        CmpntMapTransformUtils.implodeCmpntMap(n, controllable, p_isLazyLoad);
    }

    /**
     * convenience method to build the CmpntMap of a CmpntMapper
     * from an iterator of JCR Nodes.
     * 
     * @param nodes
     * @param controllable
     */
    public void implodeCmpntMap(final NodeIterator nodes,
    final CmpntMapper controllable, final boolean p_isLazyLoad) throws RepositoryException {
        CmpntMapTransformUtils.implodeCmpntMap(nodes, controllable, p_isLazyLoad);
    }

    /**
     * utility method to create an IS in order to write an object to an
     * underlying store.
     * 
     * @param initialSize (int) initial size for the
     *        <code>ByteArrayOutputStream</code> to be created
     * @param serializableObject an XMLSerializable to write as XML
     * @return an InputStream
     */
    public InputStream createXMLBlob(int initialSize, Object serializableObject) {
        InputStream retVal = null;

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(initialSize);
            OutputStreamWriter osw = new OutputStreamWriter(bos, "UTF8"); // $NON-NLS-1$
            XMLConverter.newInstance().toXML(osw, null, serializableObject);
            osw.flush();

            // The bytes are taken after the flush so that everything buffered in the writer is
            // included.
            byte[] bytes = bos.toByteArray();

            osw.close();
            bos.close();

            retVal = new ByteArrayInputStream(bytes);
        } catch (IOException e) {
            // do nothing, we did the best we could to store the Controllable
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING,
                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }

        return retVal;
    }

    /**
     * Restores an object from an XML stream.
     * 
     * @param inputStream
     * @return the restored object, or null if reading failed
     */
    public Object readXMLBlob(InputStream inputStream) {
        Object retVal = null;
        InputStreamReader inReader = null;

        try {
            // Closing the reader on success also closes the given stream. On failure null is
            // returned.
            inReader = new InputStreamReader(inputStream, "UTF8");
            retVal = XMLConverter.newInstance().toObject(null, inReader);

            inReader.close();
        } catch (IOException e) {
            // do nothing, we did the best we could to read the object
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING,
                "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        return retVal;
    }

    /**
     * Restores an object from an XML stream, cast to the type of the given
     * instance, e.g.,
     * 
     * <pre>
     * History h = this.readXMLBlob(is, history);
     * </pre>
     * 
     * @param <T>
     * 
     * @param inputStream (InputStream) the IS to be read from
     * @param instance (<T>) an instance of the expected type
     * @return (<T>) the restored object
     */
    @SuppressWarnings("unchecked")
    public <T> T readXMLBlob(InputStream inputStream, T instance) {
        // The instance only fixes T. The cast is unchecked, so a wrong type surfaces as
        // ClassCastException where the caller uses the result.
        return (T) readXMLBlob(inputStream);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing
     * TransformerUtils. The key argument is not stored.
     */
    public class CacheableIdentityContainer implements Cacheable, Serializable {
        private IdentityReference m_identityReference;

        private final CacheData m_cacheData;

        /**
         * Inits cache data.
         * 
         * @param key
         * @param identityReference
         */
        public CacheableIdentityContainer(String key,
        IdentityReference identityReference) {
            super();
            m_cacheData = new CacheData();
            m_identityReference = identityReference;
        }

        public long getLastModified() {
            return m_cacheData.getLastModified().getTime();
        }

        @Override
        public CacheData getCacheData() {
            return m_cacheData;
        }

        public IdentityReference getIdentityReference() {
            return m_identityReference;
        }

        public void setIdentityReference(IdentityReference identityReference) {
            m_identityReference = identityReference;
        }
    }

    /**
     * Allows lazy loading flag to be set. If the lazy loading flag is set then
     * the transformers will not fetch the referenced instances but simply add
     * them as tokens which are rehydrated when required.
     * 
     * @param p_lazyLoading true if lazy loading it enabled.
     */
    public void setLazyLoading(boolean p_lazyLoading) {
        LocalDataManager.put(LAZY_LOADING_FLAG_KEY, Boolean
        .valueOf(p_lazyLoading));
    }

    /**
     * Clears the lazy loading flag ensuring that it is unset.
     */
    public void clearLazyLoading() {
        // After clearing, isLazyLoading reports false.
        LocalDataManager.remove(LAZY_LOADING_FLAG_KEY);
    }

    /**
     * Returns true if lazy loading is enabled. If the lazy loading flag is set
     * then the transformers will not fetch the referenced instances but simply
     * add them as tokens which are rehydrated when required.
     * 
     * @return true if lazy loading is enabled.
     */
    public boolean isLazyLoading() {

        // Flags are per thread through LocalDataManager. When unset, this one reads as false.
        Boolean flag = (Boolean) LocalDataManager.get(LAZY_LOADING_FLAG_KEY);
        return (flag != null) ? flag.booleanValue() : false;
    }

    /**
     * Sets the pre-loading flag for Resources. If set to true, then the stream
     * will be fetched at Resource creation/detection.
     * 
     * @param p_ResourcePreLoading true if and only if the resources stream is to
     *        be fetched at Resource hydration time.
     */
    public void setResourcePreLoading(boolean p_ResourcePreLoading) {
        LocalDataManager.put(RESOURCE_PRELOADING_FLAG_KEY, Boolean
        .valueOf(p_ResourcePreLoading));
    }

    /**
     * Boolean to check if Resource streams must be fetched at Resource
     * creation/detection.
     * 
     * @return true if this stream is to be loaded (and maintained by the
     *         resource)
     */
    public boolean isResourcePreLoading() {

        Boolean flag = (Boolean) LocalDataManager
        .get(RESOURCE_PRELOADING_FLAG_KEY);
        return (flag != null) ? flag.booleanValue() : false;
    }

    /**
     * Sets the portal page stream loaded flag.
     * 
     * @param p_portalPageStreamLoaded true if and only if the portal page stream
     *        has been loaded
     */
    public void setPortalPageStreamLoaded(boolean p_portalPageStreamLoaded) {
        LocalDataManager.put(PORTAL_PAGE_STREAM_FLAG_KEY, Boolean
        .valueOf(p_portalPageStreamLoaded));
    }

    /**
     * Boolean to check if portal page stream has been loaded.
     * 
     * @return true if the portal page stream has been loaded
     */
    public boolean isPortalPageStreamLoaded() {
        Boolean flag = (Boolean) LocalDataManager
        .get(PORTAL_PAGE_STREAM_FLAG_KEY);
        return (flag != null) ? flag.booleanValue() : false;
    }

    /**
     * Clears the portal page stream loaded flag
     */
    public void clearPortalPageStreamLoaded() {
        LocalDataManager.remove(PORTAL_PAGE_STREAM_FLAG_KEY);
    }

    /**
     * Sets the flag indicating that the ProjectItemSummary should be lazy
     * loading.
     * 
     * @param trueToLazyLoad
     */
    public void setProjectItemSummaryLazyLoading(boolean trueToLazyLoad) {
        LocalDataManager.put(PROJECT_ITEMSUMMARY_LAZYLOADING_FLAG_KEY,
        Boolean.valueOf(trueToLazyLoad));
    }

    /**
     * Determines whether the ProjectItemSummaries should be lazy loading
     * 
     * @return true if lazy loading
     */
    public boolean isProjectItemSummaryLazyLoading() {
        final Boolean flag = (Boolean) LocalDataManager
        .get(PROJECT_ITEMSUMMARY_LAZYLOADING_FLAG_KEY);
        // Unlike most flags here, this one defaults to true when unset, so clearing it turns lazy
        // loading on.
        return (flag != null) ? flag.booleanValue() : true;
    }

    /**
     * Clears the ProjectItemSummary lazy loading flag
     */
    public void clearProjectItemSummaryLazyLoading() {
        LocalDataManager.remove(PROJECT_ITEMSUMMARY_LAZYLOADING_FLAG_KEY);
    }

    /**
     * Sets the flag that indicates whether the ArrayCmpnt references property
     * is to be loaded
     * 
     * @param trueToLoadReferencesProperty
     */
    public void setArrayCmpntReferencesPropertyLoading(
    boolean trueToLoadReferencesProperty) {
        LocalDataManager.put(ARRAYCMPNT_REFERENCES_PROPERTY_LOADING,
        Boolean.valueOf(trueToLoadReferencesProperty));
    }

    /**
     * Determines whether the ArrayCmpnt references property is to be loaded
     * 
     * @return true if the property should be loaded
     */
    public boolean isArrayCmpntReferencesPropertyLoading() {
        final Boolean flag = (Boolean) LocalDataManager
        .get(ARRAYCMPNT_REFERENCES_PROPERTY_LOADING);
        // Defaults to true when unset, so clearing it turns loading of the references property on.
        return (flag != null) ? flag.booleanValue() : true;
    }

    /**
     * Clears the ArrayCmpntReferences resource loading flag.
     */
    public void clearArrayCmpntReferencesPropertyLoading() {
        LocalDataManager.remove(ARRAYCMPNT_REFERENCES_PROPERTY_LOADING);
    }

    /**
     * Sets the flag indicating that the ArrayCmpnt resource should be lazy
     * loaded.
     * 
     * @param trueForLazyLoad
     */
    public void setArrayCmpntResourceLazyLoading(boolean trueForLazyLoad) {
        LocalDataManager.put(ARRAYCMPNT_PRELOADING_FLAG_KEY, Boolean
        .valueOf(trueForLazyLoad));
    }

    /**
     * Boolean to check if ArrayCmpnt resources are to be lazy loaded.
     * 
     * @return true if the resources are to be lazy loaded
     */
    public boolean isArrayCmpntResourceLazyLoading() {

        Boolean flag = (Boolean) LocalDataManager.get(ARRAYCMPNT_PRELOADING_FLAG_KEY);
        return (flag != null) ? flag.booleanValue() : false;
    }

    /**
     * Clears the lazy loading flag for the Resources of the ArrayCmpnt
     */
    public void clearArrayCmpntResourceLazyLoading() {
        LocalDataManager.remove(ARRAYCMPNT_PRELOADING_FLAG_KEY);
    }

    /**
     * Clears the resource pre loading flag.
     */
    public void clearResourcePreLoading() {
        LocalDataManager.remove(RESOURCE_PRELOADING_FLAG_KEY);
    }

    /**
     * Allows implode methods to update a property (that represents a reference
     * to an object by id) after the controllable's transformation is complete.
     * 
     * @param n
     * @param refPropertyName
     * @param idToStore
     * @throws RepositoryException
     */
    public void setReferenceProperty(Node n, String refPropertyName,
    String idToStore) throws RepositoryException {
        String currentProperty = null;

        try {
            currentProperty = n.getProperty(refPropertyName).getString();
        } catch (PathNotFoundException e) {
            // do nothing
        } catch (RepositoryException e) {
            // do nothing
        }

        // The property is written only when the value differs, so an unchanged reference does not
        // modify the node. A read failure counts as no current value.
        if (currentProperty == null
        || (currentProperty != null && !currentProperty.equals(idToStore))) {
            n.setProperty(refPropertyName, idToStore, 8);
        }
        return;
    }

    /**
     * Allows implode methods to update a property (that represents a reference
     * to an object by id) after the controllable's transformation is complete.
     * 
     * @param n
     * @param refPropertyName
     * @param pRefToStore
     * @throws RepositoryException
     */
    public void setReferenceProperty(Node n, String refPropertyName,
    IdentityReference pRefToStore) throws RepositoryException {
        // A null reference or one with an empty ID passes null as the value to store.
        setReferenceProperty(n, refPropertyName, explodeIdentityReference(pRefToStore));
    }

    public void setLastModifiedDate(Node n, long time) throws RepositoryException {
        // The calendar uses the default time zone. Only the instant taken from the millisecond
        // time matters.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        // 5 is the JCR date property type
        ((com.ibm.icm.jcr.Node)n).setProperty("jcr:lastModified",
        new DateValue(cal), 5, true);
    }
    
    /**
     * determine whether the given class can assumed to represent controllables which can bear children/descendants.
     * @param p_wcmType
     * @return true, if the p_wcmType can possibly bear descendants
     */
    private boolean isHierarchical(Class<?> p_wcmType) {
        // Uses set membership, so only the exact registered classes count, not their subtypes.
        return s_hierarchicalClasses.contains(p_wcmType);
    }
}
