/*
 * Exposes the WCM API's project operations. It unwraps API workspace, project and document objects
 * into their underlying controllables and identity references, then calls the internal project,
 * content, workflow and query services. Most methods take an access context from the workspace
 * (editor, manager for project deletion, user for reading a template), call one service method and
 * turn service checked exceptions into API exception types, keeping the original as the cause.
 * New, never-saved items are handled locally in add and remove by setting or clearing the project
 * id on the controllable. The instance is reachable through JNDI only between init and destroy.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.MaximumProjectItemsReachedException;
import com.ibm.workplace.wcm.api.exceptions.MarkForDeletionFailedException;
import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.exceptions.WCMIllegalStateException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.api.query.Query;
import com.ibm.workplace.wcm.api.query.QueryService;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.api.query.Selectors;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftRelationshipExistException;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemHasDraftChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.content.ParentIsDraftException;
import com.ibm.workplace.wcm.services.project.FirstStageContainsPublishActionException;
import com.ibm.workplace.wcm.services.project.IllegalProjectItemTypeException;
import com.ibm.workplace.wcm.services.project.InvalidProjectStateException;
import com.ibm.workplace.wcm.services.project.ProjectDeferredToSyndicationException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryDeletionException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.NamingException;

/**
 * Default implementation of the WcmProjectService interface.
 */
public class WcmProjectServiceImpl extends ProjectService implements WcmProjectService {

    /**
     * Shared by all methods. FINEST logs entry and exit of addItemToProject, and FINE records the
     * new-item path and the wrapped causes there.
     */
    private static Logger s_log = WCMLogger.getLogger(WcmProjectServiceImpl.class);

    /**
     * Does no setup. Registration happens in init, so an instance can exist before it is bound.
     */
    public WcmProjectServiceImpl() {
    }

    /**
     * Binds this instance under the fixed name "portal:service/wcm/WcmProjectService" and does not
     * read the properties argument. A naming failure while binding propagates to the caller,
     * because the method declares Exception.
     */
    public void init(Properties properties) throws Exception {
        // Bind this service to its JNDI name
        RootPortalJNDIContext.bindObject(new CompositeName("portal:service/wcm/WcmProjectService"), this);
    }

    /**
     * Unbinds the same name that init bound. A NamingException is logged rather than rethrown, so
     * shutdown continues even if the name was never bound.
     */
    public void destroy() {
        try {
            RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmProjectService");
        } catch (NamingException e) {
            // Logs the message at WARNING in every case, and adds the full stack trace only when
            // FINEST is enabled.
            s_log.log(Level.WARNING, e.getMessage());
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }
    }

    /**
     * Has two paths. A new item is validated, reset to its first workflow stage if it is not a
     * draft, and stamped with the project id, and the same document object is returned. An
     * existing item goes through the project service, and the resulting item is reloaded from the
     * workspace. The returned Document can therefore be a different object from the one passed in.
     * The workspace is only used on the existing-item path.
     */
    @Override
    public Document addItemToProject(Workspace p_workspace, Project p_project, WorkflowedDocument p_workflowedDocument)
            throws AuthorizationException,
            IllegalDocumentTypeException, DocumentIsLockedException, MaximumProjectItemsReachedException,
            ProjectException {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(WcmProjectServiceImpl.class.getName(), "addItemToProject", new Object[] {p_workspace, p_project,
                    p_workflowedDocument});
        }

        // Only project and document are checked here. The casts below assume WCM_ implementations,
        // and any other implementation raises ClassCastException.
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("project", p_project);
        APIManager.getWCM_Utils().checkAPIArgumentNotNull("workflowedDocument", p_workflowedDocument);

        WCM_Workspace workspace = (WCM_Workspace)p_workspace;
        WCM_ADocument document = (WCM_ADocument) p_workflowedDocument;
        WCM_Project project = (WCM_Project)p_project;
        // This one reference feeds both validateAddItemToProject and the service addItemToProject
        // call.
        IdentityReference projectId = project.getControllable().extractReference();
        Controllable item = document.getControllable();
        // Fully qualified because the simple name ProjectService already refers to the superclass
        // this class extends, which is a different type.
        com.ibm.workplace.wcm.services.project.ProjectService pservice = WCMServiceManager.getService(com.ibm.workplace.wcm.services.project.ProjectService.class);
        Document docObjectToReturn;

