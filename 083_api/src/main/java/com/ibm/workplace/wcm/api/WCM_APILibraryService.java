package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.InvalidLibraryNameException;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryOperationFailException;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.services.repository.serialization.SerializationException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Credentials;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * Provides the WCM API Library Service (WcmApilibraryService) with access to WCM Internal Library
 * Service.
 */
public class WCM_APILibraryService
{
    /**
     * Standard Logger
     */
    private Logger s_log = WCMLogger.getLogger(WCM_APILibraryService.class);

    /**
     * Logging helper
     */
    private static final String LOG_CLASS = WCM_APILibraryService.class.getName();

    /**
     * Imported libraries titles are prefixed with this string.
     */
    protected static final String IMPORT_LIBRARY_PREFIX = "Library Imported - ";

    /**
     * Created libraries titles are prefixed with this string.
     */
    protected static final String CREATE_LIBRARY_PREFIX = "Library Created - ";

    /**
     * When copying libraries, the new library name is suffixed with this string.
     */
    protected static final String COPY_LIBRARY_SUFFIX = " Copy - ";


    /**
     * Get the Library for the given ID.
     * 
     * @param p_identity
     *            The library identity
     * @param p_workspace
     *            The workspace to use.
     * @return The library found for the ID, or null if none exists.
     */
    com.ibm.workplace.wcm.services.library.Library getLibraryForID(
            com.selmevio.identity.Identity p_identity, WCM_Workspace p_workspace)
    {
        WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
        Workspace jcrWorkspace = workspaceMgr.getWorkspace();
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        com.ibm.workplace.wcm.services.library.Library library = libraryService.getLibraryForID(
                jcrWorkspace, p_identity);
        return library;
    }

    /**
     * Get the selected Library for this Workspace.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @return The library object found, or null if none exists.
     */
    com.ibm.workplace.wcm.services.library.Library getSelectedLibrary(WCM_Workspace p_workspace)
    {
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        com.ibm.workplace.wcm.services.library.Library library =
                libraryService.getSelectedLibrary();
        return library;
    }

    /**
     * Get the default configured Library for this Workspace.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @return The library object found, or null if none exists or configured.
     */
    com.ibm.workplace.wcm.services.library.Library getDefaultConfiguredLibrary(
            WCM_Workspace p_workspace)
    {
        WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
        Workspace jcrWorkspace = workspaceMgr.getWorkspace();
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        com.ibm.workplace.wcm.services.library.Library library = libraryService
                .getDefaultConfiguredLibrary(jcrWorkspace);
        return library;

    }

    /**
     * Set the selected Library for this Workspace.
     * 
     * @param p_library
     *            The library to set.
     * @param p_workspace
     *            The workspace to use.
     */
    void setSelectedLibrary(com.ibm.workplace.wcm.services.library.Library p_library,
            WCM_Workspace p_workspace)
    {
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        // The selection is passed to the service as given. The p_workspace argument plays no part
        // in the call.
        libraryService.setSelectedLibrary(p_library);
    }

    /**
     * Gets the set of all libraries. Internal version.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @return The list of all libraries.
     */
    List<com.ibm.workplace.wcm.services.library.Library> getAllLibraries(WCM_Workspace p_workspace)
            throws RepositoryException
    {
        List<com.ibm.workplace.wcm.services.library.Library> libraries =
                new ArrayList<com.ibm.workplace.wcm.services.library.Library>();
        WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
        Workspace jcrWorkspace = workspaceMgr.getWorkspace();
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        List<com.ibm.workplace.wcm.services.library.Library> intLibraries = libraryService
                .getAllLibraries(jcrWorkspace);
        // Each service entry is passed through clone(), and the clones are returned in the
        // service's order. An empty service list yields an empty list, never null.
        for (int i = 0; i < intLibraries.size(); i++)
        {
            com.ibm.workplace.wcm.services.library.Library intLibrary = intLibraries.get(i);
            com.ibm.workplace.wcm.services.library.Library intLibraryClone = 
                (com.ibm.workplace.wcm.services.library.Library) intLibrary.clone();
            libraries.add(intLibraryClone);
        }
        return libraries;
    }

    /**
     * Gets the library for a given name.
     * 
     * @param p_libraryName
     *            The name of the library to find
     * @param p_workspace
     *            The workspace to use.
     * @return The library for name p_libraryName, null if none is found.
     */
    com.ibm.workplace.wcm.services.library.Library getLibrary(String p_libraryName,
            WCM_Workspace p_workspace)
    {
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        // The lookup is scoped to the workspace's user. By this method's contract, an unknown name
        // yields null rather than an exception.
        com.ibm.workplace.wcm.services.library.Library library = libraryService.getLibrary(p_workspace
                .getUser(), p_libraryName);
        return library;
    }

