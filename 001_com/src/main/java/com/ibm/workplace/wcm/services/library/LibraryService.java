package com.ibm.workplace.wcm.services.library;

import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.api.DocumentListWriter;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.ibm.workplace.wcm.services.task.Task;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 *  The Library service provides the access to library management functions. It exposes methods for
 *  create, retrieve, update and delete operations.
 */
public interface LibraryService extends WCMService
{
    /**
     * Create a "pre-populated" library in the WebContent repository. A pre-populated
     * library contains the document types and folder structure but not system categories.
     * @param is_w              - the WebContent Workspace from which to create the library
     * @param ic_principal_impl an instance representing the user to use when modifying in Portal.
     * @param is_library        - the Library object to create within the repository
     * @throws RepositoryException A general repository exception (the specific problem
     *         may or may not be found in the message of the exception).
     * @throws CompositeRepositoryException If more than one exception occurred during library creation,
     *         this exception is thrown with a collection of all exceptions occurred.
     * @throws DuplicatePathException If the library or any other object in the library already exists
     * @throws AccessDeniedException If the user has insufficient rights to create the library,
     *         or if this method is called on an unprepared instance
     * @throws LibraryOperationFailException If the library is not created completely.
     * @throws DuplicateLibraryNameVPContextException If the library name already exists in
     *         the current virtual portal
     */
    public void
       createPrePopulatedLibrary( Workspace is_w,
                                  PrincipalInformation ic_principal_impl,
                                  Library is_library )
       throws RepositoryException, CompositeRepositoryException,
              DuplicatePathException,
              AccessDeniedException, LibraryOperationFailException,
              DuplicateLibraryNameVPContextException;

    /**
     * Create a library in the WebContent repository, including creating the
     * prepopulated library, editing the created library, then putting
     * the library back into the repository.
     *
     * @param is_w                       the WebContent Workspace from which to create the library
     * @param ic_principal_impl          an instance representing the user to use when modifying in Portal.
     * @param is_library                 the Library object to create within the repository
     * @throws RepositoryException A general repository exception (the specific problem
     *         may or may not be found in the message of the exception).
     * @throws CompositeRepositoryException If more than one exception occurred during library save,
     *         this exception is thrown with a collection of all exceptions occurred.
     * @throws DuplicatePathException If the library or any other object in the library already exists
     * @throws AccessDeniedException If the user has insufficient rights to create the library,
     *         or if this method is called on an unprepared instance
     * @throws DuplicateLibraryNameVPContextException If the library is not unique within the current virtual portal
     * @see LibraryService#createPrePopulatedLibrary(Workspace, PrincipalInformation, Library)
     * @see LibraryService#putLibrary(Workspace, PrincipalInformation, Library)
     */
    public void
       createLibrary( Workspace is_w,
                      PrincipalInformation ic_principal_impl,
                      Library is_library)
       throws RepositoryException, CompositeRepositoryException,
              DuplicatePathException,
              AccessDeniedException,
              DuplicateLibraryNameVPContextException;

    /**
     * Get the node representing the specified library within the WebContent
     * repository.
     *
     * @param is_w       The WebContent Workspace to read from.
     * @param iss_lib_name_id The name of the library to retrieve.
     * @return Node The Library node.
     * @throws RepositoryException the library could not be retrieved. The cause of the failure
     * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
     * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
     */
    public Node getLibraryNode(Workspace is_w, String iss_lib_name_id) throws RepositoryException ;

    /**
     * Get the node that represents the specified Library object in the WebContent
     * repository  and return a Library representation of the library
     * information if the library exists.
     *
     * @param is_w       The WebContent Workspace to read from.
     * @param iss_library_id The id of the library to retrieve.
     * @return Library object for the matching library id
     */
    public Library getLibrary(Workspace is_w, String iss_library_id) ;


    /**
     * Get the library representative of the Library object in the WebContent
     * repository  and return a Library representation of the library
     * information if the library exists.
     * @param is_principal The user used to retrieve the library.
     * @param iss_library_id The id of the library to retrieve.
     * @return Library object for the matching library id
     */
    public Library getLibrary(Principal is_principal, String iss_library_id);

    /**
     * Get the node that represents the specified Library object in the WebContent
     * repository  and return a Library representation of the library
     * information if the library exists.
     *
     * @param iss_library_id The id of the library to retrieve.
     * @return Library object for the matching library id
     */
    public Library getLibrary(String iss_library_id)  ;