        try {
            if (document.getControllable().isNew()) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Item is new and will be added to the project without saving.");
                }
                // Validation runs before the item is touched, so a rejected add leaves the item's
                // workflow stage and project id unchanged.
                pservice.validateAddItemToProject(projectId, item);

                try {
                    // A draft keeps its current stage. A non-draft new item is moved back to its
                    // first stage under SYSTEM_ACCESS, so the move does not depend on the editor's
                    // rights.
                    if (!item.isDraft()) {
                        if (s_log.isLoggable(Level.FINE)) {
                            s_log.log(Level.FINE, "New item is not in a draft stage. It will be moved back to its first stage.");
                        }
                        InternalWorkflowService workflowService = (InternalWorkflowService) WCMServiceManager.getService(WorkflowService.class);
                        workflowService.setFirstStage(AccessContext.SYSTEM_ACCESS, document.getControllable(), false);
                    }
                    // The stored value comes from the API document id of the project
                    // (getId().getID()), not from the identity reference used for validation.
                    // Nothing is persisted at this point.
                    document.getControllable().setProjectId(project.getId().getID());
                    docObjectToReturn = document;
                } catch (WCMServiceUnavailableException wsue) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, wsue.getMessage(), wsue);
                    }
                    throw new ProjectException(wsue.getMessage(), wsue);
                } catch (SelmevioException ae) {
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.log(Level.FINE, ae.getMessage(), ae);
                    }
                    throw new ProjectException(ae.getMessage(), ae);
                }
            } else {
                // Existing items are added with the editor's access context. The returned
                // reference identifies the item as it now exists in the project.
                IdentityReference ir = pservice.addItemToProject(workspace.getEditorAccessContext(), item, projectId);
                // Converts the service reference into an API DocumentId bound to this workspace,
                // so the item can be fetched through the workspace.
                DocumentId docId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(ir, workspace);
                // Reloading gives the caller the project-side item. A DocumentRetrievalException
                // from this lookup is reported as ProjectException.
                docObjectToReturn = workspace.getById(docId);
            }
        } catch (DocumentRetrievalException drete) {
            throw new ProjectException(drete.getMessage(), drete);
        } catch (IllegalProjectItemTypeException ipite) {
            throw new IllegalDocumentTypeException(ipite.getMessage(), ipite);
        } catch (InvalidProjectStateException ipste) {
            throw new WCMIllegalStateException(ipste.getMessage(), ipste);
        } catch (AuthorisationException ae) {
            throw new AuthorizationException(ae.getMessage(), ae);
        } catch (ItemNotFoundException infe) {
            throw new ProjectException(infe.getMessage(), infe);
        } catch (RepositoryException re) {
            throw new ProjectException(re.getMessage(), re);
        } catch (ItemLockedException le) {
            throw new DocumentIsLockedException(le.getMessage(), le);
        } catch (ItemCheckedOutException le) {
            throw new DocumentIsLockedException(le.getMessage(), le);
        } catch (ItemModifiedException ime) {
            throw new ProjectException(ime.getMessage(), ime);
        } catch (UnlockNodeFailedException ulnfe) {
            throw new ProjectException(ulnfe.getMessage(), ulnfe);
        } catch (ProjectDeferredToSyndicationException pdtse) {
            throw new ProjectException(pdtse.getMessage(), pdtse);
        } catch (FirstStageContainsPublishActionException fscpae) {
            // The API exception of the same simple name takes the service exception as its only
            // argument, rather than a message plus a cause.
            throw new com.ibm.workplace.wcm.api.exceptions.FirstStageContainsPublishActionException(fscpae);
        } catch (SelmevioException selmevioException) {
            throw new ProjectException(selmevioException.getMessage(), selmevioException);
        }

        // Exit is logged only when the method returns normally. Every translated exception skips
        // this.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(WcmProjectServiceImpl.class.getName(), "addItemToProject", docObjectToReturn);
        }

        return docObjectToReturn;
    }

    /**
	 * Cancel the pending deletion of an item.
	 * 
	 */
    @Override
    public void cancelDeletion(Workspace workspace, Project project, Document document) throws AuthorizationException,
            ProjectException {

        // The project argument is not used. The item's own controllable tells the project service
        // which pending deletion to cancel, under the editor's access context.
        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
        WCM_ADocument apiDocument = (WCM_ADocument) document;
        AccessContext ac = null;

        com.ibm.workplace.wcm.services.project.ProjectService pservice = WCMServiceManager.getService(com.ibm.workplace.wcm.services.project.ProjectService.class);

        // Only authorization, not-found, repository and deferred-to-syndication failures are
        // translated. Anything else declared by the service call is not caught here.
        try {
            ac = apiWorkspace.getEditorAccessContext();
            pservice.cancelDeletion(ac, apiDocument.getControllable());
        } catch (AuthorisationException ae) {
            throw new AuthorizationException(ae.getMessage(), ae);
        } catch (ItemNotFoundException infe) {
            throw new ProjectException(infe.getMessage(), infe);
        } catch (RepositoryException re) {
            throw new ProjectException(re.getMessage(), re);
        } catch (ProjectDeferredToSyndicationException pdtse) {
            throw new ProjectException(pdtse.getMessage(), pdtse);
        }
    }

    /**
     * Creates a new template under the editor's access context and wraps it for this workspace.
     * Errors are not translated here. The method's declared DocumentCreationException and
     * AuthorizationException come straight from the content service or the wrapper.
     */
    @Override
    public ProjectTemplate createProjectTemplate(Workspace workspace) throws DocumentCreationException,
            AuthorizationException {

        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;

        WCM_APIContentService wcmContentService = APIManager.getWCM_APIContentService();
        AccessContext accessContext = apiWorkspace.getEditorAccessContext();

        com.ibm.workplace.wcm.data.project.ProjectTemplate projtemp = wcmContentService.createProjectTemplate(accessContext);
        ProjectTemplate projectTemplate = (ProjectTemplate) apiWorkspace.createControllableWrapper(projtemp, true);

        return projectTemplate;
    }

    /**
     * Same as the no-argument form, except the API project is passed to the content service to
     * seed the template.
     */
    @Override
    public ProjectTemplate createProjectTemplate(Workspace workspace, Project project) throws DocumentCreationException,
            AuthorizationException {

        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;

        WCM_APIContentService wcmContentService = APIManager.getWCM_APIContentService();
        AccessContext accessContext = apiWorkspace.getEditorAccessContext();

        com.ibm.workplace.wcm.data.project.ProjectTemplate projtemp = wcmContentService.createProjectTemplate(accessContext, project);
        ProjectTemplate projectTemplate = (ProjectTemplate) apiWorkspace.createControllableWrapper(projtemp, true);

        return projectTemplate;
    }

    /**
     * Builds a project with ItemFactory, owned by the editor's accessor principal, and wraps it.
     * No content-service call is made here, so saveProject later finds the project absent from the
     * content service and takes the add path.
     */
    @Override
    public Project createProject(Workspace workspace) throws DocumentCreationException, AuthorizationException {

        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;

        WCM_Project apiProject = null;
        AccessContext accessContext = apiWorkspace.getEditorAccessContext();

	    PrincipalInformation accessor = accessContext.getAccessor();
        com.ibm.workplace.wcm.data.project.Project proj = ItemFactory.createProject(accessor);
        apiProject = (WCM_Project) apiWorkspace.createControllableWrapper(proj, true);

        return apiProject;
    }

    /**
     * Checks the template id before any lookup.
     */
    @Override
    public Project createProject(Workspace workspace, DocumentId p_projectTemplateId) throws DocumentCreationException,
            AuthorizationException {

        APIManager.getWCM_Utils().checkAPIArgumentNotNull("p_projectTemplateId", p_projectTemplateId);

        // An id that is non-null but not of an equivalent type to a project template is rejected
        // with IllegalArgumentException. The localized message is given the id and its actual
        // type.
        if (!APIManager.getWCM_Utils().isIdOfEquivalentType(p_projectTemplateId, WCM_DocumentType.WCM_ProjectTemplate)) {
            String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPE_2", new Object[] {
                    p_projectTemplateId,
                    p_projectTemplateId.getType() });
            throw new IllegalArgumentException(msg);
        }

        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
        WCM_Project apiProject = null;

        try {
            WCM_DocumentId wcmTemplate = (WCM_DocumentId) p_projectTemplateId;
            // The template is read with the user's access context, while the project below is
            // created under the editor's principal. The template read therefore depends on the
            // caller's own rights.
            com.ibm.workplace.wcm.data.project.ProjectTemplate projectTemplate = (com.ibm.workplace.wcm.data.project.ProjectTemplate) APIManager.getWCM_APIContentService()
                    .get(apiWorkspace.getUserAccessContext(), wcmTemplate.getIdentityReference(), apiWorkspace);

            AccessContext accessContext = apiWorkspace.getEditorAccessContext();

            PrincipalInformation accessor = accessContext.getAccessor();
            com.ibm.workplace.wcm.data.project.Project p = ItemFactory.createProject(accessor, projectTemplate);
            apiProject = (WCM_Project) apiWorkspace.createControllableWrapper(p, true);

        } catch (AuthorisationException ae) {
            throw new AuthorizationException(ae.getMessage(), ae);
        } catch (RepositoryException re) {
            throw new DocumentCreationException(re.getMessage(), re);
        } catch (ItemNotFoundException infe) {
            throw new DocumentCreationException(infe.getMessage(), infe);
        }

        return apiProject;
    }

    /**
     * Sets the workspace's selected library to the library holding the project, then deletes the
     * project through the content service with the manager access context. Every other mutating
     * method here uses the editor context.
     */
    @Override
    public void deleteProject(Workspace workspace, Project project) throws DocumentDeleteException,
            DocumentDeleteReferentialIntegrityException, AuthorizationException, ProjectException {

        WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
        WCM_Project apiProject = null;

        try {
            apiProject = (WCM_Project) project;

            Controllable projectControllable = apiProject.getControllable();
            // The IdentityControl of the controllable supplies the library that the project
            // belongs to.
            IdentityControl idControl = projectControllable.getControl(IdentityControl.class);

            com.ibm.workplace.wcm.services.library.Library library = idControl.getLibrary();
            // Runs before the delete. A failure here, or in the delete itself, goes through the
            // same exception mapping below.
            APIManager.getWCM_APILibraryService().setSelectedLibrary(library, apiWorkspace);

            com.ibm.workplace.wcm.services.content.ContentService cS = WCMServiceManager.getService(com.ibm.workplace.wcm.services.content.ContentService.class);
            IdentityReference projectIdentityReference = projectControllable.extractReference();
            cS.delete(apiWorkspace.getManagerAccessContext(), projectIdentityReference);
        } catch (ItemNotFoundException infe) {
            throw new ProjectException(infe.getMessage(), infe);
        } catch (RepositoryDeletionException rde) {
            throw new DocumentDeleteReferentialIntegrityException(rde.getMessage(), rde);
        } catch (AuthorisationException ae) {
            throw new AuthorizationException(ae.getMessage(), ae);
        } catch (ReferentialIntegrityException rie) {
            throw new DocumentDeleteReferentialIntegrityException(rie.getMessage(), rie);
        } catch (RepositoryException re) {
            throw new DocumentDeleteException(re.getMessage(), re);
        } catch (ItemStateException ise) {
            throw new DocumentDeleteException(ise.getMessage(), ise);
        } catch (SelmevioException ae) {
            throw new DocumentDeleteException(ae.getMessage(), ae);
        }
    }

    /**
	 * Load the Project with the given document id.
	 * 
	 */
    private Project loadProjectById(Workspace workspace, DocumentId projectDocumentId) throws AuthorizationException,
            DocumentRetrievalException {

    	// Loads any document by id through the workspace, then accepts it only if it is a
    	// WCM_Project. Authorization and retrieval errors from getById propagate unchanged.
    	WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;

        Document doc = apiWorkspace.getById(projectDocumentId);
        // A valid id of another type is rejected with IllegalArgumentException, and a null result
        // is rejected the same way because instanceof is false for null. This message is fixed
        // English text, unlike the resource-bundle message used in createProject.
        if (!(doc instanceof WCM_Project)) {
            String errorString = "The documentId is not for Project.";
            throw new IllegalArgumentException(errorString);
        }

        WCM_Project project = (WCM_Project) doc;

        return project;
    }


    /**
     * Public entry point that delegates directly to loadProjectById.
     */
    @Override
	public Project getProjectById(Workspace workspace, DocumentId projectDocumentId) throws AuthorizationException, DocumentRetrievalException {
        return loadProjectById(workspace, projectDocumentId);
    }


	/**
	 * Builds a query restricted to Project with a single name-equals selector and returns the
	 * query service's iterator as it is. The name is passed to Selectors.nameEquals without a null
	 * check.
	 */
	@Override
	public ResultIterator<Project> findProjectsByName(Workspace workspace, String name) throws QueryServiceException {

		QueryService queryService = workspace.getQueryService();

		Query query = queryService.createQuery(Project.class);
		Selector nameEquals = Selectors.nameEquals(name);
		query.addSelector(nameEquals);

		ResultIterator<Project> result = queryService.execute(query);

		return result;
	}

	/**
	 * Same shape as findProjectsByName, with a title-equals selector.
	 */
	@Override
	public ResultIterator<Project> findProjectsByTitle(Workspace workspace, String title) throws QueryServiceException {

		QueryService queryService = workspace.getQueryService();

		Query query = queryService.createQuery(Project.class);
		Selector titleEquals = Selectors.titleEquals(title);
		query.addSelector(titleEquals);

		ResultIterator<Project> result = queryService.execute(query);

		return result;
	}

	/**
	 * Same shape again, with a selector built by ProjectStateSelectors.stateEquals for the given
	 * state.
	 */
	@Override
	public ResultIterator<Project> findProjectsByState(Workspace workspace, ProjectStateSelectors.State projectState) throws QueryServiceException {

		QueryService queryService = workspace.getQueryService();

		Query query = queryService.createQuery(Project.class);
		Selector state = ProjectStateSelectors.stateEquals(projectState);
		query.addSelector(state);

		ResultIterator<Project> result = queryService.execute(query);

		return result;
	}

	/**
	 * The project argument is not used. The project service marks the item's own controllable for
	 * deletion under the editor's access context.
	 */
	@Override
	public void markItemForDeletion(Workspace workspace, Project project, Document document) throws AuthorizationException,
			DocumentDeleteReferentialIntegrityException, DocumentDeleteException, ProjectException {

		WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
		WCM_ADocument apiDocument = (WCM_ADocument) document;
		AccessContext ac = null;

		com.ibm.workplace.wcm.services.project.ProjectService pservice = WCMServiceManager.getService(com.ibm.workplace.wcm.services.project.ProjectService.class);

		try {
			ac = apiWorkspace.getEditorAccessContext();
			pservice.markItemForDeletion(ac, apiDocument.getControllable());

		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (ItemNotFoundException infe) {
			throw new ProjectException(infe.getMessage(), infe);
		} catch (RepositoryDeletionException rde) {
			throw new DocumentDeleteReferentialIntegrityException(rde.getMessage(), rde);
		} catch (ReferentialIntegrityException rie) {
			throw new DocumentDeleteReferentialIntegrityException(rie.getMessage(), rie);
		} catch (RepositoryException re) {
			throw new DocumentDeleteException(re.getMessage(), re);
		} catch (ProjectDeferredToSyndicationException pdtse) {
			throw new ProjectException(pdtse.getMessage(), pdtse);
		} catch (MarkForDeletionFailedException mfdfe) {
			throw new ProjectException(mfdfe.getMessage(), mfdfe);
		}

	}

	/**
	 * Handles a new item locally when it already carries a project id. Otherwise it asks the
	 * project service to remove the item from the project, under the editor's access context.
	 */
	@Override
	public void removeItemFromProject(Workspace workspace, Project project, Document document) throws AuthorizationException,
	DocumentIsLockedException, ProjectException {

		APIManager.getWCM_Utils().checkAPIArgumentNotNull("project", project);
		APIManager.getWCM_Utils().checkAPIArgumentNotNull("document", document);

		WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
		WCM_ADocument apiDocument = (WCM_ADocument) document;
		WCM_Project apiProject = (WCM_Project)project;

		// For a new item with a project id, the id is cleared only if it equals this project's
		// identity. Either way the method returns without calling the service. For example, a new
		// item stamped with project A that is removed from project B is left in A and no error is
		// raised.
		if (apiDocument.getControllable().isNew()) {
			IdentityReference docProjectIdentityReference = apiDocument.getControllable().getProjectId();

			// A new item only carries the project id locally, so it is cleared without the project service
			if (null != docProjectIdentityReference && null != apiProject) {
				if (docProjectIdentityReference.equals(apiProject.getIdentity())) {
					apiDocument.getControllable().setProjectId(null);
				}
				return;
			}
		}

		// Reached by saved items, and by new items that have no project id yet. The latter are
		// sent to the project service as well.
		com.ibm.workplace.wcm.services.project.ProjectService pservice = WCMServiceManager.getService(com.ibm.workplace.wcm.services.project.ProjectService.class);

		try {
			AccessContext ac = apiWorkspace.getEditorAccessContext();
			// The project is identified by its extracted reference, while the item is passed as
			// its controllable.
			pservice.removeItemFromProject(ac, apiDocument.getControllable(), apiProject.getControllable().extractReference());
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (ItemNotFoundException infe) {
			throw new ProjectException(infe.getMessage(), infe);
		} catch (RepositoryException re) {
			throw new ProjectException(re.getMessage(), re);
		} catch (ItemLockedException le) {
			throw new DocumentIsLockedException(le.getMessage(), le);
		} catch (ItemCheckedOutException le) {
			throw new DocumentIsLockedException(le.getMessage(), le);
		} catch (ItemModifiedException ime) {
			throw new ProjectException(ime.getMessage(), ime);
		} catch (DraftRelationshipExistException drele) {
			throw new com.ibm.workplace.wcm.api.exceptions.DraftRelationshipExistException(drele);
		} catch (ParentIsDraftException pide) {
			throw new com.ibm.workplace.wcm.api.exceptions.ParentIsDraftException(pide);
		} catch (ItemHasDraftChildrenException ihdce) {
			throw new com.ibm.workplace.wcm.api.exceptions.ItemHasDraftChildrenException(ihdce);
		} catch (ProjectDeferredToSyndicationException pdtse) {
			throw new com.ibm.workplace.wcm.api.exceptions.ProjectDeferredToSyndicationException(pdtse);
		} catch (UnlockNodeFailedException ulnfe) {
			throw new ProjectException(ulnfe.getMessage(), ulnfe);
		}
	}

	/**
	 * Chooses add or update by asking the content service whether it already contains the
	 * project's reference. A project from createProject is therefore added on its first save and
	 * updated afterwards, always in the project's own library and with the editor's access
	 * context.
	 */
	@Override
	public void saveProject(Workspace workspace, Project project) throws DocumentSaveException,
			AuthorizationException, DuplicateChildException, ProjectException {
		WCM_Workspace apiWorkspace = (WCM_Workspace)workspace;
		WCM_Project apiProjectToSave = null;

		try {

			apiProjectToSave = (WCM_Project)project;
			// The API wrapper's controllable is cast to the data-layer Project. Only that type
			// provides the reference and library used below.
			com.ibm.workplace.wcm.data.project.Project contProjectToSave = (com.ibm.workplace.wcm.data.project.Project) apiProjectToSave.getControllable();

			ContentService cS = WCMServiceManager.getService(ContentService.class);
			// The check and the later add or update are separate service calls, each given a fresh
			// editor access context from the workspace.
			boolean isProjectExisting = cS.contains(apiWorkspace.getEditorAccessContext(), contProjectToSave.extractReference());

			if (isProjectExisting == false) {
				cS.add(apiWorkspace.getEditorAccessContext(), contProjectToSave, contProjectToSave.getLibrary());
			} else {
				cS.update(apiWorkspace.getEditorAccessContext(), contProjectToSave, contProjectToSave.getLibrary());
			}
		} catch (AuthorisationException ae) {
			throw new AuthorizationException(ae.getMessage(), ae);
		} catch (ReferentialIntegrityException rie) {
			throw new DocumentSaveReferentialIntegrityException(rie.getMessage(), rie);
		} catch (DuplicatePathException dpe) {
				throw new DuplicateChildException(dpe.getMessage(), dpe);
		} catch (RepositoryException re) {
			throw new DocumentSaveException(re.getMessage(), re);
		} catch (ItemStateException ise) {
			throw new DocumentSaveException(ise.getMessage(), ise);
		}
	}

}
