package com.ibm.workplace.wcm.services.content;

import com.selmevio.children.AbsolutePosition;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.ParentValidator;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.folder.PresetFolder;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.TransactionException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.move.BasicMoveStep;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.MissingAccessRightsException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;
import javax.transaction.RollbackException;

/**
 * Provides functionality for moving a Controllable within Presence Server.
 */
public final class MoveHelper
{
	/*
	 * Log related constants and variables
	 */
	private static final Logger s_log = WCMLogger.getLogger(MoveHelper.class);
	private static final String LOG_CLASS = MoveHelper.class.getName();

	/**
	 * Constructor.
	 */
	MoveHelper()
	{
	}

	/**
	 * Moves the document to the a new library.
	 *
	 * @param p_context
	 *            the access context
	 * @param p_doc
	 *            the document node to be moved
	 * @param p_destLib new Library to add document to
	 * @throws RepositoryException if document moved to the same library as it is currently within
	 * @throws AuthorisationException
	 *             if the move action is not allowed for the current user
	 * @throws ItemNotFoundException
	 *             if the parent id is not present
	 * @throws DuplicatePathException
	 *             if the destination exists already
	 */
	public void move(AccessContext p_context, Controllable p_doc, Library p_destLib)
			throws SelmevioException
	{
		// Trace if appropriate
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "move", new Object[] {p_context, p_doc, p_destLib });
		}

		// The destination is the target library's preset folder for this document's class, not the
		// library node itself.
		IdentityReference l_destParent = new IdentityReference(p_destLib.getFolderId(p_doc.getClass()), PresetFolder.class);
		// This is the title of the library the document is leaving. It is passed on as the old
		// parent title and is used only in messages from the move step.
		String l_parentTitle = p_doc.getLibrary().getTitle(p_context.getAccessor().getLocale());
		/*
		 * Check that the old and new location are the same. In this case we throw a
		 * RepositoryException.
		 */
		if (p_destLib.equals(p_doc.getLibrary()))
		{
			String l_msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
					"MOVE_FAILED_OLD_AND_NEW_SAME", new Object[0], p_context.getAccessor().getLocale());
			throw new RepositoryException(l_msg);
		}

		AccessProfile l_ap = p_context.getAccessProfile();
		if (l_ap != null)
		{
			// Only editor rights on the destination library are checked here. This overload calls
			// the unit-of-work move directly, so the parent validation, draft and self-parent
			// checks in the ChildPosition and IdentityReference overloads are not applied.
			if (l_ap.isEditor(p_destLib.getId()))
			{
				// The position is anchored to the library reference at START, while the node
				// parent passed alongside it is the preset folder.
				move(p_context, p_doc, l_destParent, l_parentTitle, new ChildPosition(p_destLib
						.extractReference(), AbsolutePosition.START));
			}
			else
			{
				throw new AuthorisationException(p_context, p_doc.extractReference());
			}
		}
		else
		{
			throw new AuthorisationException(p_context, p_doc.extractReference());
		}

	}

	/**
	 * Moves the document to the location represented by the arguments.
	 *
	 * @param p_context
	 *            the acccess context
	 * @param p_doc
	 *            the document node to be moved.
	 * @param p_childPos
	 *            the position relative to the p_newParentId the p_doc is to be inserted at.
	 * @throws AuthorisationException
	 *             if the move action is not allowed for the current user
	 * @throws DuplicatePathException
	 *             if a document with the same name as p_doc exists in parent p_newParentId.
	 * @throws IllegalParentTypeException
	 *             if p_doc is not compatible with the parent p_newParentId.
	 * @throws ItemStateException
	 *             if one of the following occur:
	 *             <ul>
	 *             <li>p_doc is a draft (check your applied business logic)
	 *             <li>the new parent has draft stages or is a draft itself
	 *             <li>if p_childPos is equal to the container node on which the move is executed
	 *             <li>p_doc and its parents do no comprise the only container of its type in the
	 *             workspace.
	 *             </ul>
	 * @throws ItemNotFoundException
	 *             if either p_doc or p_newParentId does not exist in the repository.
	 * @throws ItemPersistenceException
	 *             if p_doc contains any errors that prevent it being persisted.
	 * @throws LockRetrievalException
	 *             if an error occurs retrieving lock information for the source document.
	 * @throws ItemLockedException
	 *             if the object being locked is under lock already
	 * @throws RepositoryException
	 *             if p_doc would become its own parent
	 *
	 */
	public void move(AccessContext p_context, Controllable p_doc, ChildPosition p_childPos)
			throws SelmevioException
	{
		// Trace if appropriate
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "move", new Object[] {p_context, p_doc, p_childPos });
		}

		// Validate parent

		boolean l_Move = false;
		// l_Move stays false unless a branch below grants the move. A null access profile or a
		// document without a library therefore ends in AuthorisationException.
		AccessProfile l_ap = p_context.getAccessProfile();
		if (l_ap != null)
		{
			Library l_lib = p_doc.getLibrary();
			if (l_lib != null)
			{

				// the WCM replicator user is allowed to move documents into another folder or
				// even library without explicitly having contributor access to them.
				if (WCMServiceManager
						.getService(UserManagementService.class).getReplicatorUser().equals(
						p_context.getAccessor()))
				{
					// The replicator user skips every permission and destination check in this
					// method.
					l_Move = true;
				}
				else if (l_ap.isEditor(p_doc.getClass(), l_lib.getId()))
				{
					// A non-replicator needs all of these: editor rights for the class in the
					// document's library, contributor rights on the current parent, editor rights
					// on the document itself, a destination inside a library, and contributor
					// rights on that destination. Any single miss refuses the move.
					IdentityReference l_currentParent = null;

					l_currentParent = ServiceLayerManager.getContentServiceUtils().getParentID(
							p_doc.extractReference());
					// check current parent contributor permissions.
					if (l_currentParent != null
							&& WCMServiceManager.getService(PACService.class)
									.hasContributorPermission(l_currentParent.getID(), p_context))
					{
						// check document for editor permission
						if (WCMServiceManager.getService(PACService.class)
								.hasEditorPermission(p_doc.extractReference().getID(), p_context))
						{

							// check whether the new parent belongs to a library
							if (WCMServiceManager
									.getService(LibraryService.class).getLibraryForID(
									ServiceLayerManager.getWorkspaceManager().getWorkspace(),
									p_childPos.resolveParentId()) != null
									&& WCMServiceManager
											.getService(PACService.class).hasContributorPermission(
											p_childPos.resolveParentId().getID(), p_context))
							{
								l_Move = true;
							}
						}
					}
				}
			}
		}
		// throw AuthorisationException if there was no move
		if (!l_Move)
		{
			throw new AuthorisationException(p_context, p_doc.extractReference());
		}

		// Non-preset folder targets are turned into their imploded reference before the move. The
		// ChildPosition passed on is left unchanged.
		IdentityReference l_destParent = handlePresetFolder(p_childPos.resolveParentId());
		move(p_context, p_doc, l_destParent, p_childPos);

		// we must remove the document from the path cache, otherwise
		// successive reads will fail as the path is cached under the previous location
		// and not the new one
		AbsPathCache.removeUUID(p_doc.extractReference().getID());
	}

	/**
	 * Moves a document to the location represented by the parent folder's ID.
	 *
	 * @param p_context
	 *            the acccess context
	 * @param p_doc
	 *            the document node to be moved.
	 * @param p_parentID
	 *            the IdentityReference parent
	 * @param p_rebuildWorkspace
	 *            if true, all workspace caches are cleared.
	 * @throws AuthorisationException
	 *             if the move action is not allowed for the current user
	 * @throws DuplicatePathException
	 *             if a document with the same name already exists in parent Folder.
	 * @throws IllegalParentTypeException
	 *             if p_doc is not compatible with the parent p_parentID.
	 * @throws ItemStateException
	 *             if one of the following occur:
	 *             <ul>
	 *             <li>p_doc is a draft (check your applied business logic)
	 *             <li>the new parent has draft stages or is a draft itself
	 *             <li>p_doc and its parents do no comprise the only container of its type in the
	 *             workspace.
	 *             </ul>
	 * @throws ItemNotFoundException
	 *             if either p_doc or p_parentID does not exist in the repository.
	 * @throws ItemPersistenceException
	 *             if p_doc contains any errors that prevent it being persisted.
	 * @throws LockRetrievalException
	 *             if an error occurs retrieving lock information for the source document.
	 * @throws ItemLockedException
	 *             if the object being locked is under lock already
	 * @throws RepositoryException
	 *             if p_doc would become its own parent
	 */
	public void move(AccessContext p_context, Controllable p_doc, IdentityReference p_parentID,
			boolean p_rebuildWorkspace) throws SelmevioException
	{
		// Trace if appropriate
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "move", new Object[] {p_context, p_doc, p_parentID,
					Boolean.valueOf(p_rebuildWorkspace) });
		}

		// Validate parent
		boolean l_Move = false;
		// The same rules apply as in the ChildPosition overload, except that the destination only
		// has to exist in the content service, not resolve to a library.
		AccessProfile l_ap = p_context.getAccessProfile();
		if (l_ap != null)
		{
			// the WCM replicator user is allowed to move documents into another folder or even
			// library without explicitly having contributor access to them.
			if (WCMServiceManager.getService(UserManagementService.class)
					.getReplicatorUser().equals(p_context.getAccessor()))
			{
				l_Move = true;
			}
			else if (l_ap.isEditor(p_doc.getClass(), p_doc.getLibrary().getId()))
			{
				IdentityReference l_currentParent = null;

				l_currentParent = ServiceLayerManager.getContentServiceUtils().getParentID(
						p_doc.extractReference());
				// check current parent contributor permissions.
				if (l_currentParent != null
						&& WCMServiceManager.getService(PACService.class)
								.hasContributorPermission(l_currentParent.getID(), p_context))
				{
					// check document for editor permission
					if (WCMServiceManager.getService(PACService.class)
							.hasEditorPermission(p_doc.extractReference().getID(), p_context))
					{

						// check whether the new parent exists in the content service
						if (WCMServiceManager.getService(ContentService.class)
								.contains(p_context, p_parentID)
								&& WCMServiceManager.getService(PACService.class)
										.hasContributorPermission(p_parentID.getID(), p_context))
						{
							l_Move = true;
						}
					}
				}
			}
		}
		// throw AuthorisationException if there was no move
		if (!l_Move)
		{
			throw new AuthorisationException(p_context, p_doc.extractReference());
		}

		// generate a child position with the document added at the first position
		ChildPosition l_childPos = new ChildPosition(p_parentID, AbsolutePosition.START);

		IdentityReference l_destParent = handlePresetFolder(p_parentID);

		move(p_context, p_doc, l_destParent, l_childPos);

		// Workspace caches are cleared only after the move has succeeded. A failed move throws
		// before this point.
		if (p_rebuildWorkspace)
		{
			ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
		}

	}

	/*
	 * Resolves a folder reference that is not a preset folder to its imploded identity reference.
	 */
	private IdentityReference handlePresetFolder(IdentityReference p_parent)
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering("MoveHelper", "handlePresetFolder", p_parent);
		}
		IdentityReference l_parentRef = p_parent;

		// A null reference, a non-folder type, or any PresetFolder subtype is returned unchanged.
		// Only plain Folder types are imploded.
		if (p_parent != null && Folder.class.isAssignableFrom(p_parent.getTypeClass())
				&& !(PresetFolder.class.isAssignableFrom(p_parent.getTypeClass())))
		{
			l_parentRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(
					p_parent.getID());
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting("MoveHelper", "handlePresetFolder", l_parentRef);
		}

		return l_parentRef;
	}

	/*
	 * Moves the p_doc controllable to the new parent represented by p_parentID.
	 */
	private void move(AccessContext p_context, Controllable p_doc, IdentityReference p_parentID,
			ChildPosition p_childPos) throws SelmevioException
	{

		// Validate document can be located at new parent.
		// Replicator user can move items by pass parental validation.
		if (!WCMServiceManager.getService(UserManagementService.class)
				.isReplicatorUser(p_context.getAccessor()))
		{
			// The replicator user may place an item under a parent type that ParentValidator would
			// refuse.
			ParentValidator.checkValidParent(p_parentID, p_doc.getClass());
		}

		// If draft, do not allow move to location where live version exists
		if (p_doc.isDraft())
		{
			// Only drafts are checked against the location of their live version.
			validateDraftMove(p_context, p_doc, p_parentID);
		}

		IdentityReference l_currentParent = null;

		l_currentParent = ServiceLayerManager.getContentServiceUtils().getParentID(
				p_doc.extractReference());

		String l_oldParentTitle = "";
		try
		{
			// This runs before the null check below, so a missing parent simply leaves the title
			// as "". That empty title is never used, because the null check then throws.
			l_oldParentTitle = IdentityUtil.getTitleForIdentity(ServiceLayerManager
					.getWorkspaceManager().getWorkspace(), l_currentParent);
		}
		catch (Exception e)
		{
			// we don't care what the exception is, as it only prevents us showing the old parent's
			// title
			// but we can still function
		}

		// check parent reference for null value before creating move Unit of Work
		if (l_currentParent == null)
		{
			// This check has to come before the unit of work is built, because the move step needs
			// a current parent to detach from.
			throw new ItemNotFoundException(p_doc.extractReference(),
					ResourceBundleUtils.getString(
							"com.selmevio.deployment.deployment",
							"SYND_ITEMERROR_PARENT_NOT_FOUND"));
		}
		// check that the new parent's ID is not the same as the one we're moving
		// to prevent exceptions occuring when looking up parents.
		if (p_parentID.getID().equals(p_doc.extractReference().getID()))
		{
			Locale l_locale = p_context.getAccessor().getLocale();
			String l_msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
					"COPY_FAILED_INVALID_PARENT", new Object[] {
							p_doc.getTitle(l_locale), p_doc.getTitle(l_locale) }, l_locale);
			throw new RepositoryException(l_msg);
		}
		move(p_context, p_doc, p_parentID, l_oldParentTitle, p_childPos);

	}

	/**
	 * The purpose of this method is to ensure that a draft can only be moved within the workspace if
	 * it is being moved to a different area to where the live version is or that there is no live
	 * version.
	 */
	private void validateDraftMove(AccessContext p_context, Controllable p_doc,
			IdentityReference p_newParent) throws RepositoryException, ItemNotFoundException
	{
		if (Trace.doTrace(LOG_CLASS))
		{
			Trace.entering(LOG_CLASS, "validateDraftMove(p_context, p_doc, p_parent)", new Object[] {
					p_context, p_doc, p_newParent });
		}
		// This is enforced only when assertions are enabled. The sole caller already guards with
		// isDraft().
		assert (p_doc.isDraft());

		WorkflowService l_ws = WCMServiceManager.getService(WorkflowService.class);
		// System access is used so the linked live item is found regardless of the caller's
		// rights. A null result means there is no live version, and any destination is accepted.
		IdentityReference l_ruid = l_ws.getPublishedLinkedIdentityReference(
				AccessContext.SYSTEM_ACCESS, p_doc.extractReference());

		if (l_ruid != null)
		{
			ItemPath l_livePath = ServiceLayerManager.getItemPathUtil().getItemPath(
					DefaultWorkspaceRetriever.get(), l_ruid);
			ItemPath l_newDraftParentPath = ServiceLayerManager.getItemPathUtil().getItemPath(
					DefaultWorkspaceRetriever.get(), p_newParent);
			// The draft may not go into the live item's path or anywhere beneath it.
			if (l_livePath.equals(l_newDraftParentPath)
					|| l_newDraftParentPath.isDescendent(l_livePath))
			{
				Locale l_locale = p_context.getAccessor().getLocale();
				ContentService l_cs = WCMServiceManager
						.getService(ContentService.class);
				ItemPath[] l_paths = l_cs.getItemTitlePaths(p_newParent, false, l_locale, true);
				String l_path;
				// The title path is used only when exactly one is found. Zero, several or null
				// fall back to the ID-based path.
				if (l_paths != null && l_paths.length == 1)
				{
					// use the title path if one can be found
					l_path = l_paths[0].toString();
				}
				else
				{
					// else just use the path (ID based)
					l_path = l_newDraftParentPath.toString();
				}
				String l_msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
						"INVALID_DRAFT_MOVE_2", new Object[] { l_path ,
								p_doc.getTitle(l_locale) }, l_locale);
				throw new RepositoryException(l_msg);
			}
		}
		if (Trace.doTrace(LOG_CLASS))
		{
			// On rejection the exception leaves before this exit trace is written.
			Trace.exiting(LOG_CLASS, "validateDraftMove(p_context, p_doc, p_parent)");
		}
	}

	/*
	 * Moves the p_doc controllable to the new parent represented by p_parentID. The purpose of this
	 * method is twofold, firstly it is the common factor for all possible "move" operations.
	 * Secondly, this method when run will create a UOW object, and will then use that to invoke the
	 * BasicMoveStep, thus synchronizing the move operation
	 *
	 * @param p_context
	 *            the access context to use
	 *
	 * @param p_doc
	 *            the document node to be moved
	 *
	 * @param p_parentID
	 *            the unique identifier for the parent folder that will act as a new location for
	 *            the document
	 *
	 * @param p_oldParentTitle
	 *            the title of the old parent (i.e. the one we're moving from) to be used in failure
	 *            messages
	 *
	 * @throws SelmevioException
	 *             throws an SelmevioException
	 */
	private void move(final AccessContext p_context, final Controllable p_doc,
			final IdentityReference p_parentID, final String p_oldParentTitle, ChildPosition p_childPos)
			throws SelmevioException
	{
		// Trace if appropriate
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(getClass().getName(), "move", new Object[] {p_context, p_doc, p_parentID,
					p_oldParentTitle });
		}

		Node p_parentNode = null;
		try
		{
			// The JCR exception is kept as the cause of the RepositoryException thrown below.
			p_parentNode = WCMServiceManager
					.getService(RepositoryService.class).getNodeByUUID(p_parentID.getID());
		}
		catch (javax.jcr.RepositoryException l_e)
		{
			// JCR Exception to ACP Repository Exception
			String l_msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
					"MOVE_FAILED_REPOSITORY_EXCEPTION",
					new Object[0], p_context.getAccessor().getLocale());
			RepositoryException l_repoEx = new RepositoryException(l_msg, l_e);
			throw l_repoEx;
		}

		// Check if there will be a name duplication at the parent Node
		if (RepositoryServiceUtils.checkNameExists(p_doc, p_parentNode))
		{
			// name exists!
			StringBuilder l_b = new StringBuilder();
			// name of parent Node
			l_b.append(p_parentNode.getPath());
			// For example, parent path "/lib/site" and name "news" give "/lib/site/news" in the
			// exception.
			l_b.append("/");
			l_b.append(p_doc.getName());
			DuplicatePathException l_e = new DuplicatePathException(l_b.toString());
			throw l_e;
		}

		//Getting the system workspace
		final Workspace l_systemWorkspace = ServiceLayerManager.getWorkspaceManager()
				.getSystemWorkspace();

		/* check that we're not trying to change library as well */
		if (p_doc.getClass().isAssignableFrom(PortalPage.class))
		{
			// The library is resolved in the system workspace, not the caller's workspace.
			Library l_existingLibrary = WCMServiceManager
					.getService(LibraryService.class).getLibraryForID(l_systemWorkspace,
					p_parentID);
			// A portal page is being moved and library is not same so throw an unsupported operation
			// exception!
			if (!p_doc.getLibrary().equals(l_existingLibrary))
			{
				String l_existingPath = ServiceLayerManager.getItemPathUtil().getItemTitlePath(
						p_parentID, p_context.getAccessor().getLocale());
				String l_message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.content.content",
						"INVALID_PARENT_2", new Object[] { l_existingPath ,
								p_doc.getTitle() }, p_context.getAccessor().getLocale());
				// This is unchecked, so it is not an SelmevioException and passes through callers'
				// SelmevioException handling.
				throw new UnsupportedOperationException(l_message);
			}
		}

		if (s_log.isLoggable(Level.FINER))
		{
			final String l_message = "Moving Controllable with Identity: {0} to Node with UUID: {1}";
			Object[] l_params = { p_doc.extractReference(), p_parentID.getID() };
			s_log.log(Level.FINER, l_message, l_params);
			s_log.log(Level.FINER, "p_doc.isDraft() = " + p_doc.isDraft());
		}

		// Check if any locks exist on the document.
		checkLocks(l_systemWorkspace, p_context, p_doc);

		/* Building and running a UnitOfWork having a move step as its single step */
		UnitOfWork l_uow = UOWManager.createUnitOfWork();
		// Syndication mode overrides this flag, so no version is created during a syndicated move.
		boolean l_versionRequired = ServiceLayerManager.getContentServiceUtils().isVersionRequired(
				p_doc);
		//check if syndication mode is enabled, don't version if it is
		if (WCMServiceManager.getService(ContentService.class)
				.isSyndicationModeEnabled())
		{
			l_versionRequired = false;

			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("Syndication Mode enabled, disabling versioning on move...");
			}
		}

		// The move step is the only step in the unit of work, so it commits or rolls back on its
		// own.
		BasicMoveStep l_moveStep = new BasicMoveStep(l_systemWorkspace, p_context, p_doc,
				p_oldParentTitle, p_parentID, p_childPos, l_versionRequired);
		l_uow.add(l_moveStep);

		// Run the UnitOfWork
		try
		{
			// The catch order matters. SelmevioException must be caught before Exception, or callers
			// would get it wrapped in a RuntimeException.
			l_uow.run();
		}
		catch (SelmevioException l_aEx)
		{
			// make sure we are not masking the actual exception
			throw l_aEx;
		}
		catch (RollbackException l_e)
		{
			// A rollback surfaces as a checked TransactionException.
			throw new TransactionException(l_e);
		}
		catch (Exception l_e)
		{
			final String l_msg = ResourceBundleUtils.getString(
					"com.ibm.workplace.wcm.services.repository.repository",
					"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
			s_log.log(Level.SEVERE, l_msg, l_e);
			// Any other failure is logged at SEVERE and rethrown unchecked, with the original as
			// its cause.
			throw new RuntimeException(l_e);
		}

		// Trace if appropriate
		if (s_log.isLoggable(Level.FINER))
		{
			// Exit is traced only on success.
			s_log.exiting(getClass().getName(), "move");
		}
	}

	/*
	 * Checks for locks which might interfere with the move and throws an exception if so.
	 */
	private void checkLocks(Workspace p_workspace, AccessContext p_context, Controllable p_doc)
			throws LockRetrievalException, MissingAccessRightsException, ItemLockedException,
			UserManagementRepositoryException
	{

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.entering(LOG_CLASS, "checkLocks");
		}

		IdentityReference l_id = p_doc.extractReference();
		LockService l_ls = WCMServiceManager.getService(LockService.class);
		// Whether the document is locked is decided with the caller's context, but ownership is
		// decided against the passed workspace. The system workspace is the one passed in.
		if (l_ls.isLocked(p_context, l_id))
		{

			// Already locked No-Op
			if (l_ls.isLockOwner(p_workspace, l_id))
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.exiting(LOG_CLASS, "checkLocks");
				}
				return;
			}

			// The exception carries the owner when it can be resolved.
			IdentityControl l_ic = p_doc.getControl(IdentityControl.class);
			try
			{
				PrincipalInformation l_pi = RepositoryServiceUtils.getLockOwner(l_ls.getLockById(
						p_workspace, l_id));

				throw new ItemLockedException(l_pi, l_ic);
			}
			catch (MemberNotFoundException err)
			{
				// the lock owner could not be resolved
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, err.getMessage(), err);
				}

				// If the owner can't be resolved, the lock is still reported, only without owner
				// details.
				throw new ItemLockedException(l_ic);
			}
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(LOG_CLASS, "checkLocks");
		}
	}

}