    /**
     * @param iss_abs_path The the absolute path of one of the nodes of a library.
     * @return Library for the given abs path.
     */
    public Library getLibraryForAbsPath( final String iss_abs_path);

    /**
     * Retrieve a library from the WebContent repository and return a Library representation of the library
     * information if the library exists.
     *
     * @param is_w       The WebContent Workspace to read from
     * @param is_library_id The id of the Library object to retrieve
     * @return Library the library as a object.
     * @throws RepositoryException the library could not be retrieved. The cause of the failure
     * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
     * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
     */
    public Library getLibraryById(Workspace is_w, String is_library_id)
    throws RepositoryException ;

    /**
     * Retrieve a library from the WebContent repository and return a Library representation of the library
     * information if the library exists.
     *
     * @param is_library_id The id of the Library object to retrieve
     * @return Library object for the matching library id
     * @throws RepositoryException the library could not be retrieved. The cause of the failure
     * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
     * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
     */
    public Library getLibraryById(String is_library_id)
    throws RepositoryException;

    /**
     * Get the current selected library.
     * @return Library The current selected library or null if there is no selected library
     */
    public Library getSelectedLibrary();

    /**
     * Set the current selected library.
     * @param is_library The Library to set.
     */
    public void setSelectedLibrary(Library is_library);

    /**
     * Get a list of all the libraries which exist in the specified workspace
     *
     * @param is_w   The WebContent Workspace retrieve the libraries from
     * @return List  A list of all retrievable libraries
     * @throws RepositoryException the libraries could not be retrieved. The cause of the failure
     * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
     * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
     */
     public List<Library> getAllLibraries( Workspace is_w )
     throws RepositoryException;

     /**
      * Get a list of all the libraries which exist in the specified workspace
      * for Eventlog.
      *
      * @param is_w   The WebContent Workspace retrieve the libraries from
      * @return List  A list of all retrievable libraries
      * @throws RepositoryException the libraries could not be retrieved. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      */
     public List<Library> getAllLibrariesForEventlog( Workspace is_w )
     throws RepositoryException;

    /**
     * Get a list of the available libraries in the specified workspace.
     *
     * @param is_w     The WebContent Workspce retrieve the libraries from
     * @param library_cids The Library objects for which the WebContent Libraries should be retrieved.
     * @return A list of selected libraries
     * @throws RepositoryException the libraries could not be retrieved. The cause of the failure
     * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
     * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
     */
     public List<Library> getAvailableLibraries( Workspace is_w, List library_cids )
     throws RepositoryException;

     /**
      * Remove the passed library from the system.
      *
      * @param is_w       The WebContent Workspace to delete from
      * @param iss_library_id The id of the Library object to be deleted
      * @throws RepositoryException the library could not be removed. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      */
     public void removeLibrary( Workspace is_w, String iss_library_id)
     throws RepositoryException;

     /**
      * Remove of the given library from the cache.
      * @param iss_name_id The id of the library to remove.
      */
     public void removeLibraryFromCache( final String iss_name_id);

    /**
      * Remove of the given library from the cache.
      * @param ic_library The library to remove.
      */
     public void removeLibraryFromCache( final Library ic_library);

     /**
      * Store a Library that has already been created in the WebContent repository.
      *
      * @param is_w The WebContent Workspace in which the library should be stored
      * @param ic_principal_impl an instance representing the user to use when modifying in Portal.
      * @param is_library The Library to be stored
      * @throws RepositoryException the library could not be stored. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      * @throws CompositeRepositoryException If more than one exception occurred during library save,
      * this exception is thrown with a collection of all exceptions occurred.
      * @throws DuplicateLibraryNameVPContextException If the library is not unique within the current virtual portal
      */
     public void putLibrary( Workspace is_w,
                             PrincipalInformation ic_principal_impl,
                             Library is_library)
     throws RepositoryException, CompositeRepositoryException,
            DuplicateLibraryNameVPContextException;

     /**
      * Store a Library that has already been created in the WebContent repository
      * for Eventlog.
      *
      * @param is_w The WebContent Workspace in which the library should be stored
      * @param ic_principal_impl an instance representing the user to use when modifying in Portal.
      * @param is_library The Library to be stored
      * @param ib_writeEventLog
      * @throws RepositoryException the library could not be stored. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      * @throws CompositeRepositoryException If more than one exception occurred during library save,
      * this exception is thrown with a collection of all exceptions occurred.
      * @throws DuplicateLibraryNameVPContextException If the library is not unique within the current virtual portal
      */
     public void putLibraryForEventlog( Workspace is_w,
                             PrincipalInformation ic_principal_impl,
                             Library is_library, boolean ib_writeEventLog)
     throws RepositoryException, CompositeRepositoryException,
            DuplicateLibraryNameVPContextException;

