package com.ibm.workplace.wcm.services.repository;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.ibm.icm.jcr.serialization.selector.NodeSelector;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * The RepositoryService provides methods for storing objects in
 * the repository, deleting objects and retrieving objects from the
 * repository.  It also provides some methods for config of the 
 * repository.<br>
 * The actual mapping between java objects and the repository nodes
 * is the responsibility of handlers registered with this service.
 * Object/Node handlers should be registered by implementations of
 * this interface when the implementation is started up.
 */
public interface RepositoryService extends WCMService {
    
    /**
     * Predefined options for retrieving objects from the repository
     */
    public enum RetrievalOptions {
        /** A lazy copy of the requested object should be returned **/
        LAZY, 
        /** A privileged(restricted) copy of the requested object 
         * should be returned **/
        PRIVILEGED
        }

    /*
     * Method for getting Service Details
     */
    /**
     * Simple test to check if this implementation can handle a particular
     * class.<br> Return true if the class is the same, or is a subclass of
     * a class implemented by this implementation of the RepositoryManager.
     */
	boolean canHandle(Class<?> clazz);

    /*
     * Methods for checking if an object with a particular ID or path exists
     */

    /**
     * Checks if an object with a particular {@link Identity} is stored in 
     * the repository.  The check should be checking for the existence of
     * an object, not the existence of a node.  Hence the object may not be
     * present if the node is available, i.e. the node may be used as teh 
     * "origin" of a soft link.
     * @param repositoryWorkspace The repository workspace to search
     * @param identity
     * @return true if the identity exists in the repository, whether or not
     *          it is handled by the implementation of that is checking.
     */  
    boolean contains(Workspace repositoryWorkspace, Identity identity);

    /**
     * Checks if an object with a particular JCR path exists in the 
     * repository.  The check should be check for the existence of
     * an object, not the existence of a node.  Hence the object may not be
     * present even if the node is available, i.e. the node used as the 
     * "origin" of a soft link.
     * @param repositoryWorkspace The repository workspace to search
     * @param path The absolute JCR path of the wcm insternal object.
     * @return true if the identity exists in the repository, whether or not
     *          it is handled by the implementation of that is checking.
     */
    boolean contains(Workspace repositoryWorkspace, String path);
    
    /*
     * Methods for getting / removing specific objects by Identity
     */
    
    /**
     * Retrieval of a specific object from the repository by identity.
     * The handlers must return <b>copies</b> of the object retrieved  
     * from the repository.  The copy will become associated with a 
     * persistence manager, and will hence become a persistent object. 
     * The object returned must be of the type specified by the calling 
     * class.
     * @param repositoryWorkspace The repository workspace to search
     * @param identity The WCM identity of the object required.
     * @return The deep copy object, or null if the identity does not exist
     * @throws ClassCastException if the object exists, but the type is 
     *          different from that specified.
     * @throws RepositoryRetrievalException if the object exists, but there is a problem
     *          while retrieving it, e.g. a persistence layer failure.
     */
    Object get(Workspace repositoryWorkspace, Identity identity)
            throws RepositoryRetrievalException;
    
    /**
     * Retrieval of a specific object from the repository by path, using 
     * the recommended (lazy) strategy.  The inheritable permissions 
     * on the object should be of less importance than working efficiently.
     * The object returned must be of the type specified by the calling 
     * class.
     * @param repositoryWorkspace The repository workspace to search
     * @param path The JCR absolute path of the WCM object.
     * @return The deep copy object, or null if the identity does not exist
     * @throws ClassCastException if the object exists, but the type is 
     *          different from that specified.
     * @throws RepositoryRetrievalException if the object exists, but there is a problem
     *          while retrieving it, e.g. a persistence layer failure.
     */
    Object get(Workspace repositoryWorkspace, String path)
            throws RepositoryRetrievalException;

    /**
     * A special retrieval of a specific object from the repository, using the 
     * the LAZY strategy.  The lazy copy may not enforce read access 
     * granularity, and may not support particular properties, e.g. activation
     * data in presentation objects.  The object returned must be of the type 
     * specified by the calling class.
     * @param repositoryWorkspace The repository workspace to search
     * @param path The JCR absolute path of the WCM object.
     * @return The deep copy object, or null if the identity does not exist
     * @throws ClassCastException if the object exists, but the type is 
     *         different from that specified.
     * @throws RepositoryRetrievalException if the object exists, but there is a problem
     *         while retrieving it, e.g. a persistence layer failure.
     */
    Object getLazy(Workspace repositoryWorkspace, String path)
                throws RepositoryRetrievalException;

