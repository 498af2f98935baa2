package com.ibm.workplace.elearn.collaborationspaces.service;

import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceCreationException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceDeletionException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceMembershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceOwnershipException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceRetrievalException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceUpdateException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.TemplateRetrievalException;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * This interface represents the API for Collaboration Space integration with a collaboration space server.
 * <p>
 * The server to be used is supplied through {@link #setServer(CollaborationSpaceServer) setServer()}.
 * </p>
 */
public interface CollaborationSpaceIntegrationService {

    /**
     * @param typeTemplateID This is the id property of the template type desired
     * @return A collection of templates
     * @throws TemplateRetrievalException If an error occurs retrieving the desired templates
     */
    public Collection getTemplates(String typeTemplateID) throws TemplateRetrievalException;

    /**
     * This method creates an application on the server based on the given template.
     *
     * @param title         This is the title of the application.
     * @param caption       This is the caption (description) of the application.
     * @param templateId    This is the id of the template that will be used to build the application.
     * @param locale        This is the locale of the application.
     * @return This returns the created application instance.
     * @throws CollaborationSpaceCreationException
     *          If an error occurs creating the collaboration space on the server.
     */
    public Application createApplication(String title, String caption, String templateId, Locale locale) throws CollaborationSpaceCreationException;

    /**
     * This method retrieves an application.
     *
     * @param applicationId This ID is the ID of the application to be retrieved.
     * @return This returns the Application object
     * @throws CollaborationSpaceRetrievalException
     *          If an error occurs retrieving the application
     */
    public Application getApplication(String applicationId) throws CollaborationSpaceRetrievalException;

    /**
     * This method updates the application's properties on the server.
     *
     * @param application the application to update; its id, name and description that are set are sent
     * @throws CollaborationSpaceUpdateException if there is an error updating the collaboration space on the server
     */
    public void updateApplication(Application application) throws CollaborationSpaceUpdateException;

    /**
     * This method adds new members to the application
     *
     * @param appId   The application with this id will have the supplied new members.
     * @param members The members to add
     */
    public void addApplicationMembers(String appId, Map members) throws CollaborationSpaceMembershipException;

    /**
     * This method removes a number of members from the application
     *
     * @param appId   The application with this id will have the supplied members removed.
     * @param members The members to remove
     */
    public void removeApplicationMembers(String appId, Map members) throws CollaborationSpaceMembershipException;

    /**
     * This method sets the owner of the application.
     *
     * @param appName Application name
     * @param member  The user found with this user ID will become the owner of the application
     */
    public void setApplicationOwner(String appName, String member) throws CollaborationSpaceOwnershipException;

    /**
     * This method deletes the application
     *
     * @param applicationName The name of the application to remove
     * @throws CollaborationSpaceDeletionException If there is an error deleting the collaboration space on the
     *                                             CollaborationSpaceServer
     */
    public void deleteApplication(String applicationName) throws CollaborationSpaceDeletionException;

    /**
     * This method returns a string corresponding to the default owner of a Collaboration Space on the Collaboration
     * Space server.
     *
     * @return String representing the default owner
     */
    public String getDefaultOwner();

    /**
     * This method changes the server to use subsequently
     *
     * @param server The new server to be used for all subsequent calls
     * @throws ServiceNotAvailableException This is thrown if the newly supplied collaboration space server cannot be
     *                                      used or is not available.
     */
    public void setServer(CollaborationSpaceServer server) throws ServiceNotAvailableException;

}