     /**
      * Update a Library that has already been stored in the WebContent repository.
      *
      * @param is_w         The WebContent Workspace in which the library is to be stored
      * @param ic_principal_impl an instance representing the user to use when modifying in Portal.
      * @param is_library   The Library to be updated
      * @throws RepositoryException the library could not be updated. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      * @throws CompositeRepositoryException If more than one exception occurred during library save,
      * this exception is thrown with a collection of all exceptions occurred.
      * @throws DuplicateLibraryNameVPContextException If the library is not unique within the current virtual portal
      */
     public void updateLibrary( Workspace is_w,
                                PrincipalInformation ic_principal_impl,
                                Library is_library)
     throws RepositoryException, CompositeRepositoryException,
            DuplicateLibraryNameVPContextException ;


     /**
      * Store a Library that has already been created in the WebContent repository.
      *
      * @param is_w The WebContent Workspace in which the library should be stored
      * @param ic_principal_impl an instance representing the user to use when modifying in Portal.
      * @param is_library The Library to be stored
      * @param ib_writeEventLog The flag indicates if the library's creation is written to the event log
      * @throws RepositoryException the library could not be stored. The cause of the failure
      * may or may not be found in the message of the exception; it may be necessary to enable detailed logging
      * for some specific WebContent services in the Portal admin console in order to see the full message in the log file.
      * @throws CompositeRepositoryException If more than one exception occurred during library save,
      * this exception is thrown with a collection of all exceptions occurred.
      * @throws DuplicateLibraryNameVPContextException If the library is not unique within the current virtual portal
      */
     public void
     putLibrary( Workspace is_w,
                 PrincipalInformation ic_principal_impl,
                 Library is_library,
                 boolean ib_writeEventLog )
     throws RepositoryException, CompositeRepositoryException,
            DuplicateLibraryNameVPContextException;

     /**
      * Get the library the passed node is associated with.
      *
      * @param is_node The WCM content object (node)
      * @return Library
      */
     public Library getLibraryForNode(Node is_node);

     /**
      * Get the library which is configured as the default.
      * @param is_w The WCM Workspace
      * @return Library
      */
     public Library getDefaultConfiguredLibrary(Workspace is_w);

     /**
      * Get the default configured library name.
      *
      * @return The library name or null if there was no configured default library.
      */
     public String getDefaultConfiguredLibraryName();

     /**
      * Get the configured portal site library (if any).
      *
      * @return Library
      */
     public Library getPortalSiteLibrary();

     /**
      * Get the category ID that is associated with all WCM libraries.
      *
      * @return The category ID.
      */
     public String getSystemLibraryCategoryID();
     
     /**
      * Loads the map of folder Ids for the a library
      * with the fixed list of folder names used in the service
      * @param ia_folderIdMap
      */
     public void setFolderIdMap(Map ia_folderIdMap);

     /**
      * Return the library associated with the passed Identity object.
      * @param is_w The WCM Workspace object associated with the current request.
      * @param ic_identity The Identity object associated with the library for the returned Library object.
      * @return Library
      * @see com.ibm.workplace.wcm.api.Identity
      */
     public Library getLibraryForID( final Workspace is_w, final Identity<?> ic_identity);

     /**
      * Return the library containing the item with the passed id.
      * @param is_w The WCM Workspace object associated with the current request.
      * @param is_item_id The id of the item.
      * @return Library
      */
     public Library getLibraryForID( final Workspace is_w, final String is_item_id);

     /**
      * Check if a library is defined as the default configured library.
      * @return true if the default configured library exists
      */
     public boolean defaultConfiguredLibraryExists();

     /**
      * Check if a library with the given name exists?
      * @param is_library_name The name of the library.
      * @return True if a library of the passed name exists, else false is returned.
      */
     public boolean libraryExists( final String is_library_name );

     /**
      * Check if a library with the given id exists?
      * @param is_library_id The id of the library.
      * @return True if a library of the passed id exists, else false is returned.
      */
     public boolean libraryExistsById( final String is_library_id );