    /**
     * Removal of a specific object from the repository by identity.
     * The removal behaviour is the same as for a normal node removal
     * with the following subutle differences:
     * <ul><li>If the object does not exist, then the interface 
     *         is silent</li>
     * <li>If the object does exist, the actual delete action is 
     *   applied to the node that represents the object.  This node 
     *   may be different from the node that resolves the identity.
     *   e.g. if the delete operation should be performed on a 
     *   filing reference node</li></ul> 
     * By overriding this method, any WCM services particular to a 
     * specific "tier" in the object implementation can be run.
     * Implementation should make sure that the "object" node is
     * removed, and that references to that objects are also removed.
     * Such references may reside as references(JCR soft links), 
     * bundles, filing references or live references.
     * We will have to check the validity of the current workspace version.
     * If our current version doesn't contain all version of the current node
     * not only will we be in trouble but so will be all read only iterators.
     * Nodes will come and go however not in a constant order.  For this
     * reason we will create a version of the current workspace.  Version
     * properties are not modifiable and hence guarantee immutable data.
     * If we are still on head then we should be fine as no changes are
     * being committed.  Otherwise we must notify everyone that we have a new
     * version and should stop using old ones, i.e. consistency exception
     * @param repositoryWorkspace The repository workspace to search
     * @param identity The identity of the object to remove.
     * @throws ReferentialIntegrityException if the removal of the object
     *      would result in other objects referring to non-existent objects
     */
    void remove(Workspace repositoryWorkspace, Identity identity)
                throws ReferentialIntegrityException;

    /*
     * Methods for getting the last modified date and time for objects,
     * optionally including the children
     */
    
    /**
     * Retrieves the last modified date and time for the object 
     * represented by the specified identity.
     * @param repositoryWorkspace The repository workspace to search
     * @param identity the object identity.
     * @return the date and time of last modification, or -1 if the
     *         object is not in the repository.
     */
    long getLastModified(Workspace repositoryWorkspace, Identity identity);
    
    /**
     * Retrieves the last modified date and time for the repository node  
     * represented by the specified UUID.  A flag indicates if the 
     * icm:lastModified property is read instead of jcr:lastModified.
     * @param repositoryWorkspace The repository workspace to search
     * @param uuid the node UUID.
     * @param useIcmLastModified a flag indicating if icm:lastModified
     *        is read instead of jcr:lastModified.
     * @return the date and time of last modification, or 0 if the
     *         object is not in the repository.
     */
    long getLastModified(Workspace repositoryWorkspace, String uuid,
            boolean useIcmLastModified);
    
    /**
     * Retrieves the last modified date and time for the repository node  
     * given.  A flag indicates if the 
     * icm:lastModified property is read instead of jcr:lastModified.
     * @param node the JCR node object.
     * @param useIcmLastModified a flag indicating if icm:lastModified
     *        is read instead of jcr:lastModified.
     * @return the date and time of last modification, or 0 if the
     *         node is null.
     */
    long getLastModified(Node node, boolean useIcmLastModified);
    
    /* Methods for getting nodes by reference */
    
    /**
     * Gets the nix/editing node represented by a node reference, also checks
     * permissions. All of the node based methods allow different level of
     * context to be passed in. The minimal level of context requires an 
     * absolute node identifier (absolute path, and the root workspace) 
     * 
     * @param repositoryWorkspace root repositoryWorkspace
     * @param reference node reference (absPath ? absPath:uuid)
     * @param modes retrieval modes
     * 
     */
    Node getNodeByUUID(Workspace repositoryWorkspace, String reference,
    		Mode... modes)
    			throws javax.jcr.RepositoryException; 
    
