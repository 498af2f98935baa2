/*
 * Adapts the public WCM library API to the internal WCM implementation. Library operations
 * (create, save, delete, copy, export, import and document listings) cast the caller's Workspace,
 * and sometimes the DocumentLibrary, to their WCM_ implementations and hand them to the
 * WCM_APILibraryService that APIManager supplies. Folder operations go through the Workspace
 * itself. A folder is found by identity, by absolute node path through the core queries, or by a
 * relative path built from the current library's node path and a preset folder's path name. Items
 * that are not Documents are turned into DocumentIds from their identity ID. Checked exceptions
 * from ID creation, purge, retrieval and duplicate children are rewrapped into the types each
 * method declares. init binds the instance into the portal JNDI namespace under a fixed name, and
 * destroy unbinds that same name.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentPurgeException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.FolderException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.LibraryCreationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import javax.naming.CompositeName;

/**
 * Library and folder operations of the WCM API. The service binds itself into
 * the portal JNDI namespace on init.
 */
public class WcmLibraryServiceImpl extends WebContentLibraryService implements
		WcmLibraryService {

	private static Logger s_log = WCMLogger
			.getLogger(WcmLibraryServiceImpl.class);

	/**
	 * Separator that getFolderByRelativePath places after the library node path and after the
	 * preset folder path name.
	 */
	public static final String FORWARD_SLASH = "/";

	/**
	 * Binds this service into the portal JNDI namespace.
	 */
	public void init(Properties properties) throws Exception {
		// This literal must match the one passed to unbindObject in destroy, or destroy would
		// leave this binding in place.
		String name = "portal:service/wcm/WcmLibraryService";
		CompositeName compositeName = new CompositeName(name);
		// Once bound, a JNDI lookup of this name returns this same instance, so callers share one
		// service object.
		RootPortalJNDIContext.bindObject(compositeName, this);
	}

	/**
	 * Removes this service from the portal JNDI namespace.
	 */
	public void destroy() throws Exception {
		// Same name as bound in init; calling this without a prior init leaves the outcome to
		// RootPortalJNDIContext.
		RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmLibraryService");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#createLibrary(com.ibm.workplace
	 * .wcm.api.Workspace, java.util.Locale)
	 */
	public DocumentLibrary createLibrary(Workspace p_workspace, Locale p_baseLocale) {
		// The delegate service is fetched from APIManager on every call rather than kept in a
		// field, so this class holds no per-instance state.
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		// The cast requires the caller's Workspace to be a WCM_Workspace; any other implementation
		// fails here with a ClassCastException before the delegate is reached.
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		return libService.createLibrary(wcm_workspace, p_baseLocale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#saveLibrary(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.DocumentLibrary)
	 */
	public void saveLibrary(Workspace p_workspace,
			DocumentLibrary p_documentLibrary) throws LibraryCreationException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		libService.saveLibrary(wcm_workspace, p_documentLibrary);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#deleteLibrary(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.DocumentLibrary)
	 */
	public LibraryTaskResult deleteLibrary(Workspace p_workspace,
			DocumentLibrary p_documentLibrary) throws OperationFailedException,
			AuthorizationException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		// The delegate takes the library first and the workspace second, the reverse of the order
		// used by the other library calls here.
		return libService.deleteLibrary(p_documentLibrary, wcm_workspace);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#copyLibrary(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.DocumentLibrary,
	 * java.util.Locale)
	 */
	public LibraryTaskResult copyLibrary(Workspace p_workspace,
			DocumentLibrary p_documentLibrary, Locale p_newLibraryLocale)
			throws OperationFailedException, LibraryCreationException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		// Both arguments must be the WCM_ implementations; a foreign DocumentLibrary fails with a
		// ClassCastException at this cast.
		WCM_DocumentLibrary wcm_docLib = (WCM_DocumentLibrary) p_documentLibrary;
		return libService.copyLibrary(wcm_workspace, wcm_docLib,
				p_newLibraryLocale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#copyLibraries(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.DocumentLibrary[])
	 */
	public LibraryTaskResult copyLibraries(Workspace p_workspace,
			DocumentLibrary[] p_documentLibraries) throws OperationFailedException {
		// Delegates to the three-argument overload with a null locale; what a null locale means is
		// decided by the delegate service.
		return copyLibraries(p_workspace, p_documentLibraries, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#copyLibraries(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.DocumentLibrary[],
	 * java.util.Locale)
	 */
	public LibraryTaskResult copyLibraries(Workspace p_workspace,
			DocumentLibrary[] p_documentLibraries, Locale p_newLibrariesLocale)
			throws OperationFailedException {
		// A DocumentLibrary[] cannot be cast to WCM_DocumentLibrary[] as a whole unless its
		// runtime type already is one, so each element is cast and copied into a new array. An
		// empty input gives an empty array, and a null input throws NullPointerException at
		// length.
		WCM_DocumentLibrary wcm_docLibs[] = new WCM_DocumentLibrary[p_documentLibraries.length];
		for (int i = 0; i < p_documentLibraries.length; i++) {
			wcm_docLibs[i] = (WCM_DocumentLibrary) p_documentLibraries[i];
		}
		// The casts above run before the service is fetched, so a wrong element type fails without
		// touching the delegate.
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		return libService.copyLibraries(wcm_workspace, wcm_docLibs, p_newLibrariesLocale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#exportLibraryToStream(com.ibm.
	 * workplace.wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.DocumentLibrary,
	 * java.io.OutputStream)
	 */
	public LibraryTaskResult exportLibraryToStream(Workspace p_workspace,
			DocumentLibrary p_documentLibrary, OutputStream p_outputStream)
			throws OperationFailedException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		WCM_DocumentLibrary wcm_docLib = (WCM_DocumentLibrary) p_documentLibrary;
		return libService.exportLibraryToStream(wcm_workspace, wcm_docLib,
				p_outputStream);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#exportLibrariesToStream(com
	 * .ibm.workplace.wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.DocumentLibrary[],
	 * java.io.OutputStream)
	 */
	public LibraryTaskResult exportLibrariesToStream(Workspace p_workspace,
			DocumentLibrary[] p_documentLibraries, OutputStream p_outputStream)
			throws OperationFailedException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		// Unlike copyLibraries, the library array is passed through uncast, so element types are
		// checked only by the delegate.
		return libService.exportLibrariesToStream(wcm_workspace,
				p_documentLibraries, p_outputStream);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#importLibraryFromStream(com.ibm
	 * .workplace.wcm.api.Workspace, java.io.InputStream,
	 * java.util.Locale)
	 */
	public LibraryTaskResult importLibraryFromStream(Workspace p_workspace,
			InputStream p_inputStream, Locale p_newLibraryLocale)
			throws OperationFailedException, LibraryCreationException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) p_workspace;
		// The stream is handed on as given; reading and closing it are left to the delegate.
		return libService.importLibraryFromStream(wcm_workspace, p_inputStream,
				p_newLibraryLocale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#outputDocumentListToStream(com
	 * .ibm.workplace.wcm.api.Workspace,
	 * java.lang.String,
	 * com.ibm.workplace.wcm.api.DocumentListWriter,
	 * java.util.Locale)
	 */
	public LibraryTaskResult outputDocumentListToStream(Workspace workspace,
			String libraryName, DocumentListWriter out, Locale locale)
			throws OperationFailedException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) workspace;
		// The library is named by a string here rather than passed as a DocumentLibrary object,
		// and the writer receives the listing.
		return libService.outputDocumentListToStream(wcm_workspace,
				libraryName, out, locale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#outputDocumentListModifiedSinceToStream
	 * (com.ibm.workplace.wcm.api.Workspace,
	 * java.lang.String, java.util.Date,
	 * com.ibm.workplace.wcm.api.DocumentListWriter,
	 * java.util.Locale)
	 */
	public LibraryTaskResult outputDocumentListModifiedSinceToStream(
			Workspace workspace, String libraryName, Date modifiedDate,
			DocumentListWriter out, Locale locale)
			throws OperationFailedException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) workspace;
		// Same as the full listing, with the modification date passed along so the delegate can
		// limit the documents listed.
		return libService.outputDocumentListModifiedSinceToStream(
				wcm_workspace, libraryName, modifiedDate, out, locale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#outputDocumentListModifiedBetweenToStream
	 * (com.ibm.workplace.wcm.api.Workspace,
	 * java.lang.String, java.util.Date, java.util.Date,
	 * com.ibm.workplace.wcm.api.DocumentListWriter,
	 * java.util.Locale)
	 */
	public LibraryTaskResult outputDocumentListModifiedBetweenToStream(
			Workspace workspace, String libraryName, Date startDate,
			Date endDate, DocumentListWriter out, Locale locale)
			throws OperationFailedException {
		WCM_APILibraryService libService = APIManager
				.getWCM_APILibraryService();
		WCM_Workspace wcm_workspace = (WCM_Workspace) workspace;
		// Both range bounds are passed unchanged; how equal, reversed or null dates are treated is
		// decided by the delegate.
		return libService.outputDocumentListModifiedBetweenToStream(
				wcm_workspace, libraryName, startDate, endDate, out, locale);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#getFolderById(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.Identity)
	 */
	public Folder getFolderById(Workspace workspace, Identity identity)
			throws DocumentNotFoundException, DocumentRetrievalException,
			AuthorizationException {
		try {
			// The identity's ID string is resolved into a DocumentId by the workspace itself, so
			// the ID must be one this workspace can parse.
			String id = identity.getID();
			DocumentId folderId = workspace.createDocumentId(id);
			// The cast assumes the ID names a folder; an ID of any other document type fails with
			// a ClassCastException.
			return (Folder) workspace.getById(folderId);
		} catch (DocumentIdCreationException dice) {
			// An ID that cannot become a DocumentId cannot name a stored document, so the failure
			// is reported as not found, keeping the message and cause.
			throw new DocumentNotFoundException(dice.getMessage(), dice);
		}
	}

	/**
	 * Get a folder by its path relative to a preset folder of the current
	 * library of the workspace.
	 * 
	 * @param folderPath
	 *            The path below the preset folder; it is lower-cased before
	 *            the lookup.
	 * @param p_type
	 *            The type of preset folder to look up in: Content,
	 *            Presentation, Elements, etc.
	 */
	public Folder getFolderByRelativePath(Workspace workspace,
			String folderPath, PresetFolderType p_type)
			throws DocumentNotFoundException, DocumentRetrievalException,
			AuthorizationException {
		StringBuffer path = new StringBuffer();
		DocumentLibrary docLib = workspace.getCurrentDocumentLibrary();
		// The current library must be a WCM_DocumentLibrary, since only its underlying library
		// exposes the absolute node path used as the prefix.
		String absLibFolderPath = ((WCM_DocumentLibrary) docLib)
				.getLibrary().getAbsoluteNodePath();
		path.append(absLibFolderPath);
		path.append(FORWARD_SLASH);
		// Example: a library node path /lib, a preset name returned as content, and folderPath
		// "News/Local" give the full path /lib/content/news/local.
		path.append(p_type.toPathName()).append(FORWARD_SLASH);

		if (folderPath != null) {
			// Only the caller's part of the path is lower-cased, using the default locale; the
			// library node path and the preset path name are used as returned.
			folderPath = folderPath.toLowerCase();
		}
		path.append(folderPath);
		String fullPath = path.toString();

		// The built string is an absolute path, so the lookup and its not-found handling are
		// shared with getFolderByPath.
		return this.getFolderByPath(workspace, fullPath);
	}

	/**
	 * Get a folder by its absolute path in the library node tree.
	 **/
	public Folder getFolderByPath(Workspace workspace, String folderPath)
			throws DocumentNotFoundException, DocumentRetrievalException,
			AuthorizationException {
		// Need to get the Folder as a Document based on the path
		WCM_Workspace apiWorkspace = (WCM_Workspace) workspace;
		DocumentId folderId = null;
		// The path is resolved by a core query that needs a workspace retriever; it takes the
		// default retriever rather than anything derived from the workspace argument.
		WorkspaceRetriever wr = DefaultWorkspaceRetriever.get();
		CoreQueries coreQueries = ServiceLayerManager.getCoreQueries();
		ObjectSummary os = coreQueries.getObjectSummaryForAbsPath(wr,
				folderPath);
		// A null summary means no node exists at that absolute path, so the lookup stops with a
		// DocumentNotFoundException whose message carries the path.
		if (os == null) {
			String msgStart = "No folder with the path found : ";
			DocumentNotFoundException documentNotFoundException = new DocumentNotFoundException(
					msgStart + folderPath);
			throw documentNotFoundException;
		} else {
			WCM_Utils apiUtils = APIManager.getWCM_Utils();
			// The summary is converted into a DocumentId tied to this API workspace, so the
			// retrieval below goes through the caller's workspace.
			folderId = apiUtils.createObjectIdFromObjectSummary(os,
					apiWorkspace);
		}
		// The node is fetched by its ID and cast to Folder; a path that names a non-folder node
		// fails with a ClassCastException.
		return (Folder) workspace.getById(folderId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#createFolder(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.Folder)
	 */
	public Folder createFolder(Workspace workspace, Folder parent)
			throws DocumentCreationException, AuthorizationException {
		// Passes the parent straight to the workspace, which creates the new folder.
		return workspace.createFolder(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#deleteFolder(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.Item)
	 */
	public void deleteFolder(Workspace workspace, Item folder)
			throws DocumentDeleteException,
			DocumentDeleteReferentialIntegrityException,
			AuthorizationException, FolderException {
		try {
			// A Folder already carries its DocumentId; any other Item is resolved through its
			// identity ID, and both branches purge by that ID.
			if (Folder.class.isAssignableFrom(folder.getClass())) {
				Folder f = (Folder) folder;
				DocumentId folderId = f.getId();
				workspace.purge(folderId);
			} else {
				String id = folder.getIdentity().getID();
				DocumentId folderId = workspace.createDocumentId(id);
				workspace.purge(folderId);
			}
		} catch (DocumentIdCreationException dice) {
			// Failures to build the ID and failures to purge both surface as
			// DocumentDeleteException, with the original exception kept as the cause.
			throw new DocumentDeleteException(dice.getMessage(), dice);
		} catch (DocumentPurgeException pge) {
			throw new DocumentDeleteException(pge.getMessage(), pge);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#getPresetFolder(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.DocumentLibrary,
	 * com.ibm.workplace.wcm.api.PresetFolderType)
	 */
	public Folder getPresetFolder(Workspace workspace,
			DocumentLibrary library, PresetFolderType type)
			throws AuthorizationException, DocumentRetrievalException {
		// Returns whatever the library reports for this preset type.
		return library.getPresetFolder(type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#addItemToFolder(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.Folder,
	 * com.ibm.workplace.wcm.api.Item)
	 */
	public void addItemToFolder(Workspace workspace, Folder p_destination,
			Item p_item) throws IllegalDocumentTypeException,
			AuthorizationException, FolderException {
		// A Document item is added as it is; any other item is first turned into a DocumentId and
		// then loaded through the workspace, so it can be added.
		if (Document.class.isAssignableFrom(p_item.getClass())) {
			Document d = (Document) p_item;
			p_destination.addDocument(d, true);
		} else {
			try {
				String id = p_item.getIdentity().getID();
				DocumentId docId = workspace.createDocumentId(id);
				Document doc = workspace.getById(docId, false);
				p_destination.addDocument(doc, true);
			} catch (DocumentIdCreationException dice) {
				// Failures to build the ID or to load the document both become FolderException, so
				// the caller sees a single failure type for this operation.
				throw new FolderException(dice.getMessage(), dice);
			} catch (DocumentRetrievalException dre) {
				throw new FolderException(dre.getMessage(), dre);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#moveItemToFolder(com.ibm.workplace
	 * .wcm.api.Workspace,
	 * com.ibm.workplace.wcm.api.Folder,
	 * com.ibm.workplace.wcm.api.Item)
	 */
	public void moveItemToFolder(Workspace workspace, Folder p_destination,
			Item p_item) throws IllegalDocumentTypeException,
			AuthorizationException, FolderException {
		try {
			// A move needs only the item and destination IDs; a Document supplies its own ID,
			// while any other item is resolved through its identity ID.
			if (Document.class.isAssignableFrom(p_item.getClass())) {
				Document d = (Document) p_item;
				DocumentId docId = d.getId();
				DocumentId folderId = p_destination.getId();
				workspace.move(docId, folderId);
			} else {
				String id = p_item.getIdentity().getID();
				DocumentId docId = workspace.createDocumentId(id);
				DocumentId folderId = p_destination.getId();
				workspace.move(docId, folderId);
			}
		} catch (DocumentIdCreationException dice) {
			throw new FolderException(dice.getMessage(), dice);
		} catch (DuplicateChildException dce) {
			throw new FolderException(dce.getMessage(), dce);
		} catch (DocumentRetrievalException dre) {
			throw new FolderException(dre.getMessage(), dre);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.workplace.wcm.api.WcmLibraryService#saveFolder(com.ibm.workplace
	 * .wcm.api.Workspace, com.ibm.workplace.wcm.api.Folder)
	 */
	public void saveFolder(Workspace workspace, Folder folder)
			throws DocumentSaveException, AuthorizationException,
			DuplicateChildException, FolderException {
		// Unlike moveItemToFolder, a DuplicateChildException from the save propagates to the
		// caller unwrapped, as the method signature declares.
		workspace.save(folder);
	}
}