    /**
     * Checks if a given library name exists.
     * 
     * @param p_libraryName
     *            The library name to search for
     * @param p_workspace
     *            The workspace to use.
     * @return True if a library with name p_libraryName exists, false otherwise.
     */
    boolean hasLibrary(String p_libraryName, WCM_Workspace p_workspace)
    {
        LibraryService libraryService = WCMServiceManager
                .getService(LibraryService.class);
        // The existence test goes to the service by name alone. Neither p_workspace nor the user
        // is passed.
        return libraryService.libraryExists(p_libraryName);
    }

    /**
     * Clears the state of the current and the system workspace.
     * 
     * @param p_workspace
     *            The workspace to use.
     */
    void clearState(WCM_Workspace p_workspace)
    {
        // The local workspace is cleared before the system workspace. Both calls share one try, so
        // a failure clearing the local state means the system state is not cleared either.
        try
        {
            // clear local state
            com.ibm.icm.jcr.Workspace icmWorkspace = 
                (com.ibm.icm.jcr.Workspace)ServiceLayerManager.getWorkspaceManager().getWorkspace();
            icmWorkspace.clearState();

            // clear system workspace state
            icmWorkspace = 
                (com.ibm.icm.jcr.Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
            icmWorkspace.clearState();
        }
        // failing to clear the state is only logged and does not interrupt the caller
        catch (RepositoryException re)
        {
            // The exception is recorded only when FINE logging is enabled; otherwise it leaves no
            // trace. A ClassCastException from a workspace of another type is not caught here.
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "An error occurred clearing the state of the workspaces", re);
        }
    }

    /**
     * Gets the Library for the specified item.
     * 
     * @param workspace
     *            The WCM workspace
     * @param controllableWrapper
     *            The item for which we want to find the library
     * @return The DocumentLibrary
     */
    DocumentLibrary getLibraryForControllable(WCM_Workspace workspace,
            WCM_ControllableWrapper controllableWrapper)
    {
        DocumentLibrary library = null;
        // Whatever the identity control returns, including null, is wrapped. This method itself
        // never returns null.
        IdentityControl control = controllableWrapper.getIdentityControl();
        com.ibm.workplace.wcm.services.library.Library internalLibrary = control.getLibrary();
        library = new WCM_DocumentLibrary(internalLibrary, workspace);

        return library;
    }

    /**
     * Creates a new Library.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @param p_baseLocale
     *            The locale for the new library
     * @return The newly created library object.
     */
    DocumentLibrary createLibrary(WCM_Workspace p_workspace, Locale p_baseLocale)
            throws UnsupportedOperationException
    {
        // Create a WCM Library
        LibraryImpl impLibrary = new LibraryImpl("", "", "", new String[0], null);
        // LibraryImpl is built with an empty id. That is what makes saveLibrary treat this object
        // as new and send it down the create path. Nothing is written to the repository here; the
        // library exists only in memory until it is saved.
        impLibrary.setBaseLocale(p_baseLocale);
        impLibrary.setACLs(new HashMap());

        DocumentLibrary library = new WCM_DocumentLibrary(impLibrary, p_workspace);

        // Localised title.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, p_baseLocale);
        // The title is CREATE_LIBRARY_PREFIX, then the base locale's MEDIUM date, then the current
        // epoch milliseconds in parentheses. The result looks like "Library Created - <medium
        // date>(<millis>)". The only thing that separates two titles made on the same day is the
        // millisecond count, so two calls in the same millisecond produce the same title.
        String createLibraryTitle = new StringBuilder(CREATE_LIBRARY_PREFIX).append(
                df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")")
                .toString();
        library.setTitle(createLibraryTitle);
        
        return library;
    }