    /**
     * General purpose context dependent object retrieval operation.  
     * This method attempts to locate the node used by the calling object, 
     * and then attempts to locate an object from that node.
     * 
     * This method throws and IllegalArgumentException if any 
     * of the parameters are null.
     * @param workspace - any valid workspace name, or null to provide no default
     * @param nodeReference - Node reference
     * @return The object being requested, or null if no object is found.
     * @throws ClassCastException if the object exists, but the type is 
     *         different from that specified.
     * @throws RepositoryRetrievalException if the object exists, but there is a problem
     *         while retrieving it, e.g. a persistence layer failure.
     */
    Object getByUUID(Workspace workspace, String nodeReference)
    	throws RepositoryRetrievalException;
    
    /**
     * General purpose context dependent object retrieval operation.  
     * This method attempts to locate the node used by the calling object, 
     * and then attempts to locate an object from that node.
     * 
     * This method throws and IllegalArgumentException if any 
     * of the parameters are null.
     * @param rpositoryWorkspace - any valid workspace name, or null to provide no default
     * @param reference - Node reference
     * @param options - retrieval modes
     * @return The object being requested, or null if no object is found.
     * @throws RepositoryRetrievalException if the object exists, but there is a problem
     *         while retrieving it, e.g. a persistence layer failure.
     */
    Object getByUUID(Workspace rpositoryWorkspace, String reference, Mode... options)
    	throws RepositoryRetrievalException;

    /**
     * Retrieval of object by "back in time" date.
     * we must be a node in the library to use this method
     * @param workspace - any valid workspace name
     * @param reference dereference xpath
     * @param versionDate ISO8601 - back in time date
     * @return back in time version of the object
     */
	Object getByUUID(Workspace workspace, String reference, Date versionDate)
        throws RepositoryRetrievalException;
	
    /* Methods for getting nodes by reference */
    
    /**
     * Gets the nix/editing node represented by a node reference.  The 
     * reference is in the form (absPath?absPath:uuid)
     * @param repositoryWorkspace root repositoryWorkspace
     * @param reference node reference
     * @return null if there is no node for this identity.
     * @throws RepositoryException if there is some backend storage error.
     */
    Node getNodeByUUID(Workspace repositoryWorkspace, String reference)
		throws ItemNotFoundException, javax.jcr.RepositoryException; 

    /** Gets the nodes represented by the node references.  The references are 
     * in the form (absPath?absPath:uuid).  The iterator returned will be of 
     * length 0..refs.length.  This method needs to be optimized.
     * @param workspace root repositoryWorkspace
     * @param references node references
     * @return an iterator of nodes
     * @throws RepositoryException if there is some backend storage error.
     */
    Iterator<Node> getNodesByUUID(Workspace workspace, final String[] references)
    	throws ItemNotFoundException, javax.jcr.RepositoryException;
    
    /**
     * A bit of a hack to get the PAC context into nodes.
     * Maybe useful if we move away from storing roots in NodeStorer
     * @param reference
     * @return The node, or null if no node is found.
     * @throws RepositoryException 
     */
    // TODO Replace this with a visitor
	Node getNodeByUUID(String reference)
		throws ItemNotFoundException, javax.jcr.RepositoryException;

    /**
     * Retrieve a node by absolute path, returning null if the node doesn't
     * exist
     * @param workspace
     * @param absolutePath
     * @return null if there is no node for this identity.
     * @throws RepositoryException
     */
	Node getNodeByAbsPath(Workspace workspace, String absolutePath)
		throws javax.jcr.RepositoryException;
	
	/**
	 * Method to get a node by absolute path with some options
	 * Supported options
	 * 1. RetrievalOptions.PRIVILEGED -  Use this option to get 
	 * a node bypassing the PAC checks even if the user has credentials 
	 * to view the node, this can be used when creating a PAC resource 
	 * and a security inheritance node is not set up yet. 
	 * e.g.:
	 * node = getNodeByAbsPath(workspace, 
	 *     resourcePath, RetrievalOptions.PRIVILEGED);
     * @param workspace - JCR workspace
     * @param absolutePath - absolute JCR path of the node
     * @param options - array of options
     * @return - node in the repository
     * @throws RepositoryException - a Repository level exception
	 */
	Node getNodeByAbsPath(Workspace workspace, String absolutePath, Map options)
		throws javax.jcr.RepositoryException;
	
	/**
     * Retrieve a bunch of nodes by absolute paths.  Should return the set 
     * of absolute paths
     * @param workspace
     * @param path
	 * @return an iterator of nodes
     * @throws RepositoryException
	 */
	Iterator<Node> getNodesByAbsPath(Workspace workspace, String[] path)
		throws javax.jcr.RepositoryException;
	
