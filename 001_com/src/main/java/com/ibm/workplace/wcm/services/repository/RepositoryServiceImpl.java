package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.pluto.PlutoConstants;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.ZipUtils;
import com.ibm.icm.jcr.command.CommandException;
import com.ibm.icm.jcr.command.ExportNodeCommand;
import com.ibm.icm.jcr.command.ExportNodeCommandImpl;
import com.ibm.icm.jcr.command.ImportStatusCommand;
import com.ibm.icm.jcr.serialization.FileSystemExportLocation;
import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.selector.QueryNodeSelector;
import com.ibm.icm.jcr.serialization.selector.QueryNodeSelectorImpl;
import com.ibm.icm.jcr.serialization.serializer.ext.NodeSerializer;
import com.ibm.icm.jcr.serialization.visitor.BinaryValueImportVisitor;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.ItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.ItemVisitorFactory;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventlogReconstructor;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.repository.serialization.BatchItemReferenceHandler;
import com.ibm.workplace.wcm.services.repository.serialization.DefaultBinaryValueExportVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.DefaultExportNodeVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.DefaultImportNodeVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.DefaultNodeContentHandler;
import com.ibm.workplace.wcm.services.repository.serialization.DefaultNodeSerializer;
import com.ibm.workplace.wcm.services.repository.serialization.HistoryVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.ImportItemConflictVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.ItemImportTrackerVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.MandatoryPropertyVisitor;
import com.ibm.workplace.wcm.services.repository.serialization.ReferenceHandler;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.ibm.workplace.wcm.services.site.SiteClassificationUpdater;
import com.ibm.workplace.wcm.services.site.SitePositionUpdater;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.obvelix.connect.wmmcomms.AuthorPrincipalInformation;
import com.obvelix.connect.wmmcomms.CreatorPrincipalInformation;
import com.obvelix.connect.wmmcomms.OwnerPrincipalInformation;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Workspace;

/**
 * <pre>
 * class that provides access to data storage for the base classes.  This 
 * class is used by the services to provide a generic way to talk to a 
 * configured data source.</pre>
 * 
 */