    /**
     * Saves the DocumentLibrary. Use this method to modify an existing Library or create a new one.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @param p_documentLibrary
     *            The library to save.
     */
    void saveLibrary(WCM_Workspace p_workspace, DocumentLibrary p_documentLibrary)
            throws LibraryCreationException, UnsupportedOperationException
    {
        try
        {
            PrincipalInformation principal = p_workspace.getAPIAccessContext().getAccessor();
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);
            // The cast requires a WCM_DocumentLibrary. Any other DocumentLibrary implementation
            // fails with a ClassCastException before any service call. That exception is not among
            // those wrapped below, so it reaches the caller unchanged.
            WCM_DocumentLibrary wcmlibrary = (WCM_DocumentLibrary) p_documentLibrary;
            // The update path is taken only when the wrapped library already has an id that is
            // non-null, not blank after trimming, and not marked as overridden. Every other case
            // goes to the create path. For example, an id of "  " trims to "", so that library is
            // created rather than updated. So is a library whose id was set through an override,
            // even though it has an id.
            if (wcmlibrary.getLibrary().getId() != null
                    && wcmlibrary.getLibrary().getId().trim().equals("") == false
                    && wcmlibrary.isLibraryIdOveridden() != true)
            {
                // We're updating an existing Library.
                WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
                Workspace jcrWorkspace = workspaceMgr.getWorkspace();
                libraryService.updateLibrary(jcrWorkspace, principal, ((WCM_DocumentLibrary)p_documentLibrary).getLibrary());
            }
            else
            {
                // We're creating a new Library, possibly with an overridden id.
                libraryService.validateLibraryName(p_documentLibrary.getName());

                // The name has already been validated by this point. An invalid name is therefore
                // rejected, as a wrapped InvalidLibraryNameException, before any repository lookup
                // or write happens.
                WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
                Workspace jcrWorkspace = workspaceMgr.getWorkspace();
                
                // Fail if a library with the same name already exists.
                com.ibm.workplace.wcm.services.library.Library existingLibrary = 
                    libraryService.getSystemLibrary(jcrWorkspace,p_documentLibrary.getName());
                // The duplicate check looks the name up through getSystemLibrary. Creation stops
                // with a LibraryCreationException as soon as a match is found. The message is
                // formatted in the JVM default locale, not the library's locale.
                if (existingLibrary!=null)
                {
                    String msg = ResourceBundleUtils.getFormattedString(
                            "com.ibm.workplace.wcm.domain.transformers.transformers",
                            "JCR_ITEM_ALREADY_EXISTS_1", 
                            new Object[] { p_documentLibrary.getName() }, Locale.getDefault());
                    throw new LibraryCreationException(msg);
                }

                // Create the new library.
                workspaceMgr = ServiceLayerManager.getWorkspaceManager();
                // The create call is reached only after the duplicate lookup has returned null.
                // The workspace is taken fresh from the manager just before the write.
                jcrWorkspace = workspaceMgr.getWorkspace();
                libraryService.createLibrary(jcrWorkspace, principal, ((WCM_DocumentLibrary)p_documentLibrary).getLibrary());
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            // All six checked service exceptions are rewrapped as LibraryCreationException,
            // keeping the message and the cause. Callers therefore see one exception type for both
            // update and create failures.
            throw new LibraryCreationException(e.getMessage(), e);
        }
        catch (AccessDeniedException e)
        {
            throw new LibraryCreationException(e.getMessage(), e);
        }
        catch (DuplicatePathException e)
        {
            throw new LibraryCreationException(e.getMessage(), e);
        }
        catch (DuplicateLibraryNameVPContextException e)
        {
            throw new LibraryCreationException(e.getMessage(), e);
        }
        catch (CompositeRepositoryException e)
        {
            throw new LibraryCreationException(e.getMessage(), e);
        }
        catch (InvalidLibraryNameException e)
        {
            throw new LibraryCreationException(e.getMessage(), e);
        }
    }