    /** 
     * This creates an instance of the node type passed in. 
     * Where the node-type passed in is "*" then the nodeType is determined by
     * invoking the isHandled method on each provider in sequence.
     * The first to respond affirmatively terminates the search.
     * @param parent parent
     * @param name name
     * @param type nodetype
     * @return node
     * @throws RepositoryException
     * @throws ItemExistsException
     */
     Node createNodeForType(Node parent, String name, Object type, 
               String nodeType) throws javax.jcr.RepositoryException, ItemExistsException;

     /** 
      * This creates an instance of the node type passed in. 
      * @param parent parent node
      * @param name name
      * @param type nodetype object
      * @param nodeType jcr name
      * @return node
      * @throws RepositoryException
      * @throws ItemExistsException
      */
      Node createNodeForType(Node parent, String name, Class type, 
                String nodeType) throws javax.jcr.RepositoryException, ItemExistsException;
      
      /**
       * Update secured permission entry on a node and all its child nodes
       * @param permissions - entry to replace
       * @param node
       * @param options - see SecurityOptions
       * @param virtualUser - the user to use for making the changes
       * @throws RepositoryPermissionsException
       * @throws RepositoryRetrievalException 
       */
       void setNodePermissions(final PermissionEntry permissions, 
    		   final Node node, final SecurityInheritanceOptions options,
    		   final SecurityPropagationOptions propagation,
    		   final VirtualUserHolder virtualUser) throws
       	RepositoryPermissionsException, RepositoryRetrievalException;
       
       /**
        * Update permission entry on a node and all its child nodes
        * @param permissions - entry to replace
        * @param node
        * @param isNew
        * @param options - see SecurityOptions
        * @param virtualUser - the user to use for making the changes
        * @throws RepositoryPermissionsException
        * @throws RepositoryRetrievalException 
        */
        void setNodePermissions(final PermissionEntry permissions, 
     		   final Node node, boolean isNew, 
     		   final SecurityInheritanceOptions options,
     		   final SecurityPropagationOptions propagation,
     		   final VirtualUserHolder virtualUser) throws
        	RepositoryPermissionsException, RepositoryRetrievalException;

    /**
     * Check that PAC will allow the user to access a specific item.
     * This is optimized to reduce case were there are no node references
     * in the path.  This is not optimized for multi-node lookups.
     * An exception is thrown, no return value.
     * @param workspace
     * @param path node/content labels
     * 
     * @throws AuthorisationException if the user doesn't have access to the item.
     * @throws com.ibm.workplace.wcm.services.content.ItemNotFoundException if there is no node at a specified path
     */
    void checkItemsOnPath(Workspace workspace, List<String> path)
    	throws AuthorisationException, com.ibm.workplace.wcm.services.content.ItemNotFoundException;
    
    ///////////////////////////////////////////////////////////////////
    // EXPORT METHODS
    ///////////////////////////////////////////////////////////////////
     
    /**
     * Export Library(s) or subset of content below the library(s) to 
     * an outputstream.  This method exports the <b>live</b> nodes to 
     * the <b>nix</b> workspace.
     * @param workspace target workspace for the nix copies.
     * @param topFolders array of folders to Export
     * @param outStream the outputstream to receive the contents.
     * @throws SerializationException if there was a general error 
     * when exporting the selected contents.
     */
    void exportToStream(Workspace workspace, String[] topFolders,
                OutputStream outStream) throws SerializationException;

    /**
     * Export Library(s) or subset of content below the library(s) to 
     * a filebased repository.  This may be a folder within a WCM server
     * (accessable from the repository) or a filesystem folder that is 
     * accessable locally.
     * @param workspace target workspace for the nix copies.
     * @param exportNodes array of folders to Export
     * @param title name of the zip file
     * @param outputPath the file where the export will be written.
     * @throws SerializationException if there was a general error 
     * when exporting the selected contents.
     */
    void exportToFolder(Workspace workspace, String[] exportNodes,
                String title, File outputPath, ChainableItemVisitor itemVisitor,
                NodeSelector nodeSelector)
                    throws SerializationException;
    