     /**
      * Retrieve all system libraries.
      * @return A list of all system Library objects.
      */
     public List<Library> getSystemLibraryList() throws RepositoryException;

     /**
      * Ritrieve a given system library from the nodes of parent workspace
      * @param is_w
      * @param is_library_name
      * @return
      * @throws RepositoryException
      */
    public Library getSystemLibrary(Workspace is_w, String is_library_name)
    throws RepositoryException;

    /**
	 * Get the system library with the given id.
	 * @param ia_w The workspace retriever to use to load the library as a 
	 * System Subject.
	 * @param is_library_id
	 * @return The System Library.
	 */
	public Library getSystemLibraryById ( final WorkspaceRetriever ia_w, 
										  final String is_library_id )
	throws RepositoryException;
	 
     /**
      * Retrieves a JCR node for a given folder type from a library.
      *
      * @param is_library_id the id of the Library to retrieve a folder from
      * @param is_node_name the desired folder name
      * @return Node the folder name node
      */
    public Node getFolderNode( final String is_library_id, final String is_node_name);

    /**
     * Return list of Library for the given parent id.
     * @param ia_workspace
     * @param iss_parent_id
     * @return List of Library objects that matched the clause passed.
     */
    public List<Library> getLibrariesByParentId(Workspace ia_workspace, String iss_parent_id);

    /**
     * Retrieves a string containing the uuid of the parent to use
     * when creating in the current virtual Portal
     * @param ia_w The passed in workspace
     * @return String the contention root uuid.
     */
    public String getContentRootUuid ( final Workspace ia_w );

    /**
     * Checks whether the specified folder of a given library exists.
     * @param ia_w The workspace.
     * @param ia_library The library in which to check for the specified folder, which must not be null.
     * @param is_folder_name The name of the folder being searched for, which must not be null.
     * @return True if the specified folder exists within the specified library, otherwise false.
     */
     public boolean hasFolderNode( final Workspace ia_w,
                                   final Library ia_library,
                                   final String is_folder_name );
     
     
     /**
      *         Retrieves the WCM ui_controls Code Type.
      */
     public Map<String, String> getUIControls(Library library);
     
     /**
      * Update the listener after the given library was added.
      * @param iss_library_id the id of the {@link Library} that was added.
      */
     public void notifyLibraryAdded ( final String iss_library_id,  final boolean b_enabled, final String is_parent_path);

     /**
      * Update the listener after the given library was modified.
      * @param iss_library_id the id of the {@link Library} that was modified.
      */
     public void notifyLibraryModified ( final String iss_library_id);

     /**
      * Update the listener after the given library was removed.
      * @param iss_library_id the id of the {@link Library} that was removed.
      */
     public void notifyLibraryRemoved ( final String iss_library_id, final String is_parent_path );
     
     /**
      * Return the library for the given id.
      * @param iss_id The id of the library.
      * @param ia_retriever The workspace retriever to use.
      * @return The library or null if not found.
      */
     public Library getLibraryForID( final String iss_id,
                                     final WorkspaceRetriever ia_retriever );

     /**
      * Return the library controls access list.
      * @param iss_id The id of the library.
      * @return the library control access list.
      */
     public Map<String/*username*/, LibraryACL> getLibraryACLs( String iss_id );

	/**
	 * Import library from a stream.
	 * <p>
	 *
	 * This API will NOT close the stream at the end, which means customers
	 * need to close the stream after call this method.
	 *
	 *
	 * @param is_w
	 * @param iia_stream
	 * @param iss_name
	 * @param ia_locale
	 * @param forceRename
	 * @return Library[]
	 * @throws LibraryOperationFailException
	 * @throws DuplicatePathException
	 * @throws InvalidLibraryNameException
	 */
	public Library[] importLibraryFromStream( final Workspace is_w,
											  final InputStream iia_stream,
											  final String iss_name,
											  final Locale ia_locale,
											  final boolean forceRename)
	throws RepositoryException,
		LibraryOperationFailException,
		DuplicatePathException,
		InvalidLibraryNameException;
	/**
	 * Check if the library name is valid.
	 *
	 * @param ss_libName
	 * @throws InvalidLibraryNameException InvalidLibraryNameException
	 */
	public void validateLibraryName ( final String ss_libName)
	throws InvalidLibraryNameException;
	/**
	 * This API will take ic_library as parameter and
	 * serialize it to the stream.
	 *
	 * This API will NOT close the stream at the end, which means customers
	 * need to close the stream after call this method.
	 *
	 * @param is_w Workspace object
	 * @param ic_library Library object
	 * @param ic_output_stream The output stream (will not be closed).
	 * @exception SerializationException
	 */
	public void exportLibraryToStream( Workspace is_w,
									   Library ic_library,
									   OutputStream ic_output_stream)
                				throws SerializationException;
    /**
     * This API will take a array of ic_libraries library as parameter and
     * serialize it to the stream.
     * <p>
     * This API will NOT close the stream at the end, which means customers
     * need to close the stream after call this method.
     *
     * @param is_w Workspace object
     * @param ic_library Library array object
     * @param ic_output_stream The output stream (will not be closed).
     * @exception SerializationException
     * @see #exportLibraryToStream(Workspace, Library, OutputStream)
     */
    public void exportGroupLibraryToStream ( final Workspace is_w,
                                             final Library[] ic_library,
                                             final OutputStream ic_output_stream)
                                         throws SerializationException;