public class RepositoryServiceImpl extends AbstractWCMService implements
        RepositoryService, InternalRepositoryService
{

    /**
     * Log instance.
     */
    private static Logger s_log = WCMLogger
            .getLogger(
                    RepositoryServiceImpl.class,
                    "com.ibm.workplace.wcm.services.repository.repository");
    
    /**
     * Class name for logging
     */
    private static final String LOG_CLASS = RepositoryServiceImpl.class
            .getName();

    /**
     * An instance of an ActionSetI object for representing USER access
     * permissions
     */
    private static final ActionSetI USER_ACCESS = WCMServiceManager
            .getService(PACService.class).getUserActionSet();

    /**
     * An instance of an ActionSetI object for representing PRIVILEDGED USER
     * access permissions
     */
    private static final ActionSetI PRIVILEDGED_USER_ACCESS = WCMServiceManager
            .getService(PACService.class).getPriviledgedUserActionSet();

    /**
     * An instance of an ActionSetI object for representing CONTRIBUTOR access
     * permissions
     */
    private static final ActionSetI CONTRIBUTOR_ACCESS = WCMServiceManager
            .getService(PACService.class).getContributorActionSet();

    /**
     * An instance of an ActionSetI object for representing EDITOR access
     * permissions
     */
    private static final ActionSetI EDITOR_ACCESS = WCMServiceManager
            .getService(PACService.class).getEditorActionSet();

    /**
     * An instance of an ActionSetI object for representing MANAGER access
     * permissions
     */
    private static final ActionSetI MANAGER_ACCESS = WCMServiceManager
            .getService(PACService.class).getManagerActionSet();

    /**
     * An instance of an ActionSetI object for representing MARKUP EDITOR access
     * permissions
     */
    private static final ActionSetI MARKUP_EDITOR_ACCESS = WCMServiceManager
            .getService(PACService.class).getMarkupEditorActionSet();

    /**
     * An instance of an ActionSetI object for representing SECURITY ADMIN
     * access permissions
     */
    private static final ActionSetI SECURITY_ADMIN_ACCESS = WCMServiceManager
            .getService(PACService.class).getSecurityAdminActionSet();

    /**
     * An instance of an ActionSetI object for representing ADMIN access
     * permissions
     */
    private static final ActionSetI ADMINISTRATOR = WCMServiceManager
            .getService(PACService.class).getAdminActionSet();

    /**
     * The string for an unknown user.
     */
    public static final String UNKNOWN = "* "
            + ResourceBundleUtils.getString("com.selmevio.util.miscbundle",
                    "SERV_UNKNOWN") + " *";
    /**
     * String identifying the to be used ItemVisitor for import
     */
    private static final String IMPORT_ITEM_VISITOR_STRING = "com.ibm.icm.jcr.serialization.visitor.ForwardReferenceVisitor";

    /**
     * Value of the max-file-length parameter used for import and export
     */
    private static final String IMPORT_EXPORT_FILE_LENGTH = "5";
    
    /**
     * The directory where the temporary working export files are written to
     * from which export library results in export file
     */
    public static final String EXPORT_LIBRARY_TMP_DIR = "export.tmp.dir";
    /**
     * The default Directory where the temporary working export 
     * files are written to from where export library results in export file
     */
    public static final String DEFAULT_EXPORT_DIR = PlutoConstants.PROP_TMP_SYSTEM_DIR
    + File.separator + RepositoryServiceConstants.TEMP_FILE_PATH;    
    
    /**
     * Property referencing system file
     */
    public static final String SYSTEM_TMP_DIRECTORY_ROOT = "sys.tmp.dir";
    
    /**
     * The directory added to the export folder which identifies this
     * directory being a gather delta of items to folder batch export.
     */
    public static final String EXPORT_ITEMS_TO_FOLDER_DELTA_IDENTIFIER_DIR =
        "delta";
    
    /**
     * Constructor.
     */
    public RepositoryServiceImpl()
    {
        // The action-set constants are read from PACService when this class is loaded, so that
        // service must be registered before the class is first used.
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("Creating RepositoryService instance");
        }
    }

    /**
     * Whether a transformer exists for the given object type.
     */
    public boolean canHandle(Class classType)
    {
        return TransformerFactory.hasTransformer(classType);
    }

    /**
     * This determines whether the data store contains a certain object. This
     * method takes an Identity and uses its unique id character string.
     * 
     * @param workspace
     *            the workspace that the object belongs to
     * @param identity
     *            the unique id for this object
     * 
     * @return whether the data store contains this object
     */
    public boolean contains(Workspace workspace, Identity identity)
    {
        // this is the id of the object
        return contains(workspace, identity.getID());
    }

    /**
     * This determines whether the data store contains a certain object. This
     * method takes a string Id and uses the unique id character string for it.
     * 
     * @param workspace
     *            the workspace to look for the object in
     * @param uuid
     *            the unique id for this object
     * 
     * @return whether the data store contains this object
     */
    public boolean contains(Workspace workspace, String uuid)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("contains: Called contains for uuid: " + uuid);
        }

        boolean contains = false;
        Node node = null;

        try
        {
            // Every failure becomes false: a missing node, denied access, a repository error or
            // any other exception. True means the node was found in this workspace.
            node = getNodeByUUID(workspace, uuid);
        }
        catch (ItemNotFoundException e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                //
                // This item doesn't exist in this workspace most likely. So
                // Lets debug log it and move on.
                //
                s_log.log(Level.FINE,
                        "This item cannot be found by getNodeByUUID() ", e);
            }
        }
        catch (com.ibm.icm.jcr.access.AccessDeniedException accessDeniedException)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", accessDeniedException);
            }
        }
        catch (javax.jcr.RepositoryException repositoryException)
        {
            // only logged for stable workspaces
            if (workspace.getType() == Workspace.WorkspaceType.STABLE)
            {
                // Repository errors are logged at INFO only for STABLE workspaces. For other
                // workspace types they are dropped without a log entry.
                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.INFO, "", repositoryException);
                }
            }
            // else ignore this error
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "Unexpected Exception from getNodeByUUID() ",
                        e);
            }
        }

        if (node != null)
        {
            contains = true;
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("contains: Contains for uuid: " + uuid + "=" + contains);
        }

        return contains;
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param workspace
     *            the workspace to get the object from
     * @param identity
     *            the unique id string for the object
     * 
     * @return Object the object that matches the Id passed in
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object get(Workspace workspace, Identity identity)
            throws RepositoryRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("get: Attempting to retrieve object for Identity: "
                    + identity);
        }

        // this is the id of the object
        return getByUUID(workspace, identity.getID());
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param workspace
     *            the workspace to get the object from
     * @param uuid
     *            the unique id string for this object
     * 
     * @return Object the object that matches the Id passed in
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object get(Workspace workspace, String uuid)
            throws RepositoryRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("get: Attempting to retrieve object for uuid: " + uuid);
        }
        return getByUUID(workspace, uuid);
    }
    /**
     * This method gets the actual object that matches the Id passed in.
     *
     * @param workspace
     *            the workspace to get the object from
     * @param uuid
     *            the unique id string for this object
     *
     * @return Object the object that matches the Id passed in
     *
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object getLazy(Workspace workspace, String uuid)
            throws RepositoryRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getLazy: Attempting to retrieve object for uuid: " + uuid);
        }
        return getByUUID(workspace, uuid, Mode.LAZY);
    }

    /**
     * Method to retrieve a Node based on the ID supplied. This is a cheaper
     * method than getByUUID() as It doesn't require a transform of the retrieved
     * node. It is intended to be used by operations EG "move" "copy" etc, which
     * deal with the Nodes only. Returning Nodes is much more performance
     * efficient than returning Controllables and should be used when possible.
     * 
     * @param workspace
     *            the workspace to retrieve the node from
     * @param uuid
     *            the unique ident for the Node to be retrieved.
     * 
     * @return Node - a JCR Node representing the Content Item identified by
     *         "uuid" parameter.
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     * @throws ItemNotFoundException
     *             if we can't find a node for the uuid.
     *  
     */
    public Node getNodeByUUID(Workspace workspace, String uuid)
            throws ItemNotFoundException, javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getNodeByUUID: Getting Node for UUID = '" + uuid
                    + "'");
        }

        return workspace.getNodeByUuid(uuid);

    }

    /**
     * Method to retrieve a Node based on the ID supplied. This is a cheaper
     * method than getByUUID() as It doesn't require a transform of the retrieved
     * node. It is intended to be used by operations EG "move" "copy" etc, which
     * deal with the Nodes only. Returning Nodes is much more performance
     * efficient than returning Controllables and should be used when possible.
     *
     * @param workspace
     *            the workspace to retrieve the node from
     * @param uuid
     *            the unique ident for the Node to be retrieved.
     * @param modes
     *             whether to retrieve the node in priviledged or lazy mode
     *
     * @return Node - a JCR Node representing the Content Item identified by
     *         "uuid" parameter.
     *
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     * @throws ItemNotFoundException
     *             if we can't find a node for the uuid.
     *
     */
    public Node getNodeByUUID(Workspace workspace, String uuid, Mode... modes)
            throws ItemNotFoundException, javax.jcr.RepositoryException
    {
        // The privileged flag decides only how the node is fetched. A lazy flag has no effect on
        // the fetch.
        if (Mode.isPrivileged(modes))
        {
            return getNodeByUUIDAsPrivileged(workspace, uuid);
        }

        return getNodeByUUID(workspace, uuid);

    }

    /**
     * Method to retrieve a list of Nodes based on an array of IDs supplied.
     * 
     * @param workspace
     *            the workspace to retrieve the node from
     * @param 
     *            uuids is a String Array of UUIDs to be retrieved.
     * 
     * @return Iterator - Iterator of Nodes
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     */
    public Iterator getNodesByUUID(Workspace workspace, String[] uuids)
            throws ItemNotFoundException, javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getNodesByUUID: Getting Nodes for UUIDs = '"
                    + Arrays.asList(uuids) + "'");
        }

        // The workspace must be the com.ibm.icm.jcr implementation; a plain JCR workspace fails
        // this cast with ClassCastException.
        return ((com.ibm.icm.jcr.Workspace) workspace).getNodesByUuid(uuids);

    }

    /**
     * Method to retrieve a Node based on the ID supplied This method does no
     * checks on workspace. USE WITH CAUTION.
     * 
     * @param uuid
     *            the unique ident for the Node to be retrieved.
     * 
     * @return Node a JCR Node that matches the uuid parameter.
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     *  
     */
    public Node getNodeByUUID(String uuid) throws javax.jcr.RepositoryException
    {
        // Uses whatever workspace the workspace manager returns at call time, not one chosen by
        // the caller.
        return getNodeByUUID(
                ServiceLayerManager.getWorkspaceManager().getWorkspace(), uuid);
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param uuid
     *            the unique id string for this object
     * @param p_modes
     *            whether to retrieve the node in priviledged or lazy mode
     * 
     * @return Object the object that matches the Id passed in
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object getByUUID(Workspace workspace, final String uuid, Mode... p_modes)
            throws RepositoryRetrievalException
    {
        boolean isDebug = s_log.isLoggable(Level.FINER);
        long start = (isDebug) ? 0 : 0;
        long total = (isDebug) ? 0 : 0;
        Object object = null;

        if (isDebug)
        {
            s_log.finer("getByUUID: Getting object with UUID = '" + uuid + "'");
            start = System.currentTimeMillis();
        }

        Node node = null;
        try
        {
            node = getNodeByUUID(workspace, uuid, p_modes);
        }
        catch (ItemNotFoundException e)
        {
            // A missing item returns null rather than throwing, while a node that comes back null
            // throws below, so callers must handle both. This catch must stay ahead of the
            // RepositoryException one, because in JCR ItemNotFoundException extends
            // RepositoryException.
            return null;
        }
        catch (javax.jcr.RepositoryException e)
        {
            Throwable t = e;
            // Access denial is passed on as an AuthorisationException for this UUID, set as the
            // cause. Other repository errors are also logged at SEVERE without the exception.
            if (e instanceof com.ibm.icm.jcr.access.AccessDeniedException)
            {
                t = new AuthorisationException(SecurityUtils
                        .getCachedAccessContext(1), uuid, e.getMessage());
            }
            else
            {
                s_log.log(Level.SEVERE, "REPOS_OBJECT_NOT_FOUND");
            }
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "REPOS_OBJECT_NOT_FOUND", e);
            }
            throw new RepositoryRetrievalException(ResourceBundleUtils
                    .getString(
                            "com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_OBJECT_NOT_FOUND"), t);
        }

        if (isDebug)
        {
            total = System.currentTimeMillis();
            s_log.finest("getByUUID: Node retrieval took " + (total - start)
                    + " milliseconds");
        }
        if (node == null)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log
                        .fine("getByUUID: Object for node with UUID = '" + uuid
                                + "' returned as null.");
            }
            throw new RepositoryRetrievalException(ResourceBundleUtils
                    .getFormattedString(
                            "com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_OBJECT_RETURNED_AS_NULL_1", new Object[]
                            {
                                uuid
                            }));
        }
        // the node is not null, so try to transform it into an object
        final Node n = node;
        // In privileged mode both the node fetch and the transform run privileged.
        if (Mode.isPrivileged(p_modes))
        {
            try
            {
                object = WCMServiceManager
                        .getService(PACService.class)
                        .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                        {

                            public Object run() throws Exception
                            {
                                return DataLayerManager.getTransformerUtils()
                                        .transformNode(n, Mode.isLazy(p_modes));
                            }
                        });
            }
            catch (MemberNotFoundException e)
            {
                // Either failure leaves object null, so the method returns null, the same as for a
                // missing item.
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (SelmevioException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }
        else
        {
            // Mode.isLazy chooses between a lazy and a full transform.
            object = DataLayerManager.getTransformerUtils().transformNode(
                    node, Mode.isLazy(p_modes));
        }
        return object;
    }

    /**
     * Method to retrieve a Node based on the ID supplied. This is a cheaper
     * method than getByUUID() as It doesn't require a transform of the retrieved
     * node. It is intended to be used by operations EG "move" "copy" etc, which
     * deal with the Nodes only. Returning Nodes is much more performance
     * efficient than returning Controllables and should be used when possible.
     * 
     * @param workspace
     *            the workspace to retrieve the node from
     * @param uuid
     *            the unique ident for the Node to be retrieved.
     * 
     * @return Node - a JCR Node representing the Content Item identified by
     *         "uuid" parameter.
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     *  
     */
    private Node getNodeByUUIDAsPrivileged(final Workspace p_workspace,
            final String p_uuid) throws javax.jcr.RepositoryException
    {
        Node node = null;

        try
        {
            node = WCMServiceManager
                    .getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Node>()
                    {

                        public Node run() throws Exception
                        {
                            return getNodeByUUID(p_workspace, p_uuid);
                        }
                    });
        }
        catch (MemberNotFoundException e)
        {
            // A MemberNotFoundException is logged and null is returned. getByUUID then throws with
            // REPOS_OBJECT_RETURNED_AS_NULL_1.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            // Unwrapping returns the original JCR exception. An ItemNotFoundException raised
            // inside the privileged call still reaches getByUUID as such and becomes a null result
            // there.
            if (e.getCause() instanceof javax.jcr.RepositoryException)
            {
                throw (javax.jcr.RepositoryException) e.getCause();
            }
            else
            {
                throw new javax.jcr.RepositoryException(e);
            }
        }

        return node;

    }

    /**
     * Method to retrieve a Node based on the Absolute Path supplied. This is a
     * cheaper method than getByUUID() as It doesn't require a transform of the
     * retrieved node.
     * 
     * @param workspace
     *            the workspace to retrieve the node from
     * @param absPath
     *            the absolute path of the Node to be retrieved
     * 
     * @return Node - a JCR Node representing the Content Item identified by
     *         "absPath" parameter.
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     */
    public Node getNodeByAbsPath(Workspace workspace, String absPath)
            throws javax.jcr.RepositoryException
    {
        return getNodeByAbsPath(workspace, absPath, null);
    }

    /**
     * Method to retrieve a Node based on the Absolute Path supplied. This is a
     * cheaper method than getByUUID() as It doesn't require a transform of the
     * retrieved node.
     * 
     * @param workspace
     *            the workspace to retrieve the node from
     * @param absPath
     *            the absolute path of the Node to be retrieved
     * @param p_parameters
     *            parameter map
     * 
     * @return Node - a JCR Node representing the Content Item identified by
     *         "absPath" parameter.
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     */
    public Node getNodeByAbsPath(Workspace workspace, String absPath, Map p_parameters)
            throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getNodeByAbsPath: Getting Nodes for path = '"
                    + absPath + "'");
        }

        // Same cast as above. p_parameters is passed on as is, null included.
        return ((com.ibm.icm.jcr.Workspace) workspace).getNodeByAbsPath(
                absPath, p_parameters);

    }

    /**
     * Method to retrieve a list of Nodes based on an array of Abs Paths
     * supplied.
     * 
     * @param workspace
     *            the workspace to retrieve from
     * @param absPaths
     *            a String Array of Abs Paths to be retrieved.
     * 
     * @return Iterator - Iterator of Nodes
     * 
     * @throws RepositoryException
     *             if a Repos error happens during retrieval of the node
     */
    public Iterator<Node> getNodesByAbsPath(Workspace workspace, String[] absPaths)
            throws javax.jcr.RepositoryException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getNodesByAbsPath: Getting Nodes for paths = '"
                    + Arrays.asList(absPaths) + "'");
        }

        // Same cast as above; the workspace must be the com.ibm.icm.jcr implementation.
        return ((com.ibm.icm.jcr.Workspace) workspace)
                .getNodesByAbsPath(absPaths);

    }

    /**
     * This describes how to explode a given object type and persist it to the
     * object data store (e.g. a JCR node).
     * 
     * @param p_obj
     *            the object to explode and persist
     * @param p_objNode
     *            the node to explode the object onto.
     * 
     * @throws RepositoryException
     *             if an error occurs while attempting to retrieve or store the
     *             object.
     */
    public void explode(final Object p_obj, final Node p_objNode)
            throws javax.jcr.RepositoryException
    {
        // The transformer runs as admin, so writing the node does not depend on the caller's
        // permissions.
        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedAdminExceptionAction<Object>()
                    {
                        public Object runAsAdmin() throws Exception
                        {
                            long startTime = 0;
                            long totalTime = 0;
                            boolean isFinest = s_log.isLoggable(Level.FINEST);
                            if (s_log.isLoggable(Level.FINER) && p_obj != null
                                    && p_objNode != null)
                            {
                                s_log.finer("explode: Exploding object of type "
                                        + p_obj.getClass() + " into node="
                                        + p_objNode.getName());
                                if (p_objNode.getWorkspace() != null)
                                {
                                    s_log.finer("...into workspace="
                                            + p_objNode.getWorkspace().getName());
                                }
                            }

                            // p_obj must not be null. A class without a transformer is skipped
                            // without error and the node is left untouched.
                            if (TransformerFactory.hasTransformer(p_obj
                                    .getClass()))
                            {
                                ObjectTransformer transformer = TransformerFactory
                                        .getTransformer(p_obj.getClass());
                                if (isFinest)
                                {
                                    s_log.finest("explode: Transformer class is "
                                            + transformer.getClass().getName());
                                    startTime = System.currentTimeMillis();
                                }

                                Node objNode = transformer.explode(p_objNode, p_obj);
                                // A null result from the transformer is reported as
                                // RepositoryException.
                                if (objNode == null)
                                {
                                    throw new javax.jcr.RepositoryException(
                                            "Error exploding node");
                                }
                                if (isFinest)
                                {
                                    totalTime = System.currentTimeMillis();
                                    s_log
                                            .finest("explode: Object explosion took "
                                                    + (totalTime - startTime)
                                                    + " milliseconds");
                                }
                            }
                            // if we can't explode to that object, it isn't an
                            // error.
                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            // RepositoryExceptions raised inside the admin call are unwrapped to match this
            // method's signature. Anything else is wrapped, with the original kept as cause.
            if (e.getCause() instanceof javax.jcr.RepositoryException)
            {
                throw (javax.jcr.RepositoryException) e.getCause();
            }
            else
            {
                s_log.warning("Exception caught does not match Method Signature, wrapping in javax.jcr.RepositoryException");
                throw new javax.jcr.RepositoryException(e.getMessage(), e);
            }
        }
    }

    /**
     * This removes an object. It checks to see that the object exists by Id.
     * 
     * @param workspace
     *            the workspace to delete from
     * @param identity
     *            the unique id for this object
     * 
     * @throws ReferentialIntegrityException
     */
    public void remove(Workspace workspace, Identity identity)
            throws ReferentialIntegrityException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering("RepositoryServiceImpl", "remove", identity);
        }

        // An identity that contains() reports absent is ignored and nothing is thrown. That
        // includes one the caller cannot read.
        if (contains(workspace, identity))
        {
            Node node = null;
            try
            {
                // The node is fetched a second time after contains(). If it has gone in between,
                // node stays null and only a warning is logged.
                node = getNodeByUUID(workspace, identity.getID());
            }
            catch (ItemNotFoundException e)
            {
                s_log.log(Level.WARNING,
                        "REPOS_CANT_REMOVE_NON_EXISTANT_OBJECT", e);
            }
            catch (javax.jcr.RepositoryException e)
            {
                s_log.log(Level.SEVERE, "REPOS_CANT_REMOVE_OBJECT", e);
            }

            try
            {
                if (node != null)
                {
                    String nodeName = node.getName();
                    Node parentNode = node.getParent();
                    // The node is removed through its parent and the parent saved, so the removal
                    // is persisted here rather than left for a later save.
                    parentNode.remove(nodeName);
                    parentNode.save();
                    // Render caches are cleared for the removed item and its parent, and only
                    // after the save succeeded.
                    RenderCacheUtil.clearRenderCaches(5,
                            new Object[]
                            {
                                    identity,
                                    DataLayerManager.getTransformerUtils()
                                            .implodeIdentityReference(
                                                    parentNode) });
                }
                else
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log
                                .warning(ResourceBundleUtils
                                        .getFormattedString(
                                                "com.ibm.workplace.wcm.services.repository.repository",
                                                "REPOS_OBJECT_RETURNED_AS_NULL_1",
                                                new Object[]
                                                {
                                                    identity.getID()
                                                }));
                    }
                }
            }
            catch (javax.jcr.ReferentialIntegrityException e)
            {
                // In JCR, a still-referenced node makes the save raise
                // ReferentialIntegrityException, a RepositoryException subclass. This catch must
                // stay before the general one. The error is rethrown as this service's exception,
                // while other repository errors are only logged.
                String msg = ResourceBundleUtils
                        .getFormattedString(
                                "com.ibm.workplace.wcm.services.repository.repository",
                                "REPOS_REMOVE_FAILED_REFERENTIAL_INTEGRITY_1",
                                new Object[]
                                {
                                    identity.getID()
                                });
                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.info(msg);
                }
                throw new ReferentialIntegrityException(msg);
            }
            catch (javax.jcr.RepositoryException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        if (isFiner)
        {
            s_log.exiting("RepositoryServiceImpl", "remove", identity);
        }
    }

    /**
     * Get last modified date for the corresponding node with a certain UUID
     * 
     * @param workspace
     *            the workspace to retrieve from
     * @param identity
     *            the identity of the object
     * 
     * @return the last modified date for the corresponding node
     */
    public long getLastModified(Workspace workspace, Identity identity)
    {
        return getLastModified(workspace, identity.getID(), false);
    }

    /**
     * Get last modified date for the corresponding node with a certain UUID
     * 
     * @param workspace
     *            the workspace to retrieve from
     * @param uuid
     *            the uuid of the object
     * @param p_useIcmLastModified
     *            whether to use ICM "last modified" for last modified date
     * 
     * @return the last modified date for the corresponding node
     */
    public long getLastModified(Workspace workspace, String uuid,
            boolean p_useIcmLastModified)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getLastModified: Getting last modified date for uuid: "
                    + uuid);
        }

        Node node = null;
        try
        {
            // A node that cannot be fetched only logs a warning; the result is then 0.
            node = getNodeByUUID(workspace, uuid);
        }
        catch (javax.jcr.RepositoryException e)
        {
            s_log.log(Level.WARNING, e.getMessage(), e);
        }

        return getLastModified(node, p_useIcmLastModified);
    }

    /**
     * Returns the chosen property in milliseconds since the epoch, or 0 when the node is null, the
     * property is absent or reading fails. With p_useIcmLastModified true, icm:lastModified is
     * read; otherwise jcr:lastModified.
     */
    public long getLastModified(Node node, boolean p_useIcmLastModified)
    {
        Property property = null;
        Calendar calendar = null;
        long lastModified = 0;

        try
        {
            if (node != null)
            {
                if (p_useIcmLastModified)
                {
                    // Under JCR, getProperty throws PathNotFoundException for an absent property.
                    // A node without it therefore logs at SEVERE and yields 0.
                    property = node.getProperty("icm:lastModified");
                }
                else
                {
                    property = node.getProperty("jcr:lastModified");
                }
            }
            if (property != null)
            {
                calendar = property.getDate();
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (calendar != null)
        {
            lastModified = calendar.getTimeInMillis();
        }

        return lastModified;
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param workspace
     *            the workspace to retrieve from
     * @param uuid
     *            the unique id string for this object
     * 
     * @return Object the object that matches the Id passed in
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object getByUUID(Workspace workspace, String uuid)
            throws RepositoryRetrievalException
    {
        return getByUUID(workspace, uuid, false);
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param workspace
     *            - The workspace.
     * @param uuid
     *            the unique id string for this object
     * @param isLazy
     *            if the node should be "lazily" transformed into the controlable
     *            or not
     * 
     * @return Object the object that matches the Id passed in
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object getByUUID(Workspace workspace, String uuid, boolean isLazy)
            throws RepositoryRetrievalException
    {
        return getByUUID(workspace, uuid, isLazy ? Mode.LAZY : Mode.NONE);
    }

    /**
     * This method gets the actual object that matches the Id passed in.
     * 
     * @param workspace
     *            the workspace to retrieve from
     * @param uuid
     *            the unique id string for this object
     * @param date
     *            date of the version which needs to be retrieved
     * 
     * @return Object the object that matches the Id passed in as at date of
     *         version retrieved
     * 
     * @throws RepositoryRetrievalException
     *             if an error occurs in retrieving the object
     */
    public Object getByUUID(Workspace workspace, String uuid, Date date)
            throws RepositoryRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("getByUUID: Getting object with UUID = '" + uuid + "'");
        }

        long start = 0;
        long total = 0;
        Object object = null;

        boolean isFineLog = s_log.isLoggable(Level.FINEST);
        if (isFineLog)
        {
            start = System.currentTimeMillis();
        }

        Node node = null;
        try
        {
            // Unlike the Mode overload, a missing item here throws RepositoryRetrievalException
            // instead of returning null.
            Node baseNode = getNodeByUUID(workspace, uuid);
            //get node at dated version
            Calendar calendar = Calendar.getInstance();
            // date must not be null, because Calendar.setTime throws NullPointerException for
            // null.
            calendar.setTime(date);
            // The base node must be the com.ibm.icm.jcr implementation for this cast.
            node = ((com.ibm.icm.jcr.Node) baseNode).getVersion(calendar);
        }
        catch (javax.jcr.RepositoryException e)
        {
            s_log.log(Level.SEVERE, "REPOS_OBJECT_NOT_FOUND", e);
            throw new RepositoryRetrievalException(ResourceBundleUtils
                    .getString(
                            "com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_OBJECT_NOT_FOUND"), e);
        }

        if (isFineLog)
        {
            total = System.currentTimeMillis();
            s_log.finest("Node retrieval took " + (total - start)
                    + " milliseconds");
        }

        // The dated version is always transformed in full, never lazily.
        if (node == null)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Object for node with UUID = '" + uuid
                        + "' returned as null.");
            }
            throw new RepositoryRetrievalException(ResourceBundleUtils
                    .getFormattedString(
                            "com.ibm.workplace.wcm.services.repository.repository",
                            "REPOS_OBJECT_RETURNED_AS_NULL_1", new Object[]
                            {
                                uuid
                            }));
        }
        else
        // the node is not null, so try to transform it
        // into an object
        {
            object = DataLayerManager.getTransformerUtils().transformNode(
                    node);
        }
        return object;
    }

    /**
     * <pre>
     *    This creates a new node.  The parent of this node should be 
     *    passed in.  The type of node to be created determines if this 
     *    is a folder or a content item.  The name of the node and the 
     *    result node should be passed in.  This method throws an 
     *    ItemExistsException if an item exists with the same name.  This
     *    method throws a javax.jcr.RepositoryException if this fails for 
     *    any other reason.
     * </pre>
     * 
     * @param parent
     *            the parent of the node to create
     * @param objUUID
     *            the uuid of the object to map to this node
     * @param obj
     *            the object to create a node for
     * @param namespace
     *            the namespace prefix to use for this node
     * 
     * @return node the node for this object
     * 
     * @exception javax.jcr.RepositoryException
     *                if this node cannot be created for any reason
     * @exception javax.jcr.ItemExistsException
     *                if an item with the same name already exists.
     */
    public Node createNodeForType(Node parent, String objUUID, Object obj,
            String namespace) throws javax.jcr.RepositoryException,
            ItemExistsException
    {
        // obj must not be null; only its runtime class is used.
        return createNodeForType(parent, objUUID, obj.getClass(), namespace);
    }

    /**
     * Creates a new node. The type of node to be created is determined by the
     * class. This method throws an ItemExistsException if an item exists with
     * the same name. This method throws a javax.jcr.RepositoryException if this
     * fails for any other reason.
     * 
     * @param parent the parent node
     * @param objUUID uuid
     * @param clazz the class of object
     * @param namespace the namespace prefix
     * @return a newly created node
     * @throws RepositoryException not able to create a node
     * @throws javax.jcr.ItemExistsException if an item with the same name
     *             already exists.
     */
    public Node createNodeForType(Node parent, String objUUID, Class clazz,
            String namespace) throws javax.jcr.RepositoryException,
            ItemExistsException
    {
        // The namespace prefix is lower-cased with Locale.ENGLISH before the node is created. A
        // mixed-case prefix gives the same name whatever the default locale, with no Turkish
        // dotless i.
        boolean isDebug = s_log.isLoggable(Level.FINER);
        if (isDebug)
        {
            s_log.finer("createNodeForType: Creating node for object type: "
                    + clazz.getName());
        }

        Object node = null;

        // Need to get the node type for the parent and the new node
        // so that we know how to create the new node.
        String parentType = parent.getNodeType().getName();
        String newObjType = DataLayerManager.getTransformerUtils()
                .getNodetypeForWCMClass(clazz);

        // Components are stored with the same node type as Content.
        if (Cmpnt.class.isAssignableFrom(clazz))
        {
            newObjType = DataLayerManager.getTransformerUtils()
                    .getNodetypeForWCMClass(Content.class);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("createNodeForType: Parent node type is: "
                    + parentType);
            s_log.finest("createNodeForType: New node type is: " + newObjType);
        }

        // Add the node using information about node type
        return RepositoryServiceUtils.createNode(parent, namespace
                .toLowerCase(Locale.ENGLISH), objUUID, newObjType, false);
    }

    /**
     * This method gets the default workspace used in the data zone that it is
     * created in. This will be used so that a user has a default workspace to
     * start working without having to make a decision
     * 
     * @return the default workspace
     */
    public String getDefaultWorkspaceName()
    {
        return RepositoryServiceConstants.ROOT_WORKSPACE;
    }

    /**
     * This method is used to set the access rights in the repository for a
     * particular node. This provides a simple interface to the more complex
     * PACService.
     * 
     * @param entry
     *            the permission entry that holds all access rights
     * @param node
     *            the node that needs to have a permission set on it
     * @param inheritance
     *            Security Inheritance Options specified for Node
     * @param propogation
     *            Security Propagation Options set on node
     * @param users
     *            Virtual users for creator, owner & Author
     * 
     * @throws RepositoryPermissionsException
     *             repository permissions exception
     * @throws RepositoryRetrievalException
     *             if there a repository retrieval exception
     */
    public void setNodePermissions(PermissionEntry entry, Node node,
            SecurityInheritanceOptions inheritance,
            SecurityPropagationOptions propogation,
            VirtualUserHolder users) throws RepositoryPermissionsException,
            RepositoryRetrievalException
    {
        // Delegates with p_isNew false. The node keeps its PAC owner unless it is a portal page,
        // and blocks are only rewritten when inheritance is null or an option is dirty.
        setNodePermissions(entry, node, false, inheritance,
                propogation, users);
    }

    /**
     * This method is used to set the access rights in the repository for a
     * particular node. This provides a simple interface to the more complex
     * PACService.
     * 
     * @param p_permissionEntry
     *            the permission entry that holds all access rights
     * @param p_node
     *            the node that needs to have a permission set on it
     * @param p_isNew
     *            whether the node is new node
     * @param p_toInherit
     *            Security Inheritance Options specified for Node
     * @param p_toPropagate
     *            Security Propagation Options set on node
     * @param p_virtualUsers
     *            Virtual users for creator, owner & Author
     * 
     * @throws RepositoryPermissionsException
     *             repository permissions exception
     * @throws RepositoryRetrievalException
     *             if there a repository retrieval exception
     */
    public void setNodePermissions(final PermissionEntry p_permissionEntry,
            final Node p_node, final boolean p_isNew,
            final SecurityInheritanceOptions p_toInherit,
            final SecurityPropagationOptions p_toPropagate,
            final VirtualUserHolder p_virtualUsers)
            throws RepositoryPermissionsException, RepositoryRetrievalException
    {
        // Every PAC update below, including the per-role calls, runs privileged.
        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {
                        public Object run() throws Exception
                        {
                            if (s_log.isLoggable(Level.FINER))
                            {
                                s_log
                                        .entering(
                                                RepositoryServiceImpl.class
                                                        .getName(),
                                                "setNodePermissions(PermissionEntry, Node, boolean, SecurityInheritanceOptions,VirtualUserHolder)",
                                                new Object[]
                                                {
                                                        p_permissionEntry,
                                                        p_node, new Boolean(
                                                                p_isNew),
                                                        p_toInherit,
                                                        p_toPropagate,
                                                        p_virtualUsers });
                            }

                            String nodeType = p_node.getNodeType().getName();

                            try
                            {
                                // Inheritance and propagation blocks are written only when
                                // something may have changed: no inheritance options given, either
                                // option object marked dirty, or a new node. An unchanged existing
                                // node skips this PAC call.
                                if ((p_toInherit == null)
                                        || (p_toInherit.isDirty())
                                        || ((p_toPropagate != null) && p_toPropagate
                                                .isDirty()) || p_isNew)
                                {
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log
                                                .finest("About to execute WCMServiceManager.getService(PACService.class).allowInheritance()");
                                    }

                                    WCMServiceManager
                                            .getService(PACService.class)
                                            .setPermissionBlocks(p_node
                                                    .getUUID(), p_toInherit,
                                                    p_toPropagate);
                                }

                                // A portal page is a site area whose classification property
                                // equals Classification.PORTAL_PAGE. Only such nodes get a PAC
                                // owner taken from the virtual users.
                                boolean isPortalPage = p_node
                                        .hasProperty("ibmcontentwcm:classification")
                                        && "ibmcontentwcm:siteArea"
                                                .equals(nodeType)
                                        && Classification.PORTAL_PAGE
                                                .toString()
                                                .equals(
                                                        p_node
                                                                .getProperty("ibmcontentwcm:classification")
                                                                .getString());

                                if (isPortalPage)
                                {
                                    Collection ownerUsers = p_virtualUsers
                                            .getOwners();

                                    // An empty owner collection clears the PAC owner. With several
                                    // owners only the first one returned by the collection's
                                    // iterator is used, so the choice follows that collection's
                                    // iteration order.
                                    if (ownerUsers.isEmpty())
                                    {
                                        if (s_log.isLoggable(Level.FINEST))
                                        {
                                            s_log
                                                    .finest("Clearing PAC owner for portal page: "
                                                            + p_node.getUUID());
                                        }

                                        WCMServiceManager
                                                .getService(PACService.class)
                                                .clearOwner(p_node.getUUID());
                                    }
                                    else
                                    {
                                        // Set the owner for the node
                                        PrincipalInformation pi = (PrincipalInformation) ownerUsers
                                                .iterator().next();
                                        ACPrincipal owner = WCMServiceManager
                                                .getService(PACService.class)
                                                .getACPrincipal(pi);

                                        if (s_log.isLoggable(Level.FINEST))
                                        {
                                            s_log
                                                    .finest("Setting PAC owner for portal page: "
                                                            + p_node.getUUID()
                                                            + ", to " + owner);
                                        }

                                        WCMServiceManager
                                                .getService(PACService.class)
                                                .setOwner(p_node.getUUID(),
                                                        owner);
                                    }
                                }
                                else if (p_isNew)
                                {
                                    // Any other new item starts with no PAC owner. Existing
                                    // non-portal items keep whatever owner they already had.
                                    if (s_log.isLoggable(Level.FINEST))
                                    {
                                        s_log
                                                .finest("Clearing PAC owner for non-portal page controllable: "
                                                        + p_node.getUUID());
                                    }

                                    WCMServiceManager
                                            .getService(PACService.class)
                                            .clearOwner(p_node.getUUID());
                                }
                            }
                            catch (RepositoryException e)
                            {
                                s_log
                                        .warning("Error: Couldn't set permissions:  syndication enabled"
                                                + (WCMServiceManager
                                                        .getService(ContentService.class)
                                                        .isSyndicationModeEnabled()));

                                // A missing AC resource is tolerated only in syndication mode,
                                // where the log text says the users may not exist on the
                                // subscriber. Any other cause, or the same cause outside
                                // syndication mode, ends in RepositoryPermissionsException.
                                if (!(e.getCause() instanceof ACResourceNotFoundException)
                                        || !WCMServiceManager
                                                .getService(ContentService.class)
                                                .isSyndicationModeEnabled())
                                {
                                    throw new RepositoryPermissionsException(
                                            "Exception occured while setting node permissions",
                                            e);
                                }
                                else
                                {
                                    /* ignore */
                                    s_log
                                            .warning("Could not set permissions as the user(s) dont exist on the subscriber");
                                }
                            }

                            // Get permissions and set them from highest to
                            // lowest
                            boolean isSiteOrWebCategory = ("ibmcontentwcm:siteArea"
                                    .equals(nodeType) || "ibmcontentwcm:webCategory"
                                    .equals(nodeType));
                            // For item types other than site areas and web categories, each lower
                            // role drops principals already granted a higher one, in the order
                            // manager, editor, contributor, user. A principal listed as both
                            // manager and user gets manager access only. Site areas and web
                            // categories get every role exactly as listed.
                            Set higherLevelAccess = new HashSet();
                            // Manager Access
                            Set manager = p_permissionEntry.getManagerAccess();
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "manager access: " + manager);
                            }
                            setJCRPermissions(manager, p_node.getUUID(),
                                    MANAGER_ACCESS, p_isNew, p_virtualUsers);
                            // Editor Access
                            Set editor = p_permissionEntry.getEditorAccess();
                            if (!isSiteOrWebCategory)
                            {
                                higherLevelAccess.addAll(manager);
                                editor.removeAll(higherLevelAccess);
                            }
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "editor access: " + editor);
                            }
                            setJCRPermissions(editor, p_node.getUUID(),
                                    EDITOR_ACCESS, p_isNew, p_virtualUsers);
                            // Contributor Access
                            Set contributor = p_permissionEntry
                                    .getContributorAccess();
                            // higherLevelAccess now holds the manager and editor principals, so
                            // contributor access drops both.
                            if (!isSiteOrWebCategory)
                            {
                                higherLevelAccess.addAll(editor);
                                contributor.removeAll(higherLevelAccess);
                            }
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "contributor access: " + contributor);
                            }
                            setJCRPermissions(contributor, p_node.getUUID(),
                                    CONTRIBUTOR_ACCESS, p_isNew, p_virtualUsers);
                            // User Access
                            Set user = p_permissionEntry.getUserAccess();
                            // higherLevelAccess now also holds the contributors, so user access
                            // drops everyone in the three higher roles.
                            if (!isSiteOrWebCategory)
                            {
                                higherLevelAccess.addAll(contributor);
                                user.removeAll(higherLevelAccess);
                            }
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving user "
                                        + "access: " + user);
                            }
                            setJCRPermissions(user, p_node.getUUID(),
                                    USER_ACCESS, p_isNew, p_virtualUsers);

                            // Priviledged User access doesn't need precedence
                            // check since it is not additive.
                            // Priviledged User category
                            Set privilegedUser = p_permissionEntry
                                    .getPrivilegedUserAccess();
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "privileged user access: "
                                        + privilegedUser);
                            }
                            setJCRPermissions(privilegedUser, p_node.getUUID(),
                                    PRIVILEDGED_USER_ACCESS, p_isNew,
                                    p_virtualUsers);

                            // Markup Editor access doesn't need precedence
                            // check since it is not additive.
                            // Markup Editor category
                            Set markupEditor = p_permissionEntry
                                    .getMarkupEditorAccess();
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "markup editor access: "
                                        + markupEditor);
                            }
                            setJCRPermissions(markupEditor, p_node.getUUID(),
                                    MARKUP_EDITOR_ACCESS, p_isNew, p_virtualUsers);

                            // Security Admin access category
                            Set securityAdmin = p_permissionEntry
                                    .getSecurityAdminAccess();
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "security administrator access: "
                                        + securityAdmin);
                            }
                            // Like the privileged user and markup editor roles, security admin and
                            // administrator are set as listed. Principals held in other roles are
                            // not removed, so one principal can sit in several of these at once.
                            setJCRPermissions(securityAdmin, p_node.getUUID(),
                                    SECURITY_ADMIN_ACCESS, p_isNew, p_virtualUsers);

                            // Admin access category
                            Set administrator = p_permissionEntry
                                    .getAdministratorAccess();
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "For node: {"
                                        + p_node.getName() + " - "
                                        + p_node.getUUID() + "} giving "
                                        + "administrator access: "
                                        + administrator);
                            }
                            setJCRPermissions(administrator, p_node.getUUID(),
                                    ADMINISTRATOR, p_isNew, p_virtualUsers);

                            if (s_log.isLoggable(Level.FINER))
                            {
                                s_log
                                        .exiting(
                                                RepositoryServiceImpl.class
                                                        .getName(),
                                                "setNodePermissions(PermissionEntry, Node, boolean, SecurityInheritanceOptions,VirtualUserHolder)");
                            }

                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            for (Throwable t = e; t != null; t = t.getCause())
            {
                if (t instanceof RepositoryPermissionsException)
                {
                    throw (RepositoryPermissionsException) t;
                }
            }
        }

    }

    /**
     * Sets the JCR Permissions for a node
     * 
     * @param principalInfos
     *            the set of PrincipalInformation objects to assign to the node
     * @param uuid
     *            the node to set permissions on
     * @param permission
     *            the permission to set for the node
     * @param isNew
     *            whether the node is new or not
     * @param p_virtualUsers
     *            holder of virtual users
     * 
     * @throws RepositoryPermissionsException
     *             repository permissions exception
     */
    private void setJCRPermissions(final Set<PrincipalInformation> p_principalInfos,
            final String p_uuid, final ActionSetI p_permission,
            final boolean p_isNew, final VirtualUserHolder p_virtualUsers)
            throws RepositoryPermissionsException
    {
        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {
                        public Object run() throws Exception
                        {
                            Collection<PrincipalInformation> prinInfos;
                            // prins is a set, so a principal reached through several entries is
                            // passed once. For example, one listed directly and also reached
                            // through the author virtual user.
                            HashSet<ACPrincipal> prins = new HashSet<ACPrincipal>(
                                    p_principalInfos.size());

                            for (PrincipalInformation pi : p_principalInfos)
                            {
                                Collection<ACPrincipal> translatedPrincipals = null;

                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.log(Level.FINE,
                                            "setJCRPermissions: Checking if principal is virtual - "
                                                    + pi + " for " + p_uuid);
                                }
                                // Check for translate virtual user to acutal
                                // users
                                if (pi instanceof AuthorPrincipalInformation
                                        || pi instanceof OwnerPrincipalInformation
                                        || pi instanceof CreatorPrincipalInformation)
                                {
                                    if (p_virtualUsers != null)
                                    {
                                        // Virtual principals are resolved by distinguished name,
                                        // not by subclass. author_user maps to the holder's
                                        // authors, owner_user to its owners and creator_user to
                                        // its creators.
                                        if (pi
                                                .getDistinguishedName()
                                                .equals("author_user"))
                                        {
                                            prinInfos = p_virtualUsers.getAuthors();
                                        }
                                        else if (pi
                                                .getDistinguishedName()
                                                .equals("owner_user"))
                                        {
                                            prinInfos = p_virtualUsers.getOwners();
                                        }
                                        else if (pi
                                                .getDistinguishedName()
                                                .equals("creator_user"))
                                        {
                                            prinInfos = p_virtualUsers.getCreators();
                                        }
                                        else
                                        {
                                            // A virtual principal type with any other name
                                            // resolves to nobody.
                                            prinInfos = null;
                                        }
                                    }
                                    else
                                    {
                                        // Without a holder, virtual principals cannot be resolved
                                        // and add no members.
                                        prinInfos = null;
                                    }

                                    if (prinInfos != null)
                                    {
                                        translatedPrincipals = WCMServiceManager
                                                .getService(PACService.class)
                                                .convertPrincipalInformationsToACPrincipals(
                                                        prinInfos);
                                    }
                                    else
                                    {
                                        // Couldn't translate the virtual user
                                        // any further which means an invalid
                                        // set of PrincipalInformations.
                                        if (s_log.isLoggable(Level.FINE))
                                        {
                                            s_log
                                                    .log(Level.FINE,
                                                            "setJCRPermissions: Unable to translate virtual user to real users - "
                                                                    + pi);
                                            s_log
                                                    .log(Level.FINE,
                                                            "setJCRPermissions: Virtuals users holder - "
                                                                    + p_virtualUsers);
                                        }
                                        // An unresolvable virtual principal adds nobody instead of
                                        // failing the whole role update.
                                        translatedPrincipals = Collections.emptyList();
                                    }
                                }
                                else
                                {
                                    translatedPrincipals = WCMServiceManager
                                            .getService(PACService.class)
                                            .getACPrincipals(pi);
                                }

                                if (!translatedPrincipals.isEmpty())
                                {
                                    prins.addAll(translatedPrincipals);
                                }
                            }

                            // setNodeRoleMembers receives the combined set for this one role, even
                            // when that set is empty. p_isNew is passed on unchanged.
                            try
                            {
                                WCMServiceManager
                                        .getService(PACService.class)
                                        .setNodeRoleMembers(p_uuid,
                                                p_permission, prins, p_isNew);
                            }
                            catch (RepositoryException e)
                            {
                                throw new RepositoryPermissionsException(e);
                            }
                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            for (Throwable t = e; t != null; t = t.getCause())
            {
                if (t instanceof RepositoryPermissionsException)
                {
                    throw (RepositoryPermissionsException) t;
                }
            }
        }

    }

    /**
     * Determines if a list of path components point to items that actually
     * exist If the item does not exist, an ItemNotFound exception is thrown
     * indicating at which path component this check failed.
     * 
     * @param workspace
     *            the workspace to check
     * @param path
     *            list of path elements
     * 
     * @throws AuthorisationException
     *             authorisation exception
     * @throws ItemNotFoundException
     *             item not found exception
     */
    public void checkItemsOnPath(Workspace workspace, List<String> path)
            throws AuthorisationException,
            com.ibm.workplace.wcm.services.content.ItemNotFoundException
    {
        // A path with one element leaves the loop below with nothing to check.
        StringBuilder pathStr = new StringBuilder();
        Exception ex = null;

        // Fetch Site path
        Library library = LibraryServiceUtils.getLibraryForPath(workspace,
                path);
        // path.get(0) selects the library, whose site area folder path starts pathStr. For path
        // [lib, A, b] the checked paths are <site folder>/a and then <site folder>/a/b.
        library.getAbsFolderPathForType(pathStr, SiteArea.class);

        pathStr.append('/');
        // Skip 1st element since we already got it
        for (int i = 1; i < path.size(); i++)
        {
            // Names are lower-cased with Locale.ENGLISH so matching does not depend on the default
            // locale.
            pathStr.append(path.get(i).toLowerCase(Locale.ENGLISH));

            String base = pathStr.toString();

            // Make sure the base of this path exists
            try
            {
                getNodeByAbsPath(workspace, base);
            }
            catch (ItemNotFoundException e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.fine("CheckItemsOnPath: Item not found exception "
                            + "for path: " + base);
                }
                // The walk stops at the first missing prefix; deeper prefixes are not checked.
                ex = e;
                break;
            }
            catch (javax.jcr.access.AccessDeniedException e)
            {
                // In JCR, AccessDeniedException is a RepositoryException subclass, so this catch
                // must stay before the general one. Denial is reported at once for the prefix
                // reached, with no access context.
                throw new AuthorisationException(null, base);
            }
            catch (javax.jcr.RepositoryException e)
            {
                ex = e;
                break;
            }

            pathStr.append('/');
        }

        if (ex != null)
        {
            // Only the cause of the caught exception is wrapped, and that cause may be null.
            throw new com.ibm.workplace.wcm.services.content.ItemNotFoundException(ex
                    .getCause());
        }
    }

    /**
     * Build the temporary working export directory path.
     * Formed from the configured location with appended time stamp.
     * 
     * @param timestamp long of time stamp
     * @return String of the working temp export directory complete path
     */    
    private String getExportTmpDirectory(long timestamp){
        String dir = WCMConfig.getString(
                EXPORT_LIBRARY_TMP_DIR,
                DEFAULT_EXPORT_DIR);
        
        // The timestamp is appended with no separator. A configured /tmp/export and timestamp
        // 12345 give /tmp/export12345.
        return (dir + timestamp);        
    }
    
    /**
     * Exports a set of libraries (specified by path) to a stream.
     * 
     * @param workspace
     *            the workspace to export from
     * @param exportPaths
     *            an array of paths to libraries for export
     * @param exportStream
     *            the stream to write the serialized data to
     * 
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    public void exportToStream(final Workspace workspace,
            final String[] exportPaths, final OutputStream exportStream)
            throws SerializationException
    {
        // build export into a temp area of the file system.  This loc.
        // is configurable and the contents of the area will be zipped
        // for exporting.
        
        //the folder for the export to the file system 
        //has the time stamp as part of the folder name
        long timeStamp = System.currentTimeMillis();
        // Items are written to the working area, zipped into exportStream, and both folders are
        // then deleted in finally, also on failure.
        String workingArea = getExportTmpDirectory(timeStamp);

        File exportedItemsDir = new File(workingArea);
        File systemTempDir = null;
        try
        {
            systemTempDir = createTempSystemSubFolder(String.valueOf(timeStamp));
            exportToFolder(workspace, exportPaths, workingArea,
                    systemTempDir, 
                    RepositoryServiceUtils.getExportItemVisitors(),
                    RepositoryServiceUtils.getExportNodeSelector());
            ZipUtils.compressFolderToOutputStream(new File(workingArea),
                    exportStream);
            // The stream is flushed but left open; closing it is up to the caller.
            exportStream.flush();
        }
        catch (SerializationException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
            
        }
        catch (IOException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
        finally
        {
            if (exportedItemsDir.exists())
            {
                FileUtils.deleteDir(exportedItemsDir);
            }

            if (systemTempDir != null && systemTempDir.exists())
            {
                FileUtils.deleteDir(systemTempDir);
            }
        }
    }

    /**
     * Imports a serialized libraries from a compressed stream.
     * 
     * @param p_containingNode
     *            the parent Node where the imported libraries are to be stored.
     *            Typically this will be the root folder in a workspace.
     * @param p_inputStream
     *            the stream to import from
     * @param p_injectedVisitor
     *            the visitor to set in the import process pipeline.
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void importFromStream(final Node p_containingNode,
            final InputStream p_inputStream,
            final ChainableItemVisitor p_injectedVisitor)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {
            s_log.entering("RepositoryServiceImpl", "exportToFolder",
                    new Object[]
                    {
                            p_containingNode, p_inputStream, p_injectedVisitor });
        }

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {

                        public Object run() throws Exception
                        {
                            // Each import unzips into its own folder under the system temp
                            // directory, named with the current millisecond count. The folder is
                            // deleted in finally.
                            String systemDir = PlutoConstants.PROP_TMP_SYSTEM_DIR
                                    + File.separator
                                    + RepositoryServiceConstants.TEMP_FILE_PATH
                                    + System.currentTimeMillis();
                            File temp = new File(systemDir);

                            if (!temp.exists())
                            {
                                // create temp working directory
                                boolean dirCreated = temp.mkdirs();
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log
                                            .log(Level.FINE,
                                                    "importFromStream: created dir = "
                                                            + dirCreated
                                                            + ", temp = "
                                                            + temp.getPath());
                                }
                            }
                            try
                            {
                                ZipUtils.explodeZipInputStreamToFolder(
                                        p_inputStream, temp);
                                // importFromFolder clears MissedAbsPathCache when it finishes, on
                                // success and on failure.
                                importFromFolder(p_containingNode, systemDir,
                                        p_injectedVisitor);
                            }
                            catch (SerializationException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            catch (IOException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            finally
                            {
                                if (temp.exists())
                                {
                                    FileUtils.deleteDir(temp);
                                }
                            }
                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }

        if (isFiner)
        {
            s_log.exiting("RepositoryServiceImpl", "exportToFolder");
        }
    }

    /**
     * Exports a set of paths to the specified folder.
     * 
     * @param workspace
     *            the workspace to export from
     * @param exportUUIDs
     *            an array of paths to be exported
     * @param folderPath
     *            the folder to export the files to
     * @param systemTempDir
     *            an system temp directory
     * @param itemVisitor
     *            the visitor to set in the export process pipeline.
     * @param nodeSelector
     *            the node selector
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    public void exportToFolder(final Workspace p_workspace,
            final String[] p_exportUUIDs, final String p_folderPath,
            final File systemTempDir,
            final ChainableItemVisitor p_itemVisitor,
            final NodeSelector p_nodeSelector) 
            throws SerializationException
    {
        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {
                        public Object run() throws Exception
                        {
                            boolean isFiner = s_log.isLoggable(Level.FINER);
                            if (isFiner)
                            {
                                s_log.entering("RepositoryServiceImpl",
                                        "exportToFolder", p_folderPath);
                            }
                            
                            ChainableItemVisitor itemVisitor = null;
                            Map params;
                            Node rootNode;
                            try
                            {
                                params = getExportFilterProperties(p_workspace,
                                        p_exportUUIDs, p_folderPath);
                                
                                // A null filter map is replaced by an empty one, so the selector
                                // and serializer never receive null.
                                if (params == null){
                                    params = new HashMap();
                                }
                                
                                rootNode = p_workspace.getRootNode();
                            }
                            catch (javax.jcr.RepositoryException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }

                            // The selector always starts from the workspace root. Which nodes it
                            // picks comes from params.
                            p_nodeSelector.setRootNode(rootNode);
                            p_nodeSelector.setParameters(params);

                            NodeSerializer serializer = new DefaultNodeSerializer();
                            serializer.setParameters(params);
                            DefaultBinaryValueExportVisitor visitor = new DefaultBinaryValueExportVisitor();
                            // The binary value visitor reads the serializer's own parameter map,
                            // so output-file and the other export settings reach it.
                            visitor.setParameters(serializer
                                    .getParameters());
                            itemVisitor = visitor;
                            if (p_itemVisitor != null)
                            {
                                // append the binary value visitor to the end
                                // of the supplied chain
                                ChainableItemVisitor bvev = p_itemVisitor;
                                // The supplied chain is changed in place: its last visitor gets
                                // the binary value visitor appended. Passing the same chain object
                                // to a second export appends another one after the first.
                                while (bvev.nextVisitor() != null)
                                {
                                    bvev = bvev.nextVisitor();
                                }
                                bvev.setNext(itemVisitor);
                                itemVisitor = p_itemVisitor;
                            }

                            serializer.setItemVisitor(itemVisitor);
                            ExportNodeCommand command = new ExportNodeCommandImpl();
                            command.setNodeSelector(p_nodeSelector);
                            command.setNodeSerializer(serializer);
                            command.setOutputToFile(false);
                            command.setItemVisitor(itemVisitor);
                            File dir = new File(p_folderPath);
                            command
                                    .setOutputLocation(new FileSystemExportLocation(
                                            dir));
                            if (s_log.isLoggable(Level.FINEST))
                                s_log.log(Level.FINEST, "params: " + params);
                            command.setParameters(params);
                            try
                            {
                                command.execute();
                            }
                            catch (CommandException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }

                            if (isFiner)
                            {
                                s_log.exiting("RepositoryServiceImpl",
                                        "exportToFolder", p_folderPath);
                            }
                            return null;
                        }

                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
    }

    /**
     * Exports a set of paths to the specified folder.
     * 
     * @param workspace
     *            the workspace to export from
     * @param exportUUIDs
     *            an array of paths to be exported
     * @param folderPath
     *            the folder to export the files to
     * @param systemTempDir
     *            an system temp directory
     * @param itemVisitor
     *            the visitor to set in the export process pipeline.
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    @Deprecated
    public void exportToFolder(Workspace workspace, String[] exportUUIDs,
            String folderPath, File systemTempDir, 
            ChainableItemVisitor itemVisitor) 
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering("RepositoryServiceImpl", "exportToFolder",
                    new Object[]
                    {
                            workspace, exportUUIDs, systemTempDir, itemVisitor });

        // The selector class comes from copy.node.selector and is created with its no-argument
        // constructor. Any failure, including an unset key making Class.forName fail, becomes
        // SerializationException.
        String copyNodeSelectorClassName = WCMConfig
                .getString("copy.node.selector");

        NodeSelector ns = null;
        try
        {
            ns = (NodeSelector) Class.forName(copyNodeSelectorClassName)
                    .newInstance();
        }
        catch (Exception e)
        {
            throw new SerializationException(e);
        }
        exportToFolder(workspace, exportUUIDs, folderPath, systemTempDir,
                itemVisitor, ns);
        
        if (isFiner)
            s_log.exiting("RepositoryServiceImpl", "exportToFolder");

    }    
    
    /**
     * Imports a serialized branch of the repository from a folder.
     * 
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param folderPath
     *            the folder to import the files from
     * @param visitor
     *            the visitor to set in the import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void importFromFolder(Node containingNode, String folderPath,
            ChainableItemVisitor visitor) 
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering("RepositoryServiceImpl", "importFromFolder",
                    new Object[]
                    {
                            containingNode, folderPath, visitor });

        importFromFolder(containingNode, folderPath, new ReferenceHandler(
                containingNode.getPath()), visitor);

        if (isFiner)
            s_log.exiting("RepositoryServiceImpl", "importFromFolder");

    }

    /**
     * Imports a serialized branch of the repository from a folder.
     * 
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param folderPath
     *            the folder to import the files from
     * @param refBase
     *            the relative path of a parent node in the XML that represents the containingNode.
     *            This value is used during re-hydration of references.
     * @param visitor
     *            the visitor to set in the import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void importFromFolder(Node containingNode, String folderPath,
            String refBase, ChainableItemVisitor visitor)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering("RepositoryServiceImpl", "importFromFolder",
                    new Object[]
                    {
                            containingNode, folderPath, refBase, visitor });

        importFromFolder(containingNode, folderPath, new ReferenceHandler(
                containingNode.getPath(), refBase), visitor);

        if (isFiner)
            s_log.exiting("RepositoryServiceImpl", "importFromFolder");

    }

    /**
     * Imports a serialized branch of the repository from a folder.
     * 
     * @param p_containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param p_folderPath
     *            the folder to import the files from
     * @param p_refHandler
     *            the reference handler
     * @param p_injectedVisitor
     *            the visitor to set in the import process pipeline.
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    private void importFromFolder(final Node p_containingNode,
            final String p_folderPath, final ReferenceHandler p_refHandler,
            final ChainableItemVisitor p_injectedVisitor)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "importFromFolder", new Object[]
                    {
                            p_containingNode, p_folderPath, p_refHandler,
                            p_injectedVisitor });

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedAdminExceptionAction<Object>()
                    {
                        public Object runAsAdmin() throws Exception
                        {
                            ItemVisitor firstVisitor;
                            try
                            {
                                Map params = new HashMap();
                                // The class named by IMPORT_ITEM_VISITOR_STRING is created by
                                // reflection with an empty parameter map. It must implement
                                // ChainableItemVisitor, because it is cast to one below.
                                firstVisitor = ItemVisitorFactory
                                        .create(
                                                IMPORT_ITEM_VISITOR_STRING,
                                                params);
                            }
                            catch (InstantiationException e)
                            {
                                throw new SerializationException(e);
                            }
                            catch (IllegalAccessException e)
                            {
                                throw new SerializationException(e);
                            }
                            catch (ClassNotFoundException e)
                            {
                                throw new SerializationException(e);
                            }
                            catch (javax.jcr.RepositoryException e)
                            {
                                throw new SerializationException(e);
                            }
                            catch (ClassCastException e)
                            {
                                throw new SerializationException(e);
                            }

                            // prepare the NodeContentHandler
                            DefaultNodeContentHandler contentHandler = new DefaultNodeContentHandler(
                                    p_refHandler);
                            // The injected visitor is attached after the forward reference
                            // visitor, so it is the last in the chain to see each item.
                            if (p_injectedVisitor != null)
                                ((ChainableItemVisitor) firstVisitor)
                                        .setNext(p_injectedVisitor);
                            MandatoryPropertyVisitor mandatoryPropertyVisitor = new MandatoryPropertyVisitor();
                            mandatoryPropertyVisitor
                                    .setNext(((ChainableItemVisitor) firstVisitor));
                            BinaryValueImportVisitor binaryValueImportVisitor = new BinaryValueImportVisitor();
                            // Binary values are read from the same folder the import command
                            // reads.
                            binaryValueImportVisitor.getParameters().put(
                                    "output-file", p_folderPath);
                            binaryValueImportVisitor
                                    .setNext(mandatoryPropertyVisitor);

                            // The import node visitor and the content handler share p_refHandler.
                            // References it records while nodes are created can then be resolved
                            // after execute.
                            DefaultImportNodeVisitor importNodeVisitor = new DefaultImportNodeVisitor();
                            importNodeVisitor.getParameters().put(
                                    "default.import.node.visitor.reference.handler",
                                    p_refHandler);

                            importNodeVisitor.setNext(binaryValueImportVisitor);
                            ImportItemConflictVisitor importConflictVisitor = new ImportItemConflictVisitor();
                            importConflictVisitor.setNext(importNodeVisitor);
                            // Items pass through the chain in this order: conflict check, node
                            // import, binary values, mandatory properties, the forward reference
                            // visitor, then the injected visitor if any. The chain is built from
                            // its tail backwards, so each setNext must come after its target
                            // exists.
                            contentHandler.setItemVisitor(importConflictVisitor);

                            // use batching of nodes for import
                            contentHandler
                                    .setBatchNum(WCMConfig
                                            .getInt(
                                                    "import.content.handler.batch.size",
                                                    100));

                            // The handler is linked back to the content handler before execute,
                            // since it is used while the import runs.
                            p_refHandler.setNodeContentHandler(contentHandler);

                            // Defaults used when nothing is configured: batch size 100 (above),
                            // delete source false, stop on failure 0, reporting page size 200,
                            // references.reset "true".
                            ImportStatusCommand command = new ImportStatusCommand();
                            command.setNodeContentHandler(contentHandler);
                            command.setItemVisitor(importConflictVisitor);
                            // The command runs on the containing node's workspace ticket, so the
                            // import lands in that workspace.
                            command.setTicket(p_containingNode.getWorkspace()
                                    .getTicket());
                            command
                                    .setInputLocation(new FileSystemExportLocation(
                                            new File(p_folderPath)));
                            command
                                    .setDeleteSource(WCMConfig
                                            .getBoolean(
                                                    "import.delete.source.after.import",
                                                    false));

                            command
                                    .setStopOnFailure(WCMConfig
                                            .getInt("import.stop.on.failure",
                                                    0));
                            command
                                    .setPageSize(WCMConfig
                                            .getInt(
                                                    "import.command.reporting.page.size",
                                                    200));

                            // set parameters
                            Map params = new HashMap(3);
                            params.put("order-nodes", WCMConfig
                                    .getString("order-nodes"));
                            // max-file-length is the same IMPORT_EXPORT_FILE_LENGTH value the
                            // export side writes with.
                            params.put("max-file-length",
                                    IMPORT_EXPORT_FILE_LENGTH);
                            params
                                    .put(
                                            "references.reset",
                                            WCMConfig
                                                    .getString(
                                                            "references.reset",
                                                            "true"));
                            command.setParameters(params);
                            // PAC caches for the JCR domain are invalidated before the command
                            // runs, not after it.
                            try
                            {
                                WCMServiceManager
                                        .getService(PACService.class)
                                        .invalidatePACCachesForJCRDomain();
                                
                                command.execute();

                                // fix up references and save any
                                // pending changes

                                p_refHandler
                                        .fixupReferences(p_containingNode
                                                .getWorkspace());

                                // The reference pass on p_refHandler needs every imported node in
                                // place, so it follows execute. saveFirstNode comes last so those
                                // reference changes are included in what is saved.
                                contentHandler.saveFirstNode();
                            }
                            catch (CommandException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            catch (javax.jcr.RepositoryException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            finally
                            {
                                // pathExists answers false for any path in MissedAbsPathCache
                                // without asking the repository. Entries recorded before or during
                                // the import would keep hiding the nodes it created. The cache is
                                // therefore cleared whether the import succeeds or fails.
                                MissedAbsPathCache.clear();
                            }
                            return null;
                        }
                    });
        }
        catch (SerializationException e)
        {
            // A SerializationException from the privileged call reaches the caller. Any other
            // SelmevioException is only logged.
            throw e;
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (isFiner)
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "importFromFolder", p_folderPath);
    }

    /**
     * does any processing required after import of a library.
     * 
     * @param p_library
     *            the library to be processed
     * 
     * @throws SerializationException
     *             if a failure occurs during the processing.
     */
    public void postImportLibrary(final Library p_library)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "postImportLibrary", new Object[]
                    {
                        p_library
                    });

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedAdminExceptionAction<Object>()
                    {
                        public Object runAsAdmin() throws Exception
                        {
                            UnitOfWork unitOfWork = UOWManager
                                    .createUnitOfWork();
                            unitOfWork
                                    .add(new CompositeTransactionStep()
                                    {

                                        public void execute() throws Exception
                                        {
                                            String pre = "postImportLibrary ";
                                            LibraryService libService =
                                                WCMServiceManager
                                                    .getService(LibraryService.class);
                                            String libId = p_library.getId();
                                            String libName = p_library.getName();

                                            // lazily create the project item
                                            // gatherer if the library has none
                                            String projectItemGatherer = p_library
                                            .getCapabilities().get(
                                                    "admin.project.item.gatherer");

                                            // The gatherer id is put into the capabilities before
                                            // putLibrary below, so it is stored with the library.
                                            if (projectItemGatherer == null)
                                            {
                                                if (s_log.isLoggable(
                                                        Level.FINEST))
                                                {
                                                s_log
                                                        .finest("project item gatherer does not exist for library : "
                                                                + libName
                                                                + " lazy creating the gatherer");
                                                }
                                                projectItemGatherer = IdentityGenerator.generateUID();
                                                p_library
                                                        .getCapabilities()
                                                        .put("admin.project.item.gatherer",
                                                                projectItemGatherer);

                                            }

                                            // update folder classifications
                                            if (s_log.isLoggable(Level.FINEST))
                                            {
                                                s_log.finest(pre
                                                        + "updating system folders, libraryId: "
                                                        + libId
                                                        + " name: "
                                                        + libName);
                                            }
                                            // updateFolders saves the system workspace on its own,
                                            // outside the steps of this unit of work.
                                            updateFolders(p_library);

                                            // add event log entries
                                            if (s_log.isLoggable(Level.FINEST))
                                            {
                                                s_log.finest(pre
                                                        + "notifying event log, libraryId: "
                                                        + libId
                                                        + " name: "
                                                        + libName);
                                            }
                                            try
                                            {
                                                // The event log step must be added before
                                                // super.execute() at the end of this method.
                                                addStep(UpdateEventLog
                                                        .libraryCreated(p_library));
                                                // The library is written to the system workspace
                                                // with system access, whatever the caller's
                                                // identity.
                                                libService
                                                        .putLibrary(
                                                                ServiceLayerManager
                                                                        .getWorkspaceManager()
                                                                        .getSystemWorkspace(),
                                                                AccessContext.SYSTEM_ACCESS
                                                                        .getAccessor(),
                                                                p_library,
                                                                false);
                                                // Notify the library service
                                                // that a Library has been added
                                                libService
                                                        .notifyLibraryAdded(
                                                                libId,
                                                                p_library
                                                                        .isEnabled(),
                                                                XPathUtil
                                                                        .getParentPath(p_library
                                                                                .getAbsoluteNodePath()));
                                            }
                                            catch (Exception e)
                                            {
                                                s_log
                                                        .log(
                                                                Level.SEVERE,
                                                                e.getMessage(),
                                                                e);
                                                throw new SerializationException(
                                                        e);
                                            }
                                            super.execute();
                                        }

                                        /**
                                         * Once the event logs are created, we reconstruct
                                         * the JPA event logs.
                                         */
                                        public void postExecute()
                                                throws Exception
                                        {
                                            super.postExecute();
                                            JPAEventlogReconstructor.initializeLibrary(p_library);
                                        }
                                    });

                            try
                            {
                                unitOfWork.run();
                            }
                            catch (Exception e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }

                            return null;
                        }
                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }

        if (isFiner)
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "postImportLibrary");
    }

    /**
     * updates the folder classification for the "special" folders to allow
     * them to be grouped correctly.
     * 
     * @param p_library
     *            the library to be processed
     */
    private void updateFolders(final Library p_library)
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "updateFolders", new Object[]
                    {
                        p_library
                    });

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
                    {
                        public Object runAsAdmin() throws Exception
                        {
                            try
                            {
                                Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
                                // The classification update is made without saving and then saved
                                // once through the system workspace. A failure anywhere is logged
                                // at INFO and the import carries on.
                                DomainLayerManager.getFolderUtils()
                                .updateLibraryPresetFolderClassification(systemWorkspace,
                                        p_library,
                                        false /* do not perform save */);
                                systemWorkspace.save();
                            }
                            catch (Exception e)
                            {
                                if (s_log.isLoggable(Level.INFO))
                                {
                                    s_log.info("updateFolders exception while updating system folders: " + e.getMessage());
                                }
                            }
                            return null;
                        }

                    });
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        if (isFiner)
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "updateFolders");
    }

    /**
     * redetermines the Site position for all sites and updates site
     * classifications.
     * 
     * @throws SerializationException
     *             failure during the update.
     */
    public void updateSites() throws SerializationException
    {
        if (s_log.isLoggable(Level.FINE))
            s_log.fine("updateSites ===>");

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {

                        public Object run() throws Exception
                        {
                            // update if any in-correct site area postion
                            SitePositionUpdater spu = new SitePositionUpdater();
                            try
                            {
                                // Site positions are corrected before the classifications are
                                // updated.
                                spu.updateAllSitePosition();

                                // update if any site classification update
                                SiteClassificationUpdater scu = new SiteClassificationUpdater();
                                long count = scu
                                        .updateAllSiteClassification();
                                s_log
                                        .info("Total Site classification that got updated to SiteArea: "
                                                + count);
                                // update if any site classification deletion
                                // summary update
                                long deletionCount = scu
                                        .updateAllSiteDeletionSummaryClassification();
                                s_log
                                        .info("Total Site Deletion Summary classification that got updated to SiteArea: "
                                                + deletionCount);

                                // Content caches are cleared only when at least one classification
                                // changed; counts of 0 and 0 leave them untouched.
                                if (count + deletionCount > 0)
                                {
                                    ((InternalContentService) WCMServiceManager
                                            .getService(ContentService.class))
                                            .clearAllCaches();
                                }
                            }
                            catch (Exception e2)
                            {
                                if (s_log.isLoggable(Level.FINE))
                                    s_log.log(Level.FINE, "updateSites ", e2);
                                throw new SerializationException(e2);
                            }

                            if (s_log.isLoggable(Level.FINE))
                                s_log.fine("updateSites <===");
                            return null;

                        }
                    });
        }
        catch (MemberNotFoundException e1)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e1.getMessage(), e1);
        }
        catch (SelmevioException e1)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e1.getMessage(), e1);
            throw new SerializationException(e1);
        }
    }

    /**
     * Exports a set of items (specified by path) to a stream. This method
     * should be used for copy content only, as it uses a different node
     * selector to export only the branch of nodes, which is different from
     * library export operation where libraries are exported which are peer nodes.
     * 
     * @param p_workspace
     *            the workspace to export from
     * @param p_exportUUIDs
     *            an array of paths to libraries for export
     * @param p_outputStream
     *            the stream to write the serialized data to
     * 
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    public void exportCopyToStream(final Workspace p_workspace,
            final String[] p_exportUUIDs, final OutputStream p_outputStream)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log
                    .entering("RepositoryServiceImpl", "exportCopyToStream",
                            new Object[]
                            {
                                    p_workspace, p_exportUUIDs, p_outputStream });
        }

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {
                        public Object run() throws Exception
                        {
                            // build export into a temp area of the file system.
                            // The contents of the area will be zipped
                            // for exporting.
                            long timeStamp = System.currentTimeMillis();
                            // The copy export uses its own timestamped folder under the system
                            // temp directory rather than the configured export directory.
                            String systemDir = PlutoConstants.PROP_TMP_SYSTEM_DIR
                                    + File.separator
                                    + RepositoryServiceConstants.TEMP_FILE_PATH
                                    + timeStamp;
                            File exportedItemsDir = new File(systemDir);
                            File systemTempDir = null;

                            try
                            {
                                systemTempDir = createTempSystemSubFolder(String.valueOf(timeStamp));
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log
                                    .fine("copy: Exporting to folder as part of copy. Temp folder path: "
                                            + systemDir);
                                    s_log.fine("copy: Temp system folder path: "
                                            + systemTempDir.getAbsolutePath());
                                }

                                // The export node visitor is given the same ids as the export
                                // itself.
                                DefaultExportNodeVisitor defaultExportNodeVisitor = new DefaultExportNodeVisitor();
                                defaultExportNodeVisitor
                                        .setExportUUIDs(p_exportUUIDs);
                                NodeSelector ns = RepositoryServiceUtils
                                        .getCopyNodeSelector();
                                exportToFolder(p_workspace, p_exportUUIDs,
                                        systemDir, systemTempDir,
                                        defaultExportNodeVisitor, ns);
                                ZipUtils.compressFolderToOutputStream(new File(
                                        systemDir), p_outputStream);
                                p_outputStream.flush();
                            }
                            catch (SerializationException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            catch (IOException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }
                            finally
                            {
                                if (exportedItemsDir.exists())
                                {
                                    FileUtils.deleteDir(exportedItemsDir);
                                }

                                if (systemTempDir != null
                                        && systemTempDir.exists())
                                {
                                    FileUtils.deleteDir(systemTempDir);
                                }
                            }
                            return null;
                        }
                    });
        }
        catch (MemberNotFoundException e)
        {
            if (isFiner)
            {
                s_log.log(Level.FINE, "", e);
            }
        }
        catch (SelmevioException e)
        {
            if (isFiner)
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
            throw new SerializationException(e);
        }

        if (isFiner)
        {
            s_log.exiting("RepositoryServiceImpl", "exportCopyToStream");
        }
    }

    /**
     * Imports a serialized branch of the repository from a folder. This method
     * should be used for copying a branch of the content tree.
     * 
     * @param workspace
     *            the workspace to import into
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param folderPath
     *            the folder from where to load the export files
     * @param visitor
     *            the visitor to set in the import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void importCopyFromFolder(Workspace workspace,
            Node containingNode, String folderPath,
            ChainableItemVisitor visitor) throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "importCopyFromFolder", new Object[]
                    {
                            workspace, containingNode, folderPath, visitor });
        }

        // Create a history visitor for the import process
        ChainableItemVisitor historyVisitor = setupImportCopyVisitor(
                workspace, visitor);

        // Import the nodes to the repository
        importFromFolder(containingNode, folderPath, historyVisitor);

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "importCopyFromFolder");
        }

    }

    /**
     * Imports a serialized branch of the repository from a stream. This method
     * should be used for copying a branch of the content tree.
     * 
     * @param workspace
     *            the workspace to import into
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param compressedStream
     *            the stream where to load the export files
     * @param visitor
     *            the visitor to set in the import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void importCopyFromStream(Workspace workspace,
            Node containingNode, InputStream compressedStream,
            ChainableItemVisitor visitor) throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "importCopyFromStream", new Object[]
                    {
                            workspace, containingNode, compressedStream,
                            visitor });
        }

        // Create a history visitor for the import process
        ChainableItemVisitor historyVisitor = setupImportCopyVisitor(
                workspace, visitor);

        // Import the nodes to the repository
        importFromStream(containingNode, compressedStream, historyVisitor);

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "importCopyFromStream");
        }

    }

    /**
     * Copies a set of libraries into the repository.
     * 
     * @param workspace
     *            the workspace to import into
     * @param exportUUIDs
     *            the libraries to export
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param visitor
     *            the visitor to set in the export and import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void copyLibraries(Workspace workspace, String[] exportUUIDs,
            Node containingNode, ChainableItemVisitor visitor)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "copyLibraries", new Object[]
                    {
                            workspace, exportUUIDs, containingNode, visitor });
        }

        NodeSelector ns = RepositoryServiceUtils.getCopyNodeSelector();
        // Whole libraries are copied with a null refBase; copyBranch supplies one.
        copy(workspace, exportUUIDs, containingNode, visitor, ns, null);

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "copyLibraries");
        }

    }

    /**
     * Copies a branch of a library into a node in the repository.
     * 
     * @param workspace
     *            the workspace to import into
     * @param fromNode
     *            the node to copy from
     * @param toNode
     *            the destination of the copy - should be parent node.  Typically this will
     *            be the root folder in a workspace.
     * @param refBase
     *            the relative path of a parent node in the XML that represents the containingNode.
     *            This value is used during re-hydration of references.
     * @param visitor
     *            the visitor to set in the export and import process pipeline.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    public void copyBranch(Workspace workspace, Node fromNode, Node toNode,
            String refBase, ChainableItemVisitor visitor)
            throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "copyBranch", new Object[]
                    {
                            workspace, fromNode, toNode, refBase, visitor });
        }

        Node libraryNode = fromNode;
        
        // create a node selector for the content tree
        QueryNodeSelectorImpl queryNodeSelector = new QueryNodeSelectorImpl(
                "//element(*)[@jcr:uuid = '"
                        + libraryNode.getUUID()
                        + "'] | //element(*)[@jcr:uuid = '"
                        + libraryNode.getUUID()
                        + "']//* order by @jcr:uuid", fromNode);

        // Only the source node's UUID is passed as the export id. refBase tells the import where
        // the copied branch sits relative to toNode.
        copy(workspace, new String[] {libraryNode.getUUID()}, toNode,
                visitor, queryNodeSelector, refBase);

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "copyBranch");
        }

    }

    /**
     * Copies a branch of a library into a node in the repository.
     * 
     * @param workspace
     *            the workspace to import into
     * @param exportUUIDs
     *            the nodes to export
     * @param containingNode
     *            the parent Node where the branch is to be stored.  Typically this will
     *            be the root folder in a workspace.
     * @param visitor
     *            the visitor to set in the export and import process pipeline.
     * @param ns
     *            the node selector to be used to select the nodes to be copied.
     * @param refBase
     *            the relative path of a parent node in the XML that represents the containingNode.
     *            This value is used during re-hydration of references.
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     */
    private void copy(Workspace workspace, String[] exportUUIDs,
            Node containingNode, ChainableItemVisitor visitor,
            NodeSelector ns, String refBase) throws SerializationException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "copy", new Object[]
                    {
                            workspace, exportUUIDs, containingNode, visitor, ns,
                            refBase });
        }
        long timeStamp = System.currentTimeMillis();
        // Export and import share one temporary folder named with the current millisecond count.
        // In finally, it and the system temp sub folder are removed whether the copy succeeds or
        // not.
        String systemDir = PlutoConstants.PROP_TMP_SYSTEM_DIR
                + File.separator + RepositoryServiceConstants.TEMP_FILE_PATH
                + timeStamp;
        File tempWorkingArea = new File(systemDir);
        File systemTempDir = null;
        try
        {
            systemTempDir = createTempSystemSubFolder(String.valueOf(timeStamp));
            if (isFiner)
            {
                s_log
                        .finer("copy: Exporting to folder as part of copy. Temp folder path: "
                                + systemDir);
                s_log.finer("copy: Temp system folder path: "
                        + systemTempDir.getAbsolutePath());
            }
            
            DefaultExportNodeVisitor defaultExportNodeVisitor = new DefaultExportNodeVisitor();
            defaultExportNodeVisitor.setExportUUIDs(exportUUIDs);

            // The import below reads the files this export writes, so the two must stay in this
            // order.
            exportToFolder(workspace, exportUUIDs, systemDir, systemTempDir,
                    defaultExportNodeVisitor, ns);

            if (isFiner)
            {
                s_log.finer("copy: Importing from folder as part of branch copy. "
                                + "Temp folder path: " + systemDir);
            }
            
            // Create a history visitor for the import process
            ChainableItemVisitor historyVisitor = setupImportCopyVisitor(
                    workspace, visitor);

            // Import the nodes to the repository
            importFromFolder(containingNode, systemDir, refBase,
                    historyVisitor);
        }
        catch (IOException e)
        {
            // Only createTempSystemSubFolder throws IOException in this block, hence the fixed
            // message.
            s_log
                    .log(Level.SEVERE,
                            "Unable to create staging temp directory");
            throw new SerializationException(
                    "Unable to create staging temp directory");
        }
        finally
        {
            if (tempWorkingArea.exists())
            {
                FileUtils.deleteDir(tempWorkingArea);
            }

            if (systemTempDir != null && systemTempDir.exists())
            {
                FileUtils.deleteDir(systemTempDir);
            }
        }
        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(), "copy");
        }
    }

    /**
     * Creates the Visitor used for recording the User
     * used for Import.
     * @param workspace - Workspace to query from.
     * @param visitor - visitor to be called next.
     * @return - HistoryVisitor
     */
    private HistoryVisitor setupImportCopyVisitor(Workspace workspace,
            ChainableItemVisitor visitor)
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "setupImportCopyVisitor", new Object[]
                    {
                            workspace, visitor });
        }

        String principalName = UNKNOWN;

        PrincipalInformation pInfo = WCMServiceManager
                .getService(UserManagementService.class)
                .getCurrentPrincipalInfo();
        // With no current principal, the plain SERV_UNKNOWN text is recorded, without the
        // asterisks that UNKNOWN adds.
        if (pInfo != null)
        {
            principalName = pInfo.getDisplayName();
        }
        else
        {
            principalName = ResourceBundleUtils.getString(
                    "com.selmevio.util.miscbundle", "SERV_UNKNOWN");
        }

        // The history visitor heads the chain, so it sees each item before the caller's visitor
        // does.
        HistoryVisitor iv = new HistoryVisitor();
        Map params = iv.getParameters();
        // Pass in the user display name in the parameters, which will
        // then be used by the HistoryVisitor
        params.put("history.visitor.user.display.name", principalName);
        iv.setNext(visitor);

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "setupImportCopyVisitor", new Object[]
                    {
                        iv
                    });
        }

        return iv;
    }

    /**
     * This method checks that the absolute path exists in the 
     * caches
     * 
     * @param workspace
     *            the workspace to import into
     * @param absPath
     *            the absolute path 
     *            
     * @return whether the absolute path is in the caches 
     *
     */
    public boolean pathExists(Workspace workspace, String absPath)
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "pathExists", new Object[]
                    {
                            workspace, absPath });
        }

        // Lookup order is the miss cache, then the path cache, then the repository. A path counts
        // as present when the path cache or the repository knows it.
        boolean exists = true;
        Node node = null;

        //first look in the missed cache
        if (MissedAbsPathCache.contains(absPath))
            exists = false;
        else
        {
            //look in the current cache
            if (AbsPathCache.getID(absPath) == null)
            {
                //didn't find it, so need to go to the repository
                try
                {
                    node = getNodeByAbsPath(workspace, absPath);
                }
                catch (javax.jcr.RepositoryException e1)
                {
                    if (isFiner)
                        s_log
                                .finer("pathExists: Couldn't extract node "
                                        + "with absolute path :" + absPath);
                }

                // A lookup that throws counts as a miss. A missed path stays absent for later
                // calls until MissedAbsPathCache is cleared, as importFromFolder does.
                if (node == null)
                {
                    //add to the missed cache
                    MissedAbsPathCache.put(absPath);
                    exists = false;
                }
                else
                    //put it back  
                    AbsPathCache.put(workspace, absPath, node.getUUID());
            }
        }

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "pathExists", new Object[]
                    {
                        Boolean.valueOf(exists)
                    });
        }

        return exists;
    }

    /**
     * Create the temp sub folder.
     * 
     * @param p_subFolderName
     *            the p_sub folder p_name
     * 
     * @return the instance of sub folder
     * 
     * @throws IOException
     *             the IO exception
     */
    public File createTempSystemSubFolder(String p_subFolderName)
            throws IOException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        
        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "createTempSystemSubFolder", new Object[]
                    {
                            p_subFolderName });
        }

        StringBuilder sb = new StringBuilder(PlutoConstants.PROP_TMP_SYSTEM_DIR);
        sb.append(File.separatorChar);
        sb.append(p_subFolderName);
        sb.append(File.separatorChar);
        // When sys.tmp.dir is configured, that value replaces the whole computed path,
        // p_subFolderName included. Otherwise the result is <tmp dir>/<name>/, for example <tmp
        // dir>/12345/ for name 12345.
        String subFolderName = WCMConfig.getString(SYSTEM_TMP_DIRECTORY_ROOT, sb.toString());

        File tempSubFolder = new File(subFolderName);
        // An existing folder is reused as is; mkdirs also creates any missing parents.
        if (!tempSubFolder.exists())
        {
            // create temp working directory
            if (!tempSubFolder.mkdirs())
            {
                // A folder that neither exists nor can be created is reported as IOException,
                // which callers turn into SerializationException.
                throw new IOException(
                        "Unable to create staging temp directory: "
                                + tempSubFolder.getAbsolutePath());
            }
        }

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "createTempSystemSubFolder", new Object[]
                    {
                            tempSubFolder });
        }

        return tempSubFolder;
    }

    /**
     * Method getExportFilterProperties.
     * 
     * @param workspace
     *            the Jcr workspace
     * @param p_exportUUIDs
     *            array of uuids to be exported.
     * @param p_exportFolderPath
     *            the exported folder path
     * @return Map filter params.
     * @throws javax.jcr.RepositoryException
     */
    private Map getExportFilterProperties(Workspace workspace,
            String[] p_exportUUIDs, String p_exportFolderPath)
            throws javax.jcr.RepositoryException
    {
        // These are the properties for the Query Node Selector

        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "getExportFilterProperties", new Object[]
                    {
                            workspace, p_exportUUIDs, p_exportFolderPath });
        }

        Map params = new HashMap();

        StringBuilder docLibs = new StringBuilder();
        StringBuilder docLibs2 = new StringBuilder();
        StringBuilder docLibs3 = new StringBuilder();
        StringBuilder folderLoc = new StringBuilder();
        Set nameProperty = new HashSet();
        int i = 0;
        Iterator nodes = getNodesByUUID(workspace, p_exportUUIDs);
        while ((nodes != null) && nodes.hasNext())
        {
            // Entries after the first are preceded by a comma. For three nodes a, b and c,
            // docLibs2 reads "a,b,c" and folderLoc joins the three per-node folder lists.
            if (i > 0)
            {
                docLibs.append(',');
                docLibs2.append(',');
                folderLoc.append(',');
            }
            Node node = (Node) nodes.next();
            // The display name is taken from icm:title, else ibmcontentwcm:name, else icm:label,
            // else the UUID. nameProperty collects which of these were used, each once.
            if (node.hasProperty("icm:title"))
            {
                nameProperty.add("icm:title");
                docLibs.append(node.getProperty("icm:title")
                        .getString());
            }
            else if (node.hasProperty("ibmcontentwcm:name"))
            {
                nameProperty.add("ibmcontentwcm:name");
                docLibs.append(node.getProperty("ibmcontentwcm:name")
                        .getString());
            }
            else if (node.hasProperty("icm:label"))
            {
                nameProperty.add("icm:label");
                docLibs.append(node.getProperty("icm:label")
                        .getString());
            }
            else
            {
                nameProperty.add(node.getUUID());
                docLibs.append(node.getUUID());
            }
            // i pairs each returned node with the id at the same array position. getNodesByUUID
            // must yield nodes in the order of p_exportUUIDs, and at most one per id.
            docLibs2.append(p_exportUUIDs[i]);
            String folders = populateSelectorFilterFolders(node);
            folderLoc.append(folders);

            i++;
        }
        // now append all the nameProperties
        Iterator nameProperties = nameProperty.iterator();
        int counter = 0;
        while ((nameProperties != null) && nameProperties.hasNext())
        {
            if (counter > 0)
            {
                docLibs3.append(',');
            }
            docLibs3.append((String) nameProperties.next());
            counter++;
        }

        params.put("selector.title", docLibs3.toString());
        params.put("selector.doclibs", docLibs
                .toString());
        
        // The selector compares jcr:uuid with the ids exactly as passed in, comma-joined in array
        // order. For ids a and b, selector.doclibs ends up as "a,b".
        params.put("selector.title", "jcr:uuid");
        params.put("selector.doclibs",
                docLibs2.toString());
        // output-file and exportPath both name the target folder.
        params.put("output-file", p_exportFolderPath);
        params.put("exportPath", p_exportFolderPath);
        params.put("max-file-length",
                IMPORT_EXPORT_FILE_LENGTH);
        // Draft summaries, permission entries and deletion summaries are left out unless
        // selector.filter.nodetypes is configured otherwise. The batch item export uses the same
        // three types without reading this setting.
        String ignoreNodetypeProps = WCMConfig.getString(
                "selector.filter.nodetypes",
                "ibmcontentwcm:draftSummary,ibmcontentwcm:permissionEntry,ibmcontentwcm:deletionSummary");
        params.put("selector.filter.nodetypes",
                ignoreNodetypeProps);
        // A comma-joined list of library-relative folders to leave out, built per node by
        // populateSelectorFilterFolders.
        params.put("selector.filter.folders",
                folderLoc.toString());

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "getExportFilterProperties", new Object[]
                    {
                        params
                    });
        }

        return params;
    }
    
    /**
     * Method populateSelectorFilterFolders.
     * 
     * @param p_node
     *            Node object.
     * @return String
     * 
     * @throws javax.jcr.RepositoryException
     */
    private String populateSelectorFilterFolders(Node p_node)
            throws javax.jcr.RepositoryException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
        {
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "populateSelectorFilterFolders", new Object[]
                    {
                        p_node
                    });
        }

        String separator = "/";
        StringBuilder setSelectedFolders = new StringBuilder();
        String path = p_node.getPath();
        // The node path must start with /contentRoot. Its 12 characters are dropped without
        // checking, and a shorter path throws StringIndexOutOfBoundsException.
        int contentRootLength = "/contentRoot"
                .length();
        // For /contentRoot/lib1 and the default folder list, the result is
        // "lib1/System/Drafts,lib1/System/Reports,lib1/System/Deleted Items".
        String tmpPath = path.substring(contentRootLength);
        // split does not trim, so configured folder names must not have spaces around the commas.
        String[] ignoreFolders = WCMConfig
                .getString(
                        "selector.filter.folders",
                        "System/Drafts,System/Reports,System/Deleted Items")
                .split(",");
        for (int i = 0; i < ignoreFolders.length; i++)
        {
            if (i > 0)
            {
                setSelectedFolders.append(',');
            }

            // A leading slash is removed from each configured folder and from the path. With it,
            // "System/Drafts" and "/System/Drafts" both give lib1/System/Drafts.
            if (ignoreFolders[i].startsWith(separator))
            {
                ignoreFolders[i] = ignoreFolders[i].substring(1);
            }

            if (tmpPath.startsWith(separator))
            {
                tmpPath = tmpPath.substring(1);
            }
            setSelectedFolders.append(tmpPath).append(separator).append(
                    ignoreFolders[i]);
        }

        if (isFiner)
        {
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "populateSelectorFilterFolders", new Object[]
                    {
                        setSelectedFolders.toString()
                    });
        }

        return setSelectedFolders.toString();
    }
    
    /**
     * Exports a set of item to a stream.
     * 
     * @param p_workspace
     *            the workspace to export from
     * @param p_exportUUIDs
     *            an array of paths to libraries for export
     * @param p_outputStream
     *            the stream to write the serialized data to
     * 
     * @exception SerializationException
     *                if any error occurs during serialization
     */
    public void exportItemsToStream(Workspace p_workspace,
            String[] p_exportUUIDs, OutputStream p_outputStream)
            throws SerializationException
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS,
                    "exportBatchedItemsToStream(p_workspace, p_exportUUIDs, p_outputStream)",
                    new Object[]
                    {
                            p_workspace, Arrays.toString(p_exportUUIDs),
                            p_outputStream });

        // Only the working area is created here, with no system temp sub folder, and it is deleted
        // in finally.
        String workingArea = getExportTmpDirectory(System.currentTimeMillis());
        File exportedItemsDir = new File(workingArea);

        try
        {
            exportItemsToFolder(p_workspace, p_exportUUIDs, workingArea);
            ZipUtils.compressFolderToOutputStream(exportedItemsDir,
                    p_outputStream);
            p_outputStream.flush();
        }
        catch (SerializationException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
        catch (IOException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
        catch (javax.jcr.RepositoryException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);

        }
        finally
        {
            if (exportedItemsDir.exists())
            {
                FileUtils.deleteDir(exportedItemsDir);
            }
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(
                    LOG_CLASS,
                    "exportBatchedItemsToStream(p_workspace, p_exportUUIDs, p_outputStream)");
    }

    /**
     * Exports a set of items to the specified folder. 
     * Called during batch item export.
     * 
     * @param p_workspace
     *            the workspace to export from
     * @param p_itemUUIDs
     *            an array of UUIDs for Controllables to be exported
     * @param p_folder
     *            the folder to export the files to
     * @exception SerializationException
     *                if any error occurs during serialization
     * @exception javax.jcr.RepositoryException
     */
    public void exportItemsToFolder(final Workspace p_workspace,
            String[] p_itemUUIDs, final String p_folder)
            throws SerializationException, javax.jcr.RepositoryException
    {

        if (s_log.isLoggable(Level.FINER))
            s_log.entering(LOG_CLASS,
                    "exportBatchedItemsToFolder(p_workspace, p_itemUUIDs, p_folder)",
                    new Object[]
                    {
                            p_workspace, Arrays.toString(p_itemUUIDs),
                            p_folder });

        final ChainableItemVisitor itemVisitor = RepositoryServiceUtils
                .getExportItemVisitors();

        StringBuilder uuids = new StringBuilder();
        // Loop through Controllables  
        for (int i = 0; i < p_itemUUIDs.length; i++)
        {
            // p_itemUUIDs must hold at least one id; with none, the predicate brackets enclose
            // nothing.
            if (i > 0)
            {
                uuids.append(" or ");
            }
            uuids.append("@jcr:uuid").append(" = '").append(p_itemUUIDs[i])
                    .append("'");

        }
        StringBuilder query = new StringBuilder();
        query.append("//element(*, *)[").append(uuids.toString()).append(
                "]/* | //element(*, *)[").append(uuids.toString()).append("]");
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("Batched item export query = " + query.toString());
        }

        // max 10,000 items possible to batch at a time
        final Map params = new HashMap();
        // The item limit is the product of these two values, so raising either one raises it.
        params.put("selector.numberofpages", 100);
        params.put("selector.pagesize", 100);
        params.put("selector.query", query.toString());
        params.put("selector.pageinquiry", 0);
        params.put("output-file", p_folder);
        params.put("exportPath", p_folder);
        params.put("max-file-length",
                IMPORT_EXPORT_FILE_LENGTH);
        // specify nodetypes to ignore
        params
                .put(
                        "selector.filter.nodetypes",
                        "ibmcontentwcm:draftSummary,ibmcontentwcm:permissionEntry,ibmcontentwcm:deletionSummary");
        // The selector gets params here and is given the same root and map again inside the
        // privileged block.
        final NodeSelector nodeSelector = new QueryNodeSelectorImpl(query.toString(),
                p_workspace.getRootNode(), params);

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {

                        public Object run() throws Exception
                        {
                            boolean isFiner = s_log.isLoggable(Level.FINER);
                            if (isFiner)
                            {
                                s_log.entering("RepositoryServiceImpl",
                                        "exportToFolder", p_folder);
                            }

                            ChainableItemVisitor firstVisitor = null;
                            ((QueryNodeSelector) nodeSelector)
                                    .setRootNode(p_workspace.getRootNode());
                            ((QueryNodeSelector) nodeSelector)
                                    .setParameters(params);

                            NodeSerializer serializer = new DefaultNodeSerializer();
                            serializer.setParameters(params);
                            DefaultBinaryValueExportVisitor visitor = new DefaultBinaryValueExportVisitor();
                            visitor.setParameters(serializer
                                    .getParameters());
                            firstVisitor = visitor;
                            // The binary value visitor is appended to the tail of the chain from
                            // getExportItemVisitors, which changes that chain in place.
                            if (itemVisitor != null)
                            {
                                // append the binary value visitor to the end
                                // of the export visitor chain
                                ChainableItemVisitor bvev = itemVisitor;
                                while (bvev.nextVisitor() != null)
                                {
                                    bvev = bvev.nextVisitor();
                                }
                                bvev.setNext(firstVisitor);
                                firstVisitor = itemVisitor;
                            }
                            serializer.setItemVisitor(firstVisitor);
                            ExportNodeCommand command = new ExportNodeCommandImpl();
                            command
                                    .setNodeSelector((QueryNodeSelector) nodeSelector);
                            command.setNodeSerializer(serializer);
                            command.setOutputToFile(false);
                            command.setItemVisitor(firstVisitor);
                            File dir = new File(p_folder);
                            command
                                    .setOutputLocation(new FileSystemExportLocation(
                                            dir));
                            if (s_log.isLoggable(Level.FINEST))
                                s_log.log(Level.FINEST, "params: " + params);
                            command.setParameters(params);
                            try
                            {
                                command.execute();
                                
                                // create a "delta" directory in the export
                                // for the export items to folder batch approach.
                                File deltaDir = 
                                    new File(dir.getAbsoluteFile() + File.separator +
                                    EXPORT_ITEMS_TO_FOLDER_DELTA_IDENTIFIER_DIR);
                                // Created only after execute returns. A delta directory in an
                                // export folder therefore marks one written by this batch item
                                // export.
                                deltaDir.mkdirs();
                            }
                            catch (CommandException e)
                            {
                                s_log.log(Level.SEVERE, e.getMessage(), e);
                                throw new SerializationException(e);
                            }

                            if (isFiner)
                            {
                                s_log.exiting("RepositoryServiceImpl",
                                        "exportToFolder");
                            }
                            return null;
                        }

                    });
        }
        catch (MemberNotFoundException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.FINE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(LOG_CLASS,
                    "exportBatchedItemsToFolder(p_workspace, p_itemUUIDs, p_folder)");

    }
    
    /**
     * Imports a serialized branch of the library from a folder.
     * 
     * @param p_workspace
     * the workspace to import into
     * @param p_library
     *            the root folder of the library where the items are to be
     *            stored
     * @param p_folderPath
     *            the folder from where to load the export files
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     * @throws javax.jcr.access.AccessDeniedException
     * @throws javax.jcr.RepositoryException
     */
    public void importItemsFromFolder(final Workspace p_workspace,
            final Library p_library, final String p_folderPath)
            throws SerializationException,
            javax.jcr.access.AccessDeniedException,
            javax.jcr.RepositoryException
    {

        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner)
            s_log.entering(RepositoryServiceImpl.class.getSimpleName(),
                    "importBranchFromFolder", new Object[]
                    {
                            p_library, p_folderPath });

        try
        {
            WCMServiceManager.getService(PACService.class)
                    .runAsPrivileged(new PrivilegedExceptionAction<Object>()
                    {
                        public Object run() throws Exception
                        {
                            // prepare the BatchItemReferenceHandler
                            BatchItemReferenceHandler batchItemReferenceHandler = new BatchItemReferenceHandler(
                                    p_library);
                            ChainableItemVisitor visitor = RepositoryServiceUtils.getImportItemVisitors();

                            // Include the internal visitor for tracking
                            // imported items
                            ItemImportTrackerVisitor itemImportTrackerVisitor = new ItemImportTrackerVisitor();
                            // The tracker sits at the head of the configured import visitors, so
                            // it records every item that enters the chain.
                            itemImportTrackerVisitor.setNext(visitor);
                            // Items are imported under the library's root node, found by its
                            // absolute path. The batch item reference handler is scoped to
                            // p_library.
                            importFromFolder(p_workspace
                                    .getNodeByAbsPath(p_library
                                            .getAbsoluteNodePath()),
                                    p_folderPath,
                                    batchItemReferenceHandler,
                                    itemImportTrackerVisitor);

                            // update the event log for each imported item
                            JPAEventLogService logService = WCMServiceManager
                                    .getService(JPAEventLogService.class);
                            ContentService contentService = WCMServiceManager
                                    .getService(ContentService.class);
                            ReplicationService replicationService = WCMServiceManager
                                    .getService(ReplicationService.class);

                            Controllable ctrl;
                            Iterator<String> iter = itemImportTrackerVisitor
                                    .importedItems();
                            // Runs once per tracked id, after the whole import has finished.
                            while (iter.hasNext())
                            {
                                String identity = iter.next();
                                try
                                {
                                    // Items are read with system access, whatever the caller's
                                    // identity.
                                    ctrl = contentService.get(
                                            AccessContext.SYSTEM_ACCESS,
                                            identity);
                                    logService.save(ctrl);

                                    // need to synd these items because the EL
                                    // entries were saved for them
                                    replicationService.markForSyndication(ctrl
                                            .extractReference());
                                }
                                catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
                                {
                                    // An item tracked during import but no longer found is
                                    // skipped, and the loop goes on with the rest.
                                    if (s_log.isLoggable(Level.FINE))
                                    {
                                        s_log.log(Level.FINE, "", e);
                                    }
                                }
                            }

                            return null;
                        }
                    });
        }
        catch (MemberNotFoundException e1)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e1);
            }
        }
        catch (SelmevioException e1)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "", e1);
            }
            throw new SerializationException(e1);
        }
        if (isFiner)
            s_log.exiting(RepositoryServiceImpl.class.getSimpleName(),
                    "importBranchFromFolder");

    }
    
    /**
     * Imports a serialized branch of the library from a stream.
     * 
     * @param workspace
     * the workspace to import into
     * @param library
     *            the root folder of the library where the items are to be
     *            stored
     * @param compressedStream
     *            the stream where to load the export files
     * 
     * @exception SerializationException
     *                if deserialization fails for some reason
     * @throws javax.jcr.access.AccessDeniedException
     * @throws javax.jcr.RepositoryException
     */
    public void importItemsFromStream(Workspace workspace, Library library,
            InputStream compressedStream) throws SerializationException,
            javax.jcr.access.AccessDeniedException,
            javax.jcr.RepositoryException
    {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
            s_log.entering("RepositoryServiceImpl", "importItemsFromStream",
                    new Object[]
                    {
                            workspace, library, compressedStream });

        // This method does not wrap itself in a privileged call; importItemsFromFolder makes its
        // own.
        String systemDir = PlutoConstants.PROP_TMP_SYSTEM_DIR + File.separator
                + RepositoryServiceConstants.TEMP_FILE_PATH
                + System.currentTimeMillis();

        File temp = new File(systemDir);

        if (!temp.exists())
        {
            // create temp working directory
            boolean dirCreated = temp.mkdirs();
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE,
                        "importFromStream: created dir = " + dirCreated
                                + ", temp = " + temp.getPath());
            }
        }
        try
        {
            ZipUtils.explodeZipInputStreamToFolder(compressedStream, temp);
            importItemsFromFolder(workspace, library, systemDir);
        }
        catch (SerializationException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
        catch (IOException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
            throw new SerializationException(e);
        }
        finally
        {
            // delete the temporary directories used during
            // import
            if (temp.exists())
            {
                // The unzipped folder is removed whether the import succeeds or fails.
                FileUtils.deleteDir(temp);
            }
        }

        if (isFiner)
            s_log.exiting("RepositoryServiceImpl", "importItemsFromStream");
    }
}