    /**
     * @deprecated
     * Use the method which allows you to pass a NodeSelector instance.
     * This method maintains existing behavior.
     */
    @Deprecated
    void exportToFolder(Workspace workspace, String[] folders,
                String exportName, File targetFile, 
                ChainableItemVisitor itemVisitor)
                    throws SerializationException;

    ///////////////////////////////////////////////////////////////////
    // IMPORT METHODS
    ///////////////////////////////////////////////////////////////////
    
    /**
     * Import Library(s) or subset of content below the library(s) from 
     * a named file based repository.  This may be a folder within a WCM 
     * server (accessable from the repository) or a filesystem folder that 
     * is accessable local.  The data is imported from the <b>live</b> 
     * workspace to the <b>nix</b> workspace. 
     * @param parentNode top node for the new libraries. Mandatory.
     * @param topFolder name of folder with WCM server. Optional.
     * @throws SerializationException if there was a general error 
     * when exporting the selected contents.
     */
    void importFromFolder(Node parentNode, String topFolder,
                ChainableItemVisitor itemVisitor)
                    throws SerializationException;

    /**
     * Imports a file is written to a stream to content, previously exported
     * from another PZN Server instance.
     * <br><br>
     * This is used to restore previous backups of the repository. 
     * The library is backup in a varient of the JCR xml format.
     * Point to the folder that contains the systemView file
     * represents the node content that we are interested in serialising.
     * The source and target are identical, i.e. they are both WCM 
     * repositories with a similar structure.  (This could be a node way 
     * to copy data between servers with different workspaces)
     * <br><br>
     * The file is then deserialised into the repository using imporSysteViews
     * The content is parsed and chunked through the contentHandler.
     * Firstly, each node from its root to leaves is visited to add the data
     * to the repositoy working in the live workspace.
     * This is extended to remove/create versions and mark nodes dirty (we are
     * dealing with persistent objects after all) as appropriate.
     * @param parent top node for the new libraries. Mandatory.
     * @param inputStream stream to handle.  
     * @throws SerializationException 
     */
	void importFromStream(Node parent, InputStream inputStream,
				ChainableItemVisitor itemVisitor)
					throws SerializationException;

	/**
	 * Takes a Library object, where the stream and folder imports take a Node. Failures surface as
	 * SerializationException, the same checked type the other import and export methods declare.
	 */
	void postImportLibrary(Library library)
					throws SerializationException;	

	/**
	 * See if there is anything that needs to be handle for Sites
	 * @throws SerializationException 
	 */
	void updateSites() throws SerializationException;
	
	/**
	 * Copy a Library(s) into another library. Paths to the sourceLibrary
	 * are read from libraryPaths and copied into the library 
	 * identified by destLibrary
	 * 
	 * @param workspace
	 * @param libraryPaths - string array holding paths to the source libraries
	 * @param destLibrary - destination shared library
	 * @param visitor - visitor applied to each node being exported
	 */
	void copyLibraries(Workspace workspace, String[] libraryPaths, 
			Node destLibrary, ChainableItemVisitor visitor)
				throws SerializationException;
	
    /**
	 * Initialize the destination node and visitor and copy the sourceMode and its child nodes into the destination.
	 * 
	 * @param workspace
	 * @param sourceNode
	 * @param destNode
	 * @param refBase The relative path of a parent node in the XML, used when references are re-hydrated
	 * @param visitor
	 * @throws SerializationException
	 */
	void copyBranch (Workspace workspace, 
			Node sourceNode, Node destNode, String refBase, 
			ChainableItemVisitor visitor)
				throws SerializationException;


	///////////////////////////////////////////////////////////////////
	// COPY IMPORT/EXPORT METHODS
	///////////////////////////////////////////////////////////////////
	 /**
	 * Export selected nodes to the outputstream provided.
	 * @param workspace
	 * @param folders
	 * @param outStream
	 * @throws SerializationException
	 */
	void exportCopyToStream(Workspace workspace, String[] folders,
               OutputStream outStream) throws SerializationException;

	/**
	 * Import from folder.
	 * @param workspace
	 * @param topFolder
	 * @param inFolder
	 * @param visitor
	 * @throws SerializationException
	 */
	void importCopyFromFolder(Workspace workspace, Node topFolder,
	            String inFolder, ChainableItemVisitor visitor)
	                throws SerializationException;