    /**
     * This API will take a library as parameter and
     * serialize a copy of it to the stream.
     *
     * <p>
     * This API will NOT close the stream at the end, which means customers
     * need to close the stream after call this method.
     *
     * @param is_w Workspace object
     * @param ic_library Library set object
     * @param ic_output_stream The output stream (will not be closed).
     * @exception SerializationException
     * @see #exportLibraryToStream(Workspace, Library, OutputStream)
     */
    public void exportLibraryCopyToStream( Workspace is_w,
    						    			Library ic_library,
    						    			OutputStream ic_output_stream)
                         				throws SerializationException;
    /**
     * Copy the given libraries.
     *
     * @param w Workspace object
     * @param ia_library array of Library objects to copy
     * @param locale
     * @return List
     * @throws RepositoryException
     * @throws LibraryOperationFailException
     */
    public List<Library>  copyLibraries(Workspace w, Library[] ia_library, Locale locale)
    throws RepositoryException, LibraryOperationFailException;

    /**
     * Export copies of the given libraries to a stream.
     * <p>
     * This API will NOT close the stream at the end, which means customers
     * need to close the stream after call this method.
     *
     *
     * @param is_w Workspace object
     * @param ia_library array of Library objects which will be serailized to stream
     * @param ic_output_stream
     * @exception SerializationException
     */
    public void exportLibraryCopiesToStream( final Workspace is_w,
    										 final Library[] ia_library,
    										 final OutputStream ic_output_stream)
    								   throws SerializationException;
    /**
     * Import library copies from a stream.
     * <p>
     * This API will NOT close the stream at the end, which means customers
     * need to close the stream after call this method.
     *
     * @param is_w Workspace object
     * @param iia_stream the stream to read the libraries from
     * @param iss_user_preference_locale
     * @return List
     * @throws RepositoryException
     * @throws LibraryOperationFailException
     */
    public List<Library> importLibraryCopiesFromStream( final Workspace is_w,
                              				  			final InputStream iia_stream,
                              				  			final Locale iss_user_preference_locale)
                              	   throws RepositoryException,
                              	   		  LibraryOperationFailException;

    /**
     * Copy the given library.
     *
     * @param is_w Workspace object
     * @param ic_library Library object to copy
	 * @param is_name String name for the new library
	 * @param locale Locale intent language of the copied library
     * @return Library The copy of the given library
     * @throws RepositoryException
     * @throws LibraryOperationFailException
     * @throws DuplicatePathException
     * @throws InvalidLibraryNameException
     */
    public Library copyLibrary( final Workspace is_w,
    							final Library ic_library,
								final String is_name,
								final Locale locale )
    throws RepositoryException,
           LibraryOperationFailException,
		   DuplicatePathException,
		   InvalidLibraryNameException;

    /**
     * This method will lock a whole library and the deep nodes under the node
     *
     * @param ic_library LibraryObject for the given library
     * @throws RepositoryException
     * @throws ItemLockedException
     * @throws LockNodeFailedException
     * @throws LockRetrievalException
     */
 	public void lockLibrary(final Library ic_library)
    throws RepositoryException,
           ItemLockedException,
 		   LockNodeFailedException,
		   LockRetrievalException;

