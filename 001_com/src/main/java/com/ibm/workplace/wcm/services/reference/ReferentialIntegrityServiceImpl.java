/*
 * Builds reference lists for a repository item, checks whether an item has incoming references,
 * and clears an item's outgoing reference values before saving and invalidating caches. It also
 * answers typed lookups over the configuration map handed to init. The static half walks an item's
 * node and its nested element and link-content nodes level by level, collecting every property
 * that has a value and property type 8; clearReferencesFrom consumes that list. It also loads a
 * resource file that maps reference property names to class names and marks some classes to be
 * ignored. init must run before any property getter, because it stores the configuration map and
 * refills the two static mappings shared by all instances.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.HierarchicalAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Node;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Service implementation of the ReferentialIntegrityService
 */
public class ReferentialIntegrityServiceImpl implements ReferentialIntegrityService,
        ReferentialIntegrityServiceConstants {

    /**
     * Relative resource name, so getResourceAsStream resolves it against the package of the
     * References class.
     */
    private static final String REF_TO_REFCLASS_PROPERTIES = "referenceToReferenceClass.properties"; //$NON-NLS-1$
    /**
     * Key in the init map whose value caps the references gathered by the three References factory
     * methods.
     */
    private static final String CONFIG_MAX_REFERENCES = "CONFIG_MAX_REFERENCES"; //$NON-NLS-1$
    /**
     * Used when the cap key is absent or its value does not parse as an int.
     */
    private static final int CONFIG_MAX_REFERENCES_DEFAULT_VALUE = 1000;

    private static final Logger s_log = WCMLogger.getLogger(ReferentialIntegrityServiceImpl.class,
        "com.ibm.workplace.wcm.services.reference.reference"); //$NON-NLS-1$

    /**
     * Configuration map stored by init; it stays null until then, and getStringProperty casts each
     * value it reads to String.
     */
    private Map m_risProperties;

    /**
     * Static, so all instances share it; after loading, each value holds only the text before its
     * first comma, e.g. "SomeClass,ignore" becomes "SomeClass".
     */
    private static Properties s_refToClassname = new Properties();
    /**
     * Class names whose mapping carried "ignore" as its second comma-separated part; filled only
     * by loadReferencesByClass.
     */
    private static List<String> s_ignoreClasses = new LinkedList<String>();
    
    /*
     * (non-Javadoc)
     * @see
     * com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getBranchReferences(com.selmevio.identity
     * .IdentityReference, com.selmevio.pluto.security.AccessContext)
     */
    public References getBranchReferences(IdentityReference id, AccessContext context) {

        // The three References factories differ only in the two trailing flags: true,true here,
        // true,false in getReferences and false,false in getReferencesFrom.
        return new References(id, context, getIntProperty(CONFIG_MAX_REFERENCES,
            CONFIG_MAX_REFERENCES_DEFAULT_VALUE), true, true);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#hasReferences(com.selmevio.identity.IdentityReference
     * , boolean)
     */
    public boolean hasReferences(IdentityReference id, boolean multipleReferenceProperties) throws ItemNotFoundException, RepositoryException {

        //Get the node for this id
        //
        final RepositoryService repositorySrv = WCMServiceManager.getService(RepositoryService.class);

        // Looked up without an explicit workspace, unlike getReferenceProperties; a missing item
        // surfaces as the declared ItemNotFoundException to the caller.
        Node node = (Node) repositorySrv.getNodeByUUID(id.getID());

        //only the first reference found matters here
        //
        PropertyIterator refs = node.getReferences(multipleReferenceProperties, false);

        // Only hasNext is asked, so the iterator is never walked past the first referencing
        // property.
        return (refs.hasNext());
    }

    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getReferences(com.selmevio.identity.IdentityReference, com.selmevio.pluto.security.AccessContext)
     */
    public References getReferences(IdentityReference ref, AccessContext context)
    {
        // Same cap lookup as getBranchReferences; only the second flag is false here.
        return (new References(ref, context, getIntProperty(CONFIG_MAX_REFERENCES,
            CONFIG_MAX_REFERENCES_DEFAULT_VALUE), true, false));
    }
    /**
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getReferencesFrom(com.selmevio.identity.IdentityReference, com.selmevio.pluto.security.AccessContext)
     */
    public References getReferencesFrom(IdentityReference ref, AccessContext context)
    {
        // Both flags are false, the only factory to pass false as the first.
        return (new References(ref, context, getIntProperty(CONFIG_MAX_REFERENCES,
            CONFIG_MAX_REFERENCES_DEFAULT_VALUE), false, false));
    }
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#clearReferencesFrom(com.selmevio.identity.IdentityReference
     * , com.selmevio.pluto.security.AccessContext)
     */
    public void clearReferencesFrom(IdentityReference id, AccessContext context, List<String> exceptPropNames) {

        //Get all reference properties for the node represented by this id
        //
        boolean dirty = false;
        // Gathered from the item and its nested element and link-content nodes; on a repository
        // error this list is partial or empty and the failure was already logged.
        List properties = getReferenceProperties(id, context);
        ContentService contentSrv = WCMServiceManager.getService(ContentService.class);
        try {
            // exceptPropNames must not be null, because contains is called on it for each
            // property.
            for (Iterator iter = properties.iterator(); iter.hasNext();) {
                // Matching is by property name only, so one excepted name keeps that property on
                // every nested node it appears on.
                Property prop = (Property) iter.next();

                //Clear every reference property that is not excepted
                //
                if (!exceptPropNames.contains(prop.getName()))
                {
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log ( Level.FINEST 
                                  , "clearReferencesFrom: Clearing property " + prop.getName() + " for node = " + id.getID()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Multi-valued properties are emptied with a zero-length array; single-valued
                    // ones get null, which under JCR removes the property.
                    if (prop.getDefinition().isMultiple())
                    {
                        prop.setValue(new Value[] {});
                    }
                    else
                    {
                        prop.setValue((Value)null);
                    }
                    
                    // Marks that at least one value changed, so the save and cache clearing below
                    // run only when something was cleared.
                    dirty = true;
                }
            }

            // The size check guards get(0) below; all collected properties come from the one
            // workspace getReferenceProperties read from.
            if (dirty && properties.size() > 0)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log ( Level.FINEST 
                              , "clearReferencesFrom: Saving the workspace to persist all property clearance"); //$NON-NLS-1$
                }
                //Value set on node -- lets commit these changes
                //
                ((Property)properties.get(0)).getWorkspace().save();
                
                //clear the content cache entry for this object
                //
                ((InternalContentService)contentSrv).removeFromCache(id);
                
                //Clear the object summary from the cache and all workspace caches.
                //
                ((InternalContentService)contentSrv).clearObjectSummaryFromCache(id.getID());
                // Caches are cleared only after the save, so any reload after this point reads the
                // persisted, cleared values.
                ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
            }

        }
        catch (RepositoryException except) {
            //Log the message and carry on without rethrowing
            //
            s_log.warning(except.getMessage());
        }
    }

    //***************** Standard Service implementation ***************************
    public void init(Map map) {
        // Each init call replaces the map and reloads the static mappings, affecting every
        // instance of the service.
        m_risProperties = map;
        loadReferencesByClass();
    }

    public void destroy() {
    }

    public boolean isAvailable() {
        // Always reports availability; no check of the map or the loaded mappings is made.
        return true;
    }

    /*
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getStringProperty(java.lang.String)
     */
    public String getStringProperty(String key) {
        // Returns null when the key is absent.
        return (String) m_risProperties.get(key);
    }

    /*
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getStringProperty(java.lang.String,
     * java.lang.String)
     */
    public String getStringProperty(String key, String defaultValue) {
        // The default applies only to an absent key; a present value is returned unchanged.
        String value = getStringProperty(key);

        if (value == null) {
            value = defaultValue;
        }

        return value;
    }

    /*
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getIntProperty(java.lang.String)
     */
    public int getIntProperty(String key) {
        // Uses -1 as the fallback, so callers cannot tell a missing key from a configured -1.
        return getIntProperty(key, -1);
    }

    /*
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getIntProperty(java.lang.String,
     * int)
     */
    public int getIntProperty(String key, int defaultValue) {
        // Example: an absent key returns the default, e.g. 1000 for the cap key.
        int value = defaultValue;

        String prop = getStringProperty(key);

        if (prop != null) {
            try {
                // "250" yields 250; "abc" or " 5" throws NumberFormatException and the default is
                // kept.
                value = Integer.valueOf(prop).intValue();
            }
            catch (NumberFormatException except) {
                //Deliver the default
                //
            }
        }

        // Never throws for bad text; the parsed value or the default is returned.
        return value;
    }

    /*
     * @see com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService#getBooleanProperty(java.lang.String)
     */
    public boolean getBooleanProperty(String key) {
        // Absent keys read as false.
        boolean value = false;

        String prop = getStringProperty(key);

        if (prop != null) {
            // Boolean.valueOf is true only for "true" in any letter case, so "yes" or "1" read as
            // false.
            value = (Boolean.valueOf(prop)).booleanValue();
        }

        return value;
    }

    /******************** Common util methods *************************/

    public static List<Property> getReferenceProperties(IdentityReference ref, AccessContext ctx)
    {

        // Static, so it reads no instance configuration; the workspace comes from the access
        // context alone.
        RepositoryService repositorySrv = WCMServiceManager.getService(RepositoryService.class);
        javax.jcr.Node node = null;
        Workspace ws = retrieveWorkspace(ctx,ref);
        List<Property> refProps = new ArrayList<Property>();
        try
        {
            // A missing item raises ItemNotFoundException, which is caught below and leaves
            // refProps empty.
            node = repositorySrv.getNodeByUUID(ws, ref.getID());
            List<javax.jcr.Node> itemsToProcess = new ArrayList<javax.jcr.Node>();
            //Walk each node looking for each property that represents a
            //reference, following the elements child nodes and, for link
            //elements, also the link contents child nodes.
            //
            findReferencePropertiesForNode(refProps,node);
            // Style and ContentTemplate are matched by exact class name; HierarchicalAreaTemplate
            // below uses isAssignableFrom, so its subclasses match too.
            if (ref.getType().equals(Style.class.getName()))
            {
               //presentation templates keep their elements under the layout node
               //
               node = node.getNode("ibmcontentwcm:layout");
               // node now points at the layout child, so the level walk below starts there rather
               // than at the item node.
               findReferencePropertiesForNode(refProps,node);
            }
            else if (ref.getType().equals(ContentTemplate.class.getName()))
            {
                //content templates keep their elements under the prototype node
                //
                node = node.getNode("ibmcontentwcm:prototype");
                findReferencePropertiesForNode(refProps,node);
            }
            else if (HierarchicalAreaTemplate.class.isAssignableFrom(ref.getTypeClass()))
            {
                //hierarchical area templates keep their elements under the hierarchical prototype node
                //
                node = node.getNode("ibmcontentwcm:hierarchicalPrototype");
                findReferencePropertiesForNode(refProps,node);
            }
            // Seeds the first level of the walk with one node.
            itemsToProcess.add(node);
            javax.jcr.Node[] parents = null;
            // Each pass handles one level: it resolves the elements children of all nodes in the
            // level, collects their properties and those of their direct children, and the
            // elements children become the next level; the loop ends on a level with no elements
            // children.
            do
            {
                parents = itemsToProcess.toArray(new javax.jcr.Node[itemsToProcess.size()]);

                itemsToProcess.clear();
                // Set for the whole level: one link element among the parents makes linkContents
                // children be resolved for every parent in that level.
                boolean isLinkElement = false;
                for(int index = 0; index < parents.length; index++)
                {
                    if (parents[index].getNodeType().getName().equals("ibmcontentwcm:linkElement"))
                    {
                        isLinkElement = true;
                    }
                }

                if (parents.length > 0)
                {
                    // One batched lookup for all parents at once; each found child is added to the
                    // next level and its properties are collected as a side effect.
                    itemsToProcess = resolveChildNodes(ws,refProps, parents, "ibmcontentwcm:elements");

                    //check for nested presentation areas
                    //
                    for(int outerIndex = 0; outerIndex  < itemsToProcess.size(); outerIndex++)
                    {
                        //could be a large resultset here - iterate it
                        //
                        for (NodeIterator nodeItr = itemsToProcess.get(outerIndex).getNodes();
                             nodeItr != null && nodeItr.hasNext();)
                        {
                            javax.jcr.Node nodeToProcess = nodeItr.nextNode();
                            // Skipped here because a nested elements node is reached through the
                            // next level's lookup, not through this scan.
                            if (!nodeToProcess.getName().equals("ibmcontentwcm:elements"))
                            {
                                // These grandchildren are scanned for properties but are not added
                                // to the next level, so their own children are not walked.
                                findReferencePropertiesForNode(refProps, nodeToProcess);
                            }
                        }
                    }
                    if (isLinkElement)
                    {
                        // Link contents join the next level alongside the elements children.
                        itemsToProcess.addAll(resolveChildNodes(ws, refProps, parents, "ibmcontentwcm:linkContents"));
                    }
                }
            }
            while (itemsToProcess.size() > 0);

        }
        catch (ItemNotFoundException except)
        {
            // ItemNotFoundException extends RepositoryException, so it must be caught first; both
            // paths log the same message.
            s_log.log ( Level.SEVERE
                      , ResourceBundleUtils.getFormattedString ( "com.ibm.workplace.wcm.services.repository.repository",  //$NON-NLS-1$
                                                                 "REPOS_CANT_FIND_EXISTING_OBJECT_1", //$NON-NLS-1$
                                                                 new Object[]{ref.getID()})
                      , except
                      );
        }
        catch (RepositoryException except)
        {
            s_log.log ( Level.SEVERE
                      , ResourceBundleUtils.getFormattedString ( "com.ibm.workplace.wcm.services.repository.repository",  //$NON-NLS-1$
                                                                 "REPOS_CANT_FIND_EXISTING_OBJECT_1", //$NON-NLS-1$
                                                                 new Object[]{ref.getID()})
                      , except
                      );
         }

        // Never null; on failure it holds whatever properties were collected before the exception.
        return refProps;
    }

    private static Workspace retrieveWorkspace(AccessContext ctx,IdentityReference ref)
    {
        //System access uses the system workspace, otherwise the current workspace
        //
        Workspace workspace;
        // Only the SYSTEM_ACCESS context selects the system workspace; any other context uses the
        // current workspace.
        if (ctx.equals(AccessContext.SYSTEM_ACCESS))
        {
            workspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        }
        else
        {
            workspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getWorkspace();
        }
        return workspace;

    }

    /**
     * Returns every child named nodeToLookupName under any of the parents and appends their
     * matching properties to refProps.
     */
    private static List<javax.jcr.Node> resolveChildNodes(Workspace ws, List<Property> refProps, javax.jcr.Node[] parents, String nodeToLookupName) throws RepositoryException

    {
        List<javax.jcr.Node> itemsToProcess = new ArrayList<javax.jcr.Node>(10);
        //Internal Method for resolving elements and link nodes
        //
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log ( Level.FINEST
                      , "resolveChildNodes looking up parents " + Arrays.asList(parents) + ", for nodename = " + nodeToLookupName); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // The map is reduced to its values: one NodeIterator per lookup result, all drained in
        // turn.
        for(NodeIterator childItr : (Collection<NodeIterator>) ws.getChildNodes(parents, nodeToLookupName).values() )
        {
            while (childItr.hasNext())
            {
                javax.jcr.Node childNode = childItr.nextNode();
                itemsToProcess.add(childNode);

                // Properties are collected as each child is met, so refProps order follows the
                // lookup order.
                findReferencePropertiesForNode(refProps, childNode);
            }
        }
        return itemsToProcess;
    }

    private static void findReferencePropertiesForNode(List<Property> refProps, javax.jcr.Node childNode) throws RepositoryException
    {
        //Collect all properties of this node which represent a reference.
        //
        for (PropertyIterator iterator = childNode.getProperties(); iterator.hasNext();)
        {
            Property prop = (Property) iterator.next();

            //Only properties that have a value of property type 8
            //
            if (prop.hasValue() && (prop.getType() == 8))
            {
               refProps.add(prop);
            }
        }
    }

    /**
     * Load the file with the properties that define how references can be controlled
     */
    public static void loadReferencesByClass ()
    {
        // Static and public, so anyone calling it reloads the mappings shared by every instance.
        String propertyFileName = REF_TO_REFCLASS_PROPERTIES;
        InputStream in = References.class.getResourceAsStream(propertyFileName);

        // Both collections are cleared first, so a missing file leaves them empty rather than
        // holding older mappings.
        s_refToClassname.clear();
        s_ignoreClasses.clear();
        if (in == null)
        {
            //This is a problem - log it and leave the mappings empty
            //
            s_log.logp ( Level.SEVERE
                       , References.class.getName()
                       , "static initializer" //$NON-NLS-1$
                       , "MSG_PROPERTIES_FILE_NOT_FOUND_1" //$NON-NLS-1$
                       , propertyFileName
                       );
        }
        else
        {
            try
            {
                s_refToClassname.load(in);
                // Replacing the value of a key that is already present is not a structural change,
                // so the put below does not break this iteration.
                for (Iterator itr = s_refToClassname.keySet().iterator(); itr.hasNext();)
                {
                    String key = (String)itr.next();
                    // Example: "SomeClass" stays as is; "SomeClass,ignore" keeps "SomeClass" and
                    // ignores it; "SomeClass,Ignore" is not ignored, as the compare is
                    // case-sensitive.
                    String[] valParts = s_refToClassname.getProperty(key).split (",");
                    if (valParts.length > 1)
                    {
                        s_refToClassname.put(key, valParts[0]);
                        // Only the second part is checked; any further comma-separated parts are
                        // dropped.
                        if (valParts[1].equals("ignore"))
                        {
                            s_ignoreClasses.add(valParts[0]);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                // The failure is only logged; nothing retries the load until the next call.
                s_log.logp ( Level.SEVERE, References.class.getName(), "static initializer" //$NON-NLS-1$
                           , "MSG_PROPERTIES_FILE_ERROR_1" //$NON-NLS-1$
                           , propertyFileName
                           );
            }
        }
    }

    public static String getControllableReferenceClassname(String refpropName)
    {
        // Returns null when the name has no mapping or the file was not loaded.
        return s_refToClassname.getProperty(refpropName);
    }

    public static boolean isIgnoredClass(String impldClassName)
    {
        // Exact, case-sensitive match against the list filled by loadReferencesByClass.
        return s_ignoreClasses.contains(impldClassName);
    }
}