   /**
    * Import from a stream.
    * This method is blocking.
    * @param workspace
    * @param topFolder
    * @param inputStream
    * @param visitor
    * @throws SerializationException
    */
	void importCopyFromStream(Workspace workspace, Node topFolder,
	            InputStream inputStream, ChainableItemVisitor visitor)
	                throws SerializationException;


   /**
    * Check if a path exist in the Live workspace.
    * @param repositoryWorkspace
    * @param path
    * @return true if the path exists
    */
	boolean pathExists(Workspace repositoryWorkspace, String path);
	
	///////////////////////////////////////////////////////////////////
	// ITEM IMPORT/EXPORT SPECIFIC METHODS
	///////////////////////////////////////////////////////////////////

	/**
     * Exports one or more content items into the provided stream in a 
     * zipped format. Currently we are only supporting importing into a 
     * top-level library, therefore only one library is supported during
     * export                        
     *                      
     * @param workspace a repository workspace. This method has been 
     * written to support Live export hence the caller should pass
     * the Live workspace
     * @param paths an array containing the paths of items to export 
     * (one or more)
     * @param outputStream as zip stream
     * @throws SerializationException 
     */
	void exportItemsToStream(Workspace workspace, String[] paths,
			OutputStream outputStream) throws SerializationException;

	/**
     * Exports one or more content items to the provided folder path 
     * @param paths an array containing the paths of items to export 
     * (one or more)
     * @param outputFolderPath where the folders/zip file will be saved (this being
     * file system path)
     * @throws SerializationException will be thrown in case something bad
     * happens, e.g. JCR exceptions etc 
     * @throws RepositoryException 
     */	
	void exportItemsToFolder(Workspace workspace, String[] paths, String outputFolderPath)
        throws SerializationException, javax.jcr.RepositoryException;

	/**
     * This is a complex method that imports into a specific library a
     * set of exported items (read from the specified folder).
     * The import process work as follow
     * 1. This method will check if the library (top-level library) exists.
     * If it does nothing will happen, if it does not it will create 
     * a new library with the same name specified by libraryName
     * 2. If a library with the provided name already exists and the 
     * identifier is different an exception is thrown (i.e. a library 
     * with the same name exists but in a different folder) 
     * 3. Provided that validation 2. is successful then proceed to import
     * the content items
     * 4. When importing a content items, we need to check if a folder
     * structure matching the path provided for the item we are curretly
     * importing already exists
     * 5. Create the folder structure as required to import the item and 
     * do DefaultImportPathHandler...
     * 
     * @param library top-level library where the content will be
     * imported into (mandatory param). Here we are passing a library 
     * instance rather then a folder, due to the fact that we cannot 
     * have in the library created/imported
     * @param folderPath where the folders/zip file have been already exported
     * @throws SerializationException 
     * @throws RepositoryException 
     * @throws AccessDeniedException 
     */
	void importItemsFromFolder(Workspace workspace, 
			Library library, String folderPath)
		throws SerializationException, javax.jcr.access.AccessDeniedException,
					javax.jcr.RepositoryException;

    /**
     * This is a complex method that imports into a specific library a
     * set of exported items (read from the specified stream).
     * The import process work as follow
     * 1. This method will check if the library (top-level library) exists.
     * If it does nothing will happen, if it does not it will create 
     * a new library with the same name specified by libraryName
     * 2. If a library with the provided name already exists and the 
     * identifier is different an exception is thrown (i.e. a library 
     * with the same name exists but in a different folder) 
     * 3. Provided that validation 2. is successfull then proced to import
     * the content items
     * 4. When importing a content items, we need to check if a folder
     * structure matching the path provided for the item we are curretly
     * importing already exists
     * 5. Create the folder structure as required to import the item and 
     * do DefaultImportPathHandler...
     * 
     * @param library top-level library where the content will be
     * imported into (mandatory param). Here we are passing a library 
     * instance rather then a folder, due to the fact that we cannot 
     * have in the library created/imported
     * @param in inputStream containing the item to import, 
     * @throws SerializationException 
     * @throws RepositoryException 
     * @throws AccessDeniedException 
     */
	void importItemsFromStream(Workspace workspace,
			Library library, InputStream in)
		throws SerializationException, javax.jcr.access.AccessDeniedException,
					javax.jcr.RepositoryException;


}