    /**
     * Delete a library and its components.
     * 
     * @param p_library
     *            The document library to delete
     * @param p_workspace
     *            The workspace to use
     */
    LibraryTaskResult deleteLibrary(DocumentLibrary p_library, WCM_Workspace p_workspace)
            throws OperationFailedException, AuthorizationException
    {

        // The result starts as null. Every path below either assigns it or throws, so this method
        // never returns null.
        WCM_LibraryTaskResult result = null;

        // A null library fails at once with LIBRARY_NOT_FOUND_1. Nothing is looked up, and the
        // message has no library name to show.
        if (p_library == null)
        {
            String message =
                    ResourceBundleUtils.getFormattedString(
                            "com.ibm.workplace.wcm.services.library.library",
                            "LIBRARY_NOT_FOUND_1", new Object[]
                            { null, Locale.getDefault() });
            throw new OperationFailedException(message);
        }

        try
        {
            // Check the library still exists.
            String libraryName = p_library.getName();
            // The library is fetched again by name rather than trusting the passed object. A
            // library that was removed or renamed after p_library was obtained is reported as not
            // found.
            com.ibm.workplace.wcm.services.library.Library libraryToDelete = getLibrary(
                    libraryName, p_workspace);
            if (libraryToDelete == null)
            {
                String message = ResourceBundleUtils.getFormattedString(
                                "com.ibm.workplace.wcm.services.library.library",
                                "LIBRARY_NOT_FOUND_1", 
                                new Object[]
                                {
                                        p_library.getName(), Locale.getDefault() });
                throw new OperationFailedException(message);
            }

            // Check the library is not disabled for deletion
            if (libraryToDelete.isDeletionProhibited())
            {
                String message = ResourceBundleUtils.getFormattedString(
                                "com.ibm.workplace.wcm.services.library.library",
                                "LIBRARY_DISABLED_FOR_DELETION_1", 
                                new Object[]
                                {
                                        p_library.getName(), Locale.getDefault() });
                throw new OperationFailedException(message);
            }

            // Check the current user has permission to perform this operation
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            javax.jcr.Workspace workspace = workspaceMgr.getWorkspace();
            PACService pacService = WCMServiceManager
                    .getService(PACService.class);
            Ticket ticket = workspace.getTicket();
            String libId = libraryToDelete.getId();
            // Permission is checked against the id of the freshly fetched library, using the
            // ticket of the current workspace.
            boolean hasPermission = pacService.hasManagerPermission(ticket,
                    libId);
            if (hasPermission == false)
            {
                Object[] args =
                { libraryName };
                String errorText = ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.library.library",
                        "LIBRARY_DELETE_PERMISSION_LACKING_1", args);
                throw new AuthorizationException(errorText);
            }

            // Delete the library and its components
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);
            boolean success;
            success = libraryService.deleteLibrary(libraryToDelete);
            // A false return from deleteLibrary is not an error here. It becomes
            // OPERATION_PARTIAL_SUCCESS.
            if (success)
            {
                result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
            }
            else
            {
                result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
            }
        }
        catch (LockRetrievalException e)
        {
            // A LockRetrievalException raised anywhere in the try block is returned as a
            // LIBRARYLOCK_RETRIEVAL_FAILURE result instead of being thrown.
            result = new WCM_LibraryTaskResult(ResultTypes.LIBRARYLOCK_RETRIEVAL_FAILURE);
        }

        return result;
    }

    /**
     * Copies the passed in library, using the specified locale.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @param p_documentLibrary
     *            The library to replicate.
     * @param p_newLibraryLocale
     *            The locale to use for the new library.
     * @return The result of the copy.
     */
    LibraryTaskResult copyLibrary(WCM_Workspace p_workspace, WCM_DocumentLibrary p_documentLibrary,
            Locale p_newLibraryLocale) throws OperationFailedException, LibraryCreationException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering("WCM_APILibraryService", "copyLibrary", new Object []
            { p_documentLibrary, p_newLibraryLocale });
        }

        WCM_LibraryTaskResult result = null;
        DocumentLibrary newLibrary = null;

        // Generate a unique copy title.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
        // The title is the source name plus COPY_LIBRARY_SUFFIX, then the MEDIUM date in English,
        // then epoch milliseconds in parentheses. The date is always English, whatever
        // p_newLibraryLocale asks for. String.valueOf turns a null name into the text "null"
        // instead of throwing. Every '/' in the whole title is then replaced with '-', including
        // any in the source name. For example, a source named "A/B" gives "A-B Copy -
        // <date>(<millis>)".
        String copiedLibraryTitle = new StringBuilder(
                String.valueOf(p_documentLibrary.getName())).append(COPY_LIBRARY_SUFFIX).append(
                df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")")
                .toString();
        
        // Replace '/' characters in the copied library title.
        copiedLibraryTitle = copiedLibraryTitle.replace('/', '-');

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "copiedLibraryTitle=" + copiedLibraryTitle);
        }

        try
        {
            // Log in again with the active credentials for the copy.
            WorkspaceManager wsm = ServiceLayerManager.getWorkspaceManager();
            Credentials tempCred = ServiceLayerManager.getWorkspaceManager().getActiveCredentials();
            // This login sits outside the inner try on purpose. If the login itself fails, the
            // finally block's logout does not run for a session that was never opened. Any new
            // code placed between this line and the inner try would also skip the logout if it
            // threw.
            wsm.login(tempCred, true, false);
            try
            {
                WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
                Workspace jcrWorkspace = workspaceMgr.getWorkspace();
                com.ibm.workplace.wcm.services.library.Library sourceLibrary = p_documentLibrary.getLibrary();
                LibraryService libraryService = WCMServiceManager
                        .getService(LibraryService.class);
                com.ibm.workplace.wcm.services.library.Library newLib = libraryService
                        .copyLibrary(jcrWorkspace, sourceLibrary, copiedLibraryTitle,
                                p_newLibraryLocale);
                newLibrary = new WCM_DocumentLibrary(newLib, p_workspace);
            }

            // always log out, even if the copy fails.
            finally
            {
                // The logout runs whether the copy returns or throws, which pairs it with the
                // login above. Any exception from the copy still propagates to the catch blocks
                // below once the logout has run.
                WorkspaceManager wm = ServiceLayerManager.getWorkspaceManager();
                wm.logout();
            }

            // no exceptions means a successful operation!
            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
            // The success result is built only after the finally block finishes. Success is
            // therefore reported only when both the copy and the logout return normally.
            result.setDocumentLibraries(newLibrary);
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, re.getMessage(), re);
            }
            throw new OperationFailedException(re.getMessage(), re);
        }
        catch (LibraryOperationFailException e)
        {
            // A LibraryOperationFailException is not rethrown. It becomes a partial-success result
            // that carries whatever libraries the exception returned, wrapped against p_workspace.
            // The exit trace below still runs on this path.
            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
            result.setDocumentLibraries(e.getReturnedLibraries(), p_workspace);
        }
        catch (DuplicatePathException dpe)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log(Level.WARNING, dpe.getMessage(), dpe);
            // In this method a duplicate path surfaces as LibraryCreationException. In
            // importLibraryFromStream the same exception type surfaces as
            // OperationFailedException, so callers of the two methods must catch different types
            // for the same cause.
            throw new LibraryCreationException(dpe.getMessage(), dpe);
        }
        catch (InvalidLibraryNameException ilne)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log(Level.WARNING, ilne.getMessage(),ilne);
            throw new LibraryCreationException(ilne.getMessage(),ilne);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting("WCM_APILibraryService", "copyLibrary", result);
        }
        return result;
    }

    /**
     * Copies the passed in libraries, using specified locale.
     * 
     * @param p_workspace
     *            The workspace to use.
     * @param p_documentLibraries
     *            The libraries to replicate.
     * @param p_newLibrariesLocale
     *            The locale to use for the new libraries.
     * @return The result of the copy.
     */
    LibraryTaskResult copyLibraries(WCM_Workspace p_workspace,
            WCM_DocumentLibrary[] p_documentLibraries, Locale p_newLibrariesLocale)
            throws OperationFailedException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS,
                    "copyLibraries(p_workspace, p_documentLibraries, p_newLibrariesLocale)",
                    new Object [] {p_workspace, Arrays.toString(p_documentLibraries), p_newLibrariesLocale});
        }

        WCM_LibraryTaskResult result = null;
        DocumentLibrary[] newLibraries = null;

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            com.ibm.workplace.wcm.services.library.Library[] sourceLibraries = 
                    new com.ibm.workplace.wcm.services.library.Library[p_documentLibraries.length];
            // A null array fails when its length is read, and a null element fails on
            // getLibrary(). An empty array is passed to the service as an empty array.
            for (int i = 0; i < sourceLibraries.length; i++)
            {
                sourceLibraries[i] = p_documentLibraries[i].getLibrary();
            }
            LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
            List<com.ibm.workplace.wcm.services.library.Library> libraryList = libraryService
                    .copyLibraries(jcrWorkspace, sourceLibraries, p_newLibrariesLocale);
            Iterator<com.ibm.workplace.wcm.services.library.Library> libraryIterator = libraryList.iterator();
            int index = 0;
            // The output array is sized from the service's list, not from the input. Its length
            // can therefore differ from the number of libraries passed in. Entries keep the list's
            // iteration order.
            newLibraries = new DocumentLibrary[libraryList.size()];
            // Each service library gets its own wrapper bound to p_workspace, so index always ends
            // equal to the list size.
            while (libraryIterator.hasNext())
            {
                com.ibm.workplace.wcm.services.library.Library library = libraryIterator.next();
                DocumentLibrary documentLibrary = new WCM_DocumentLibrary(library, p_workspace);
                newLibraries[index++] = documentLibrary;
            }

            // NB No exceptions means a successful operation!
            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
            // Any RepositoryException aborts the whole call with OperationFailedException. A
            // LibraryOperationFailException instead yields a partial result holding the libraries
            // it returned.
            result.setDocumentLibraries(newLibraries);
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log(Level.WARNING, re.getMessage(), re);
            throw new OperationFailedException(re.getMessage(), re);
        }
        catch (LibraryOperationFailException e)
        {
            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
            result.setDocumentLibraries(e.getReturnedLibraries(), p_workspace);
        }
        if (s_log.isLoggable(Level.FINEST)) 
            s_log.exiting(WCM_APILibraryService.class.toString(),"copyLibraries(WCM_Workspace, WCM_DocumentLibrary[], Locale)");
        return result;
    }


    /**
     * Exports the library specified to a stream. The caller of this is responsible for closing the stream.
     * 
     * @param p_workspace The workspace for this call.
     * @param p_documentLibrary The library to export.
     * @param p_outputStream The stream to export to.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * 
     */
    LibraryTaskResult exportLibraryToStream(WCM_Workspace p_workspace,
            WCM_DocumentLibrary p_documentLibrary, OutputStream p_outputStream)
            throws OperationFailedException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS,
                    "exportLibraryToStream(p_workspace, p_documentLibrary, p_outputStream)",
                    new Object[] { p_workspace, p_documentLibrary, p_outputStream });
        }

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            com.ibm.workplace.wcm.services.library.Library sourceLibrary = p_documentLibrary.getLibrary();
            LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);

            // The stream is neither flushed nor closed here. Only SerializationException is
            // converted to OperationFailedException.
            libraryService.exportLibraryToStream(jcrWorkspace, sourceLibrary, p_outputStream);
        }
        catch (SerializationException se) 
        {
            throw new OperationFailedException(se.getMessage(), se);
        }

        // No exceptions means a successful operation!
        WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);

        if (s_log.isLoggable(Level.FINER)) 
            s_log.exiting(LOG_CLASS, 
                    "exportLibraryToStream(p_workspace, p_documentLibrary, p_outputStream)",result);

        return result;
    }

    /**
     * Exports the libraries specified to a stream. The caller of this is responsible for closing the stream.
     * 
     * @param p_workspace
     *            The workspace for this call.
     * @param p_documentLibraries
     *            The libraries to export.
     * @param p_outputStream
     *            The stream to export to.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * 
     */
    LibraryTaskResult exportLibrariesToStream(WCM_Workspace p_workspace,
            DocumentLibrary[] p_documentLibraries,
            OutputStream p_outputStream) throws OperationFailedException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS,
                    "exportLibraryToStream(p_workspace, p_documentLibraries, p_outputStream)",
                    new Object[] { p_workspace, Arrays.toString(p_documentLibraries), p_outputStream });
        }

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();

            com.ibm.workplace.wcm.services.library.Library[] libraries = 
                new com.ibm.workplace.wcm.services.library.Library[p_documentLibraries.length];
            for (int iL = 0; iL < p_documentLibraries.length; ++iL)
            {
                // Each element must be a WCM_DocumentLibrary, or the cast throws
                // ClassCastException. A null array fails when its length is read.
                libraries[iL] = ((WCM_DocumentLibrary)p_documentLibraries[iL]).getLibrary();
            }
            LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);

            libraryService.exportGroupLibraryToStream(jcrWorkspace, libraries, p_outputStream);
        }
        catch (SerializationException se) 
        {
            throw new OperationFailedException(se.getMessage(), se);
        }

        // No exceptions means a successful operation!
        WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);

        if (s_log.isLoggable(Level.FINER)) 
            s_log.exiting(LOG_CLASS, 
                    "exportLibraryToStream(p_workspace, p_documentLibraries, p_outputStream)",result);

        return result;
    }

    /**
     * Imports libraries from a stream. The caller of this is responsible for closing the stream.
     * @param p_workspace The workspace for this call.
     * @param p_inputStream The stream to import from.
     * @param p_newLibraryLocale The locale to use for the imported libraries.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * @exception LibraryCreationException
     *                Thrown if a library name is invalid
     */
    LibraryTaskResult importLibraryFromStream(WCM_Workspace p_workspace, InputStream p_inputStream, Locale p_newLibraryLocale)
            throws OperationFailedException, LibraryCreationException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, 
                    "importLibraryFromStream(p_workspace, p_inputStream, p_newLibraryLocale)",
                    new Object[] { p_workspace, p_inputStream, p_newLibraryLocale });
        }

        WCM_LibraryTaskResult result = null;
        DocumentLibrary[] newLibraries = null;

        // Unlike the copy title, the date here follows p_newLibraryLocale, and no '/' characters
        // are replaced. Whatever separators that locale's MEDIUM format uses end up in the title.
        // The title is built once and passed for the whole stream.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, p_newLibraryLocale);

        String importLibraryTitle = new StringBuilder(
                IMPORT_LIBRARY_PREFIX).append(
                df.format(new Date())).append("(").append(System.currentTimeMillis()).append(")")
                .toString();

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
            com.ibm.workplace.wcm.services.library.Library[] libraries = 
                libraryService.importLibraryFromStream(jcrWorkspace, p_inputStream, importLibraryTitle, 
                                                          p_newLibraryLocale, false);
            // The array's runtime type is WCM_DocumentLibrary[]. Storing any other DocumentLibrary
            // type in newLibraries would throw ArrayStoreException.
            newLibraries = new WCM_DocumentLibrary[libraries.length];
            for (int iL = 0; iL < libraries.length; ++iL)
            {
                com.ibm.workplace.wcm.services.library.Library library = libraries[iL];
                newLibraries[iL] = new WCM_DocumentLibrary(library, p_workspace);
            }

            // No exceptions means a successful operation!
            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_SUCCESS);
            result.setDocumentLibraries(newLibraries);
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log(Level.WARNING, re.getMessage(), re);
            throw new OperationFailedException(re.getMessage(), re);
        }
        catch (LibraryOperationFailException lofe)
        {
            if (s_log.isLoggable(Level.FINE)) 
                s_log.log( Level.FINE ,"Library Operation Failed Exception occurred. Setting LibraryTaskResult result type to partial success.");

            result = new WCM_LibraryTaskResult(ResultTypes.OPERATION_PARTIAL_SUCCESS);
            // A LibraryOperationFailException during import is not rethrown. It becomes a partial
            // success carrying the libraries the exception returned.
            result.setDocumentLibraries(lofe.getReturnedLibraries(), p_workspace);
        }
        catch (DuplicatePathException dpe)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log( Level.WARNING,dpe.getMessage(), dpe );
            // During import a duplicate path surfaces as OperationFailedException, while an
            // invalid name surfaces as LibraryCreationException.
            throw new OperationFailedException(dpe.getMessage(), dpe);
        }
        catch (InvalidLibraryNameException ilne)
        {
            if (s_log.isLoggable(Level.WARNING)) 
                s_log.log(Level.WARNING, ilne.getMessage(), ilne);
            throw new LibraryCreationException(ilne.getMessage(), ilne);
        }

        if (s_log.isLoggable(Level.FINER)) 
            s_log.exiting(LOG_CLASS, "importLibraryFromStream(p_workspace, p_inputStream, p_newLibraryLocale)", result);

        return result;
    }

    /**
     * Writes a list of the documents of the named library to the given writer.
     * 
     * @param workspace
     *            The workspace for this call.
     * @param libraryName
     *            The library whose documents are to be listed.
     * @param out
     *            The writer to write to.
     * @param locale
     *            The locale to use.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws IllegalArgumentException
     *             Thrown if the workspace or the writer is null or the libraryName is empty.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * @throws UnsupportedOperationException
     *             Thrown if the method is not supported.
     */
    LibraryTaskResult outputDocumentListToStream(WCM_Workspace workspace, String libraryName,
            DocumentListWriter out, Locale locale) throws OperationFailedException, UnsupportedOperationException
    {
        // The arguments are checked in order: workspace, then name, then writer. The first failing
        // check decides the message. A null locale is not checked and is passed straight through.
        if (workspace == null)
            throw new IllegalArgumentException("Workspace must not be null.");

        if ((libraryName == null) || (libraryName.length() <= 0))
            throw new IllegalArgumentException("Library name must not be empty.");

        if (out == null) 
            throw new IllegalArgumentException("Stream must not be null.");

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            com.ibm.workplace.wcm.services.library.Library library = getLibrary(libraryName,
                    workspace);
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);
            if (library == null)
            {
                String message = ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.library.library",
                        "LIBRARY_NOT_FOUND_1", new Object[] { libraryName, Locale.getDefault() });
                throw new OperationFailedException(message);
            }
            // An unknown name and any IOException end in OperationFailedException. The result
            // wraps the library that was looked up by name.
            libraryService.outputDocumentListToStream(jcrWorkspace, library, out, locale);

            // No exceptions means a successful operation!
            WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(
                    ResultTypes.OPERATION_SUCCESS);
            result.setDocumentLibraries(new WCM_DocumentLibrary(library, workspace));
            return result;
        }
        catch (IOException e)
        {
            throw new OperationFailedException(e.getMessage(), e);
        }
    }

    /**
     * Writes a list of the documents of the named library that have been modified since the
     * specified date to the given writer.
     * 
     * @param workspace
     *            The workspace for this call.
     * @param libraryName
     *            The library whose documents are to be listed.
     * @param modifiedDate
     *            The date since which the listed documents have been modified.
     * @param out
     *            The writer to write to.
     * @param locale
     *            The locale to use.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws IllegalArgumentException
     *             Thrown if the workspace, the modifiedDate or the writer is null or the
     *             libraryName is empty.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * @throws UnsupportedOperationException
     *             Thrown if the method is not supported.
     */
    LibraryTaskResult outputDocumentListModifiedSinceToStream(WCM_Workspace workspace,
            String libraryName, Date modifiedDate, DocumentListWriter out, Locale locale)
            throws OperationFailedException, UnsupportedOperationException
    {
        if (workspace == null) 
            throw new IllegalArgumentException("Workspace must not be null.");

        // An empty name is rejected in the same way as a null name, because length() <= 0 is
        // tested only after the null test.
        if ((libraryName == null) || (libraryName.length() <= 0)) 
            throw new IllegalArgumentException("Library name must not be empty.");

        if (modifiedDate == null) 
            throw new IllegalArgumentException("ModifiedDate must not be null.");

        if (out == null) 
            throw new IllegalArgumentException("Stream must not be null.");


        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            com.ibm.workplace.wcm.services.library.Library library = getLibrary(libraryName,
                    workspace);
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);

            if (library == null)
            {
                String message = ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.library.library",
                        "LIBRARY_NOT_FOUND_1", new Object[] { libraryName, Locale.getDefault() });
                throw new OperationFailedException(message);
            }
            // An unknown name and any IOException end in OperationFailedException. The result
            // wraps the library that was looked up by name.
            libraryService.outputDocumentListModifiedSinceToStream(jcrWorkspace, library,
                    modifiedDate, out, locale);

            // No exceptions means a successful operation!
            WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(
                    ResultTypes.OPERATION_SUCCESS);
            result.setDocumentLibraries(new WCM_DocumentLibrary(library, workspace));
            return result;
        }
        catch (IOException e)
        {
            throw new OperationFailedException(e.getMessage(), e);
        }
    }

    /**
     * Writes a list of the documents of the named library that have been modified between the
     * specified dates to the given writer.
     * 
     * @param workspace
     *            The workspace for this call.
     * @param libraryName
     *            The library whose documents are to be listed.
     * @param startDate
     *            The earliest modified date of the listed documents.
     * @param endDate
     *            The latest modified date of the listed documents.
     * @param out
     *            The writer to write to.
     * @param locale 
     *            The locale to use.
     * @return LibraryTaskResult The library task result for the operation.
     * @throws IllegalArgumentException
     *             Thrown if the workspace, the startDate, the endDate or the writer is null or the
     *             libraryName is empty.
     * @throws OperationFailedException
     *             Thrown if an error occurs processing the operation
     * @throws UnsupportedOperationException
     *             Thrown if the method is not supported.
     */
    LibraryTaskResult outputDocumentListModifiedBetweenToStream(WCM_Workspace workspace,
            String libraryName, Date startDate, Date endDate, DocumentListWriter out, Locale locale)
            throws OperationFailedException, UnsupportedOperationException
    {
        if (workspace == null) 
            throw new IllegalArgumentException("Workspace must not be null.");

        if ((libraryName == null) || (libraryName.length() <= 0)) 
            throw new IllegalArgumentException("Library name must not be empty.");

        if (startDate == null) 
            throw new IllegalArgumentException("startDate must not be null.");

        if (endDate == null) 
            throw new IllegalArgumentException("endDate must not be null.");

        // Only null values are rejected here. This method does not check that startDate falls
        // before endDate.
        if (out == null) 
            throw new IllegalArgumentException("Stream must not be null.");

        try
        {
            WorkspaceManager workspaceMgr = ServiceLayerManager.getWorkspaceManager();
            Workspace jcrWorkspace = workspaceMgr.getWorkspace();
            com.ibm.workplace.wcm.services.library.Library library = getLibrary(libraryName,
                    workspace);
            LibraryService libraryService = WCMServiceManager
                    .getService(LibraryService.class);

            if (library == null)
            {
                String message = ResourceBundleUtils.getFormattedString(
                        "com.ibm.workplace.wcm.services.library.library",
                        "LIBRARY_NOT_FOUND_1", new Object[] { libraryName, Locale.getDefault() });
                throw new OperationFailedException(message);
            }
            // An unknown name and any IOException end in OperationFailedException. The result
            // wraps the library that was looked up by name.
            libraryService.outputDocumentListModifiedBetweenToStream(jcrWorkspace, library,
                    startDate, endDate, out, locale);

            // No exceptions means a successful operation!
            WCM_LibraryTaskResult result = new WCM_LibraryTaskResult(
                    ResultTypes.OPERATION_SUCCESS);
            result.setDocumentLibraries(new WCM_DocumentLibrary(library, workspace));
            return result;
        }
        catch (IOException e)
        {
            throw new OperationFailedException(e.getMessage(), e);
        }
    }
}
