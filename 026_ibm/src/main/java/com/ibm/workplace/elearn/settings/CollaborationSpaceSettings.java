/*
 * Holds collaboration-space configuration in static fields and builds integration service objects
 * from it. init, or update, reads the integration service class name and the student and
 * instructor role ids from a settings element. getIntegrationService then resolves a server,
 * creates the configured class by reflection and attaches a server description built from the
 * locator's bean. Every instance shares the static fields, so the last init wins, and the getters
 * need init to have run first.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceServiceException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.IntegrationServiceClassNotFoundException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.NoSuchCollaborationSpaceServer;
import com.ibm.workplace.elearn.collaborationspaces.service.CollaborationSpaceIntegrationService;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class CollaborationSpaceSettings implements SettingsComponent {
    private static final String  ELEMENT_INTEGRATION_SERVICE = "integration-service";
    private static final String  ELEMENT_ROLE_MAPPINGS      = "rolemappings";
    /**
     * Typed Object, yet String.equals still matches by content because the value is a String.
     */
    private static final Object  ELEMENT_STUDENT            = "student";
    private static final Object  ELEMENT_INSTRUCTOR         = "instructor";
    
    private static String integrationServiceClass;
    private static List   studentRoleIds;
    /**
     * Trimmed element text in document order; duplicates are kept.
     */
    private static List   instructorRoleIds;

    public void init(Element config) throws SettingsException {
        loadCollaborationSpaceComponent(config);
    }

    // Reads the integration service class and the role mappings from the configuration element.
    private static void loadCollaborationSpaceComponent(Element config)
            throws SettingsException {
        // Both child elements must be present, because JDOM getChild returns null for a missing
        // child and both loaders dereference their argument.
        loadIntegrationService(config.getChild(ELEMENT_INTEGRATION_SERVICE));
        loadRoleMappings(config.getChild(ELEMENT_ROLE_MAPPINGS));
    }

    private static void loadRoleMappings(Element rolemappings) {
        // New lists replace the old ones, so a reload does not add to earlier mappings.
        studentRoleIds = new ArrayList(1);
        instructorRoleIds = new ArrayList(1);

        List elementList = rolemappings.getChildren();
        Iterator iter = elementList.iterator();
        while (iter.hasNext()) {
            Element element = (Element) iter.next();
            String name = element.getName();
            // Children with any other name are skipped; for example <rolemappings><student> 2
            // </student><other/></rolemappings> gives student ids {"2"} and no instructor ids.
            if (name.equals(ELEMENT_STUDENT)) {
                String roleIdStr = element.getTextTrim();
                studentRoleIds.add(roleIdStr);
            } else if (name.equals(ELEMENT_INSTRUCTOR)) {
                String roleIdStr = element.getTextTrim();
                instructorRoleIds.add(roleIdStr);
            }
        }
    }

    private static void loadIntegrationService(Element integrationservice) {
        integrationServiceClass = integrationservice.getTextTrim();
    }

    public Hashtable update(Element config) throws SettingsException {
        // Reloads the whole component and returns null, so callers get no validation table.
        init(config);
        return null;
    }

    public static CollaborationSpaceIntegrationService getIntegrationService(
            String serverName) throws CollaborationSpaceServiceException {
        ServerBean bean;
        // A ServiceException from finding or querying the locator is wrapped; a null bean means no
        // server has that name.
        try {
            ServerLocator locatorService = (ServerLocator) ServiceLocator
                    .getService(ServerLocator.SERVICE_NAME);
            bean = locatorService.findServer(serverName);
        } catch (ServiceException e) {
            throw new CollaborationSpaceServiceException(e);
        }
        if (bean == null) {
            throw new NoSuchCollaborationSpaceServer(serverName);
        }
        return getIntegrationService(bean);
    }

    public static CollaborationSpaceIntegrationService getIntegrationService(
            ServerBean bean) throws CollaborationSpaceServiceException {
        CollaborationSpaceIntegrationService collabspaceIntegrationService;
        try {
            // Each call builds a new instance, so the configured class needs an accessible
            // no-argument constructor. A missing class maps to
            // IntegrationServiceClassNotFoundException; any other failure, including a failed
            // cast, maps to the general exception.
            collabspaceIntegrationService = (CollaborationSpaceIntegrationService) Class
                    .forName(integrationServiceClass).newInstance();
        } catch (ClassNotFoundException cnfe) {
            throw new IntegrationServiceClassNotFoundException(cnfe);
        } catch (Exception e1) {
            throw new CollaborationSpaceServiceException(e1);
        }
        String serverId = bean.getServerId();
        URL baseUrl = null;
        try {
            String baseUrlStr = bean.getBaseUrl();
            // The bean's base URL must parse as a java.net.URL, otherwise the
            // MalformedURLException is wrapped.
            baseUrl = new URL(baseUrlStr);
        } catch (MalformedURLException e) {
            throw new CollaborationSpaceServiceException(e);
        }
        String username = bean.getUsername();
        String password = bean.getPassword();
        CollaborationSpaceServer server = new CollaborationSpaceServer(
                serverId, baseUrl, username, password);

        collabspaceIntegrationService.setServer(server);

        return collabspaceIntegrationService;
    }

    public static String[] getInstructorRoleIds() {
        // The array is sized to the list, so toArray fills it in place; each call returns a new
        // array that callers can change without affecting the stored list.
        String[] instructorRoleIdsArray = new String[instructorRoleIds.size()];
        instructorRoleIdsArray = (String[]) instructorRoleIds
                .toArray(instructorRoleIdsArray);
        return instructorRoleIdsArray;
    }

    public static String[] getStudentRoleIds() {
        // Same copy approach as getInstructorRoleIds, and it likewise needs init to have loaded
        // the mappings.
        String[] studentRoleIdsArray = new String[studentRoleIds.size()];
        studentRoleIdsArray = (String[]) studentRoleIds
                .toArray(studentRoleIdsArray);
        return studentRoleIdsArray;
    }
}
