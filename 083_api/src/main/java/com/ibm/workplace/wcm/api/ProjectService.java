/*
 * Declares, as an abstract service, the operations on projects: creating projects and project
 * templates, finding projects, adding, removing and marking items, and saving or deleting
 * projects. Every method takes the Workspace it acts in as its first argument. The id lookup
 * returns one Project and declares a retrieval failure. The lookups by name, title or state return
 * a ResultIterator of projects and report failures as QueryServiceException.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteException;
import com.ibm.workplace.wcm.api.exceptions.DocumentDeleteReferentialIntegrityException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.MaximumProjectItemsReachedException;
import com.ibm.workplace.wcm.api.exceptions.ProjectException;
import com.ibm.workplace.wcm.api.exceptions.QueryServiceException;
import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;
import com.ibm.workplace.wcm.api.query.ResultIterator;

/**
 * Creates, finds and changes projects; the portal publishes it at portal:service/wcm/ProjectService.
 */
public abstract class ProjectService
{
    /**
     * Returns a Document rather than void. Locked items, a reached project item limit and an
     * illegal document type each have their own exception, apart from the general
     * ProjectException.
     */
    public abstract Document addItemToProject(Workspace p_workspace, Project p_project, WorkflowedDocument p_workflowedDocument) throws AuthorizationException, IllegalDocumentTypeException, DocumentIsLockedException, MaximumProjectItemsReachedException, ProjectException;

    /**
     * Takes the same workspace, project and document arguments as markItemForDeletion below.
     */
    public abstract void cancelDeletion(Workspace workspace, Project project, Document document) throws AuthorizationException, ProjectException;

    public abstract ProjectTemplate createProjectTemplate(Workspace workspace) throws DocumentCreationException, AuthorizationException;

    /**
     * The second overload also takes an existing Project.
     */
    public abstract ProjectTemplate createProjectTemplate(Workspace workspace, Project project) throws DocumentCreationException, AuthorizationException;

    public abstract Project createProject(Workspace workspace) throws DocumentCreationException, AuthorizationException;

    /**
     * Takes the template as a DocumentId, not as a ProjectTemplate object.
     */
    public abstract Project createProject(Workspace workspace, DocumentId p_projectTemplateId) throws DocumentCreationException, AuthorizationException;

    /**
     * Declares a referential-integrity failure separate from DocumentDeleteException, as well as
     * authorization and project failures.
     */
    public abstract void deleteProject(Workspace workspace, Project project) throws DocumentDeleteException, DocumentDeleteReferentialIntegrityException, AuthorizationException, ProjectException;

    public abstract Project getProjectById(Workspace workspace, DocumentId projectDocumentId) throws AuthorizationException, DocumentRetrievalException;

    public abstract ResultIterator<Project> findProjectsByName(Workspace workspace, String name) throws QueryServiceException;

    public abstract ResultIterator<Project> findProjectsByTitle(Workspace workspace, String title) throws QueryServiceException;

    public abstract ResultIterator<Project> findProjectsByState(Workspace workspace, ProjectStateSelectors.State projectState) throws QueryServiceException;

    /**
     * Unlike removeItemFromProject, this declares the delete and referential-integrity exceptions,
     * not DocumentIsLockedException.
     */
    public abstract void markItemForDeletion(Workspace workspace, Project project, Document document) throws AuthorizationException, DocumentDeleteReferentialIntegrityException, DocumentDeleteException, ProjectException;

    public abstract void removeItemFromProject(Workspace workspace, Project project, Document document) throws AuthorizationException, DocumentIsLockedException, ProjectException;

    /**
     * Besides save, authorization and project failures, saving may fail with
     * DuplicateChildException.
     */
    public abstract void saveProject(Workspace workspace, Project project) throws DocumentSaveException, AuthorizationException, DuplicateChildException, ProjectException;
}