 	   /**
      * This method will unlock a whole library and the deep nodes under the node
      *
      * @param ic_library LibraryObject for the given library
      * @throws RepositoryException
      * @throws UnlockNodeFailedException
      * @throws LockRetrievalException
      * @throws ItemNotLockedException 
      */
     public void unlockLibrary( final Library ic_library)
                                throws RepositoryException,
                                       UnlockNodeFailedException,
                                       LockRetrievalException,
                                       ItemNotLockedException;

     /**
      * Delete a library from the portal server.
      *
      * @param ic_library  The Library to delete
      * @return boolean is delete complete
      * @throws LockRetrievalException  Thrown if the current thread is not the same as the thread the object was locked on.
      */
     public boolean deleteLibrary( final Library ic_library )
                                  throws LockRetrievalException;
     /**
      * Delete a library from the portal server.
      *
      * @param ic_library  The Library to delete
      * @param suppressReport
      * @return boolean is delete complete 
      * @throws LockRetrievalException    Thrown if the current thread is not the same as the thread the object was locked on.
      */
     public boolean deleteLibrary( final Library ic_library, boolean suppressReport )
             throws LockRetrievalException;

     /**
      * Schedule the deletion of a library and its content
      * 
      * Returns true if it was possible to schedule the deletion.
      * 
      * @param ic_library library to delete
      * @return
      */
     public boolean scheduleDeleteLibrary(final Library ic_library);

     /**
      * Schedule the deletion of a library and its content.  This is the same as {@link #scheduleDeleteLibrary(Library)}
      * except it will return a Task wrapping the deletion request.
      * 
      * @param ic_library library to delete
      * @return Task a task which lets the caller keep track of the deletion.
      */
     public Task scheduleDeleteLibraryTask(final Library ic_library);

 	/**
	 * Print the document list for the library to the given writer.
	 *
	 * @param ia_w The workspace.
	 * @param ia_library Library object which need print the document List.
	 * @param ia_list_writer The writer for the document list.
	 * @param ia_locale Locale represyens the intent language which content will be stored in the stream.
	 *
	 *
	 * @exception IOException IOException may thrown
	 */
	public void outputDocumentListToStream ( final Workspace ia_w,
												final Library ia_library,
												final DocumentListWriter ia_list_writer,
											    final Locale ia_locale)
                                         throws IOException;

    /**
	 * <p>
	 * Print the document list of the library for the items modified since the given start date.
	 *
	 * @param ia_w The workspace.
	 * @param ia_library Library object which need print the document List.
	 * @param ia_start_date The start date.
	 * @param ia_list_writer The writer for the document list.
	 * @param ia_locale Locale represents the intent language which content will be stored in the stream.
	 */
	public void outputDocumentListModifiedSinceToStream ( final Workspace ia_w,
														  final Library ia_library,
														  final Date ia_start_date,
														  final DocumentListWriter ia_list_writer,
														  final Locale ia_locale)
														throws IOException;	
    /**
	 * <p>
	 * Print the document list of the library for the items modified between the given start and end date.
	 *
	 * @param ia_w The workspace.
	 * @param ia_library Library object which need print the document List.
	 * @param ia_start_date The start date.
	 * @param ia_end_date The end date.
	 * @param ia_list_writer The writer for the document list.
	 * @param ia_locale Locale represents the intent language which content will be stored in the stream.
	 */
	public void outputDocumentListModifiedBetweenToStream ( final Workspace ia_w,
														  final Library ia_library,
														  final Date ia_start_date,
														  final Date ia_end_date,
														  final DocumentListWriter ia_list_writer,
														  final Locale ia_locale)
														throws IOException;	

	/**
	  * Migrate all librares for inheritance structure.
	  */
	 public void migrateAllLibrariesForInheritance();
	 
	 /**
	  * Gets whether content is a system item or not.
	  * 
	  * @param itemClass	The class name of the content.
	  * @return		True for a system item, false otherwise.
	  */
	 public boolean isSystemItem ( String itemClass );

	 /**
	  * Gets whether the Library is a system library or not.
	  * 
	  * @param library	The library.
	  * @return		True for a system library, otherwise false.
	  */
	public boolean isSystemLibrary(Library library);
	 
	/**
	 * Gets a Library XPathBuilder used for query access to libraries
	 * @see com.ibm.workplace.wcm.services.library.LibraryXPathBuilder
	 * @return
	 *   LibraryXPathBuilder to be used for query access to libraries
	 */
	public LibraryXPathBuilder getXPathBuilder();
    
}
