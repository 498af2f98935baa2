/*
 * Reads a library definition from a JCR node into a Library object; the reverse direction is not
 * supported and explode throws. implode reads label, title, description, UUID and categories from
 * node properties. When the node is a TransportNode it builds a LibraryImpl directly, with folder
 * ids taken from LibraryInfo; otherwise it builds one through an admin-privileged action that also
 * records the parent UUID. It then adds the node path, nesting depth, capabilities and
 * multi-valued library properties. Exceptions are logged at WARNING with a bundle-formatted
 * message and swallowed, so the result can be null or partly populated.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryInfo;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class LibraryTransformer extends AbstractTransformer
{
    private static Logger s_log = WCMLogger.getLogger(LibraryTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Writing libraries through this transformer is unsupported; any call fails at once.
     */
    public Node explode(Node node, Object obj)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * icm:label, jcr:uuid and icm:categories are required. The library is constructed only after
     * all three are read, so if any is absent the PathNotFoundException is logged and the method
     * returns null.
     */
    public Object implode(final Node p_node)
    {
        Library library = null;
        try
        {
            // get values from the set of JCR nodes
            Property nameProperty = p_node.getProperty("icm:label");
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Name property: " + nameProperty);
            final String name = nameProperty.getString();
            
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("name = " + name);
            
            // Title falls back to the name: a node labelled 'news' without icm:title gets the
            // title 'news'.
            String titleValue;
            if (p_node.hasProperty("icm:title"))
            {
                titleValue = p_node.getProperty("icm:title").getString();
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("title = " + titleValue);
            }
            else
            {
                titleValue = name;
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("No title defined, setting title to name " + titleValue);
            }
            
            final String finalTitle = titleValue;

            // Stays null when the property is absent; that null is what later lets a capability
            // entry supply the description.
            final String description;
            String descriptionValue = null;
            if (p_node.hasProperty("icm:description"))
            {
                descriptionValue = p_node.getProperty("icm:description").getString();
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("description from JCR = " + descriptionValue);
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("No description set");
            }
            description = descriptionValue;

            final String id = p_node.getProperty("jcr:uuid").getString();

            // Each value is read through getString, so reference values arrive as the identifiers
            // they hold.
            final String[] categories = 
                    convertReferenceValuesToStringValues(p_node.getProperty("icm:categories").getValues());
            
            if (p_node instanceof TransportNode)
            {
                // on the transport domain the library is built without a parent id and its folder ids
                // are read from the node
                library = new LibraryImpl(id, name, finalTitle, categories, null);
                
                // LibraryInfo reads folder ids for this node against the current workspace;
                // populateFolderIds must run before getFolderIds is copied into the library.
                LibraryInfo libInfo = new LibraryInfo(library, p_node);
                javax.jcr.Workspace wsName = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                libInfo.populateFolderIds(wsName);
                library.setFolderIds(libInfo.getFolderIds());
            }
            else
            {
                // query for the parent of this library, so run this construction in a privileged block
                PACService pacService = WCMServiceManager.getService(PACService.class);
                // The locals captured by the anonymous action are final because Java requires it;
                // the action's return value becomes the library.
                library = pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Library>()
                {
                    public Library runAsAdmin() throws Exception
                    {
                        return new LibraryImpl(id, name, finalTitle, categories, p_node.getParent().getUUID());
                    }
                });
            }
            // Both construction branches converge here, so path, description, depth, capabilities
            // and properties are applied the same way on either domain.
            library.setAbsoluteNodePath(p_node.getPath());
            
            // set the description
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() setting the description by setDescription() = " + description);
            library.setDescription(description); 

            // Depth is the index of the libraries segment in the split path, scanning from the end
            // so the deepest match wins. For '/content/icm:libraries/news' the split gives ['',
            // 'content', 'icm:libraries', 'news'] and depth 2. If no segment matches,
            // setLibraryDepth is never called.
            String pathTokens[] = p_node.getPath().split("/");
            for (int i = pathTokens.length - 1; i >= 0; i--)
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("LibraryTransformer.implode(): pathToken " + i + " = '" + pathTokens[i] + "'");
                if (pathTokens[i].startsWith("icm:libraries") || pathTokens[i].startsWith("clb:libraries"))
                {
                    // We found the top level libraries node
                    library.setLibraryDepth(i);
                    if (s_log.isLoggable(Level.FINEST)) s_log.finest("Set library depth to " + library.getLibraryDepth());
                    break;
                }
            }


            // process capabilities
            if (p_node.hasProperty("icm:capabilities"))
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() This node has icm:capabilities");
                com.ibm.icm.jcr.Property prop = (com.ibm.icm.jcr.Property)p_node.getProperty("icm:capabilities");
                String[] capabilities = prop.getStrings();

                // The node's pairs are put into the map returned by getCapabilities, merging with
                // entries it already holds.
                Map libraryCapabilities = library.getCapabilities(); 

                // a description from the capabilities is used only when none was set on the node
                final String libraryDescription = (String)libraryCapabilities.get("library.description");
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() libraryDescription from capabilities " + libraryDescription);
                if (libraryDescription != null && description == null)
                {
                    if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() libraryDescription != null && description == null");
                    if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() Setting the description by setDescription()");
                    if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() ,and removing CAPABILITY_LIBRARY_DESCRIPTION");
                    library.setDescription(libraryDescription);
                    libraryCapabilities.remove("library.description");
                }
                
                int idx;
                // Each entry is split at its first '=': 'a=b=c' gives key 'a' and value 'b=c'.
                // Null entries and entries without '=' are skipped, and a repeated key keeps the
                // last value.
                for (int i=0; i < capabilities.length; i++)
                {
                    final String capabilityValuePair = capabilities[i];
                    idx = (capabilityValuePair == null) ? -1 : capabilityValuePair.indexOf("=");
                    if (idx != -1)
                    {
                        String capability = capabilityValuePair.substring(0, idx);
                        String value = capabilityValuePair.substring(idx + 1);
                        libraryCapabilities.put(capability, value);
                    }
                }
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() The capabilities map is: " + libraryCapabilities);
            }


            // process library properties
            if (p_node.hasProperty("icm:libraryPropertiesKeys") && p_node.hasProperty("icm:libraryPropertiesValues"))
            {
                // get properties
                String[] libPropertiesKey;
                String[] libPropertiesValue;
                com.ibm.icm.jcr.Property prop1 = (com.ibm.icm.jcr.Property)p_node.getProperty("icm:libraryPropertiesKeys");
                libPropertiesKey = prop1.getStrings();
                com.ibm.icm.jcr.Property prop2 = (com.ibm.icm.jcr.Property) p_node.getProperty("icm:libraryPropertiesValues");
                libPropertiesValue = prop2.getStrings();

                // Keys and values are parallel arrays matched by index. A repeated key appends, so
                // keys ['k','k'] with values ['x','y'] leave k mapped to [x, y]. On a length
                // mismatch nothing is stored and only a warning is logged.
                if (libPropertiesKey.length == libPropertiesValue.length)
                {
                    //Process each property
                    for (int pi = 0; pi < libPropertiesKey.length; pi++)
                    {
                        String key = libPropertiesKey[pi];
                        String val = libPropertiesValue[pi];
                        if (library.getProperties().get(key).isEmpty())
                        {
                            List listValues = new LinkedList();
                            listValues.add(val);
                            library.getProperties().set(key, listValues);
                        }
                        else
                        {
                            library.getProperties().get(key).add(val);
                        }
                    }
                }
                else
                {
                    // error case, the amount of keys does not match the amount of values
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_READ_FIELD_1",
                            new String[] { "failed to implode Library properties, the amount of keys don't match the amount of values" }));
                }
            }
        }
        catch (ItemExistsException e)
        {
            // Each handler logs one WARNING record with a message formatted from the transformers
            // bundle and the exception attached. It then falls through to return the library as
            // far as it was built.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "JCR_ITEM_ALREADY_EXISTS_1",
                    new Object[] { e.getMessage() }), e);
        }
        catch (PathNotFoundException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "JCR_PATH_NOT_FOUND_1",
                    new Object[] { e.getMessage() }), e);
        }
        catch (NoSuchNodeTypeException e)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "JCR_NO_SUCH_NODETYPE_1",
                    new Object[] { e.getMessage() }), e);
        }
        catch (RepositoryException re)
        {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                    new Object[] { re.getMessage() }), re);
        }
        catch (SelmevioException ae)
        {
            // Reported under the same message key as a RepositoryException.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                    new Object[] { ae.getMessage() }), ae);
        }

        if (s_log.isLoggable(Level.FINEST)) s_log.finest("implode() EXITING library:" + library);
        return library;
    }

    public Class getObjectClass(Node node)
    {
        return Library.class;
    }
    
    /**
     * Converts each Value to its string in order. If one conversion throws, the error is logged at
     * FINE, later slots stay null, and the array is still returned, so a failure at index 1 of 3
     * gives [s0, null, null].
     */
    private static String[] convertReferenceValuesToStringValues(Value[] values)
    {
        String[] strings = new String[values.length];
        try
        {
            for (int i = 0; i < values.length; i++)
            {
                strings[i] = values[i].getString();
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
        return strings;
    }
}
