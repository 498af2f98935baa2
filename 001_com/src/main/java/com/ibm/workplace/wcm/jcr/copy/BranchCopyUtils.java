package com.ibm.workplace.wcm.jcr.copy;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectBundleKeyConstants;
import com.ibm.workplace.wcm.domain.transformers.control.IdentityControlTransformer;
import com.ibm.workplace.wcm.domain.transformers.control.SecurityControlTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryRenameStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.VirtualUserHolder;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Static helpers applied to each node of a branch being copied: tree bookkeeping, name clash
 * checks, project and workflow reset, and permission refresh.
 */
public class BranchCopyUtils {
    private static Logger s_log = WCMLogger
	    .getLogger(BranchCopyUtils.class);
    private static final String LOG_CLASS = BranchCopyUtils.class.getName();

    /**
     * Records the doc nodes of the tree under the uuid of their parent; a
     * non-doc node is removed from its parent's entry. Always returns null.
     */
    public static String calculateTree(Node p_item,
	    Map<String, Set<String>> p_allNodes,
	    boolean p_updateLastModifiedAttribute) throws RepositoryException {
	boolean finerLoggable = s_log.isLoggable(Level.FINEST);

	String tree = null;

	// The map is keyed by the uuid of the parent node and holds the
	// uuids of its doc children
	String val = p_item.getParent().getUUID();
	Set<String> current = p_allNodes.get(val);

	if (isDocNode(p_item)) {
	    if (finerLoggable) {
		s_log.finest("******** calculateTree branch node -  name: "
			+ p_item.getName() + "  uuid: " + p_item.getUUID());
	    }

	    // Optionally stamp the node with the current time as its
	    // jcr:lastModified value

	    if (p_updateLastModifiedAttribute) {

		// Every doc node stamped in one call gets its own instant from the default time zone, so
		// stamps within a branch can differ slightly.
		Calendar nowCal = Calendar.getInstance();
		((com.ibm.icm.jcr.Node) p_item).setProperty(
			"jcr:lastModified", new DateValue(
				nowCal), PropertyType.DATE, true);
		if (finerLoggable) {
		    s_log.finest("Updating the property "
			    + "jcr:lastModified"
			    + " for node " + p_item.getName() + " uuid "
			    + p_item.getUUID());
		}
	    }

	    // An existing set is reused so that all doc children of one parent accumulate under a
	    // single key.
	    if (current == null) {
		// Create a new mapping for any 'child' elements
		current = new HashSet<String>();
	    }
	    // The set ignores repeat visits, so calling this twice for the same node leaves one entry.
	    current.add(p_item.getUUID());
	    p_allNodes.put(val, current);

	} else {
	    // remove the item from its mapping if set up already
	    if (current != null) {
		// A node visited as a doc earlier and as a non-doc now drops out of its parent's set; an
		// empty set stays in the map.
		current.remove(p_item.getUUID());
	    }
	}

	return tree;
    }

    public static void checkItemExists(Workspace p_wkspace, Node p_nodeToCopy,
	    Node p_parentNode, String p_newName)
	    throws DuplicatePathException, RepositoryException {

	// p_newName, when given, replaces the node's own name as the name checked.
	String altName = p_nodeToCopy.getName();
	if (p_newName != null) {
	    altName = p_newName;
	}

	// the lookup uses the lowercase name
	altName = altName.toLowerCase(Locale.ENGLISH);

	if (p_parentNode.hasNode(altName)) {
	    if (s_log.isLoggable(Level.FINE)) {
		s_log.fine("An item exists with the name " + altName
			+ " in the path " + p_parentNode.getPath()
			+ ". About to throw an DuplicatePathException");
	    }

	    // For parent "/lib/site" and name "News" the message path is "/lib/site/news".
	    StringBuffer path = new StringBuffer();
	    path.append(p_parentNode.getPath()).append("/").append(altName);

	    throw new DuplicatePathException(path.toString());
	}
    }

    /**
     * Determine whether the provided Node is a 'doc', i.e. its icm:isdoc
     * property is set to true. Nodes without that property, such as folders,
     * are not treated as docs.
     */
    private static boolean isDocNode(Node p_item) throws RepositoryException {

	Property prop = null;
	boolean isDoc = false;
	if (p_item.hasProperty("icm:isdoc")) {

	    prop = p_item.getProperty("icm:isdoc");
	    // A property present but without a value counts as not a doc.
	    if (prop.hasValue()) {
		isDoc = prop.getBoolean();
	    }
	}

	return isDoc;
    }

    /**
     * Determine whether the provided Node is the root node of the branch being
     * copied, i.e. whether its parent is the destination path. If it isn't the
     * root node, then the node is in a tree below this point
     */
    public static boolean isRootNode(Node p_item, String p_destPath)
	    throws RepositoryException {

	boolean isRootNode = false;

	String nodePath = p_item.getParent().getPath();

	// The paths must be equal as strings: with p_destPath "/a/b" the node "/a/b/c" is a root, but
	// with "/a/b/" it is not.
	if (nodePath.equals(p_destPath)) {
	    isRootNode = true;
	    if (s_log.isLoggable(Level.FINEST)) {
		s_log.finest("The node " + p_item.getName() + " with uuid "
			+ p_item.getUUID()
			+ "is the root node of the copied branch");
	    }
	}

	return isRootNode;
    }

    public static void setPropertiesForProject(Node p_item,
	    String p_defProjectUuid, Map<String, Workflow> p_workflows)
	    throws RepositoryException {

	// Only items that already carry a project uuid are moved to the default project.
	if (p_item.hasProperty("ibmcontentwcm:projectUuid")) {
	    // Set the new project uuid only if the project service accepts
	    // the item for the project
	    ProjectService projectService = WCMServiceManager
		    .getService(ProjectService.class);

	    Class clazz = DataLayerManager
		    .getTransformerUtils().getWCMClassForNode(p_item);

	    boolean canAddToProject = false;
	    // An item with no WCM class is not validated and keeps its previous project uuid.
	    if (clazz != null) {

		try {
		    canAddToProject = projectService
			    .validateItemCopiedIntoProject(new IdentityReference(
				    p_defProjectUuid, Project.class), clazz);
		} catch (SelmevioException e) {

		    if (s_log.isLoggable(Level.FINE)) {
			String msg = "Cannot add the item "
				+ p_item.getName() + " to project with uuid "
				+ p_defProjectUuid;
			ProjectBundleKeyConstants.getFormattedString(
				"ERROR_ADDING_ITEM_TO_PROJECT_2",
				new Object[] { p_item.getName(), p_defProjectUuid });
			s_log.log(Level.SEVERE, msg, e);
		    }
		}
	    }
	    // When validation fails or throws, the earlier project uuid is left unchanged.
	    if (canAddToProject) {
		((com.ibm.icm.jcr.Node) p_item).setProperty(
			"ibmcontentwcm:projectUuid",
			p_defProjectUuid, PropertyType.STRING, true);
	    }

	}

	// WORKFLOWS..
	if (p_item.hasProperty("ibmcontentwcm:workflow")) {
	    // First reset the workflow status, then set the stage the item
	    // starts in: taken from the workflow, which is looked up in the
	    // given map or else loaded from the repository and cached there

	    ((com.ibm.icm.jcr.Node) p_item).setProperty(
		    "ibmcontentwcm:workflowStatus", 0L);
	    String defworkflowUuid = p_item.getProperty(
		    "ibmcontentwcm:workflow").getString();
	    Workflow targetWorkflow = null;

	    // If the workflow lookup below fails, the status has still been reset to 0, but the stage
	    // keeps its earlier value.
	    if (defworkflowUuid != null) {
		try {
		    // This uuid gets no lookup, and nothing is cached for it in p_workflows.
		    if ("7683d9004bff17ec8cf7be803bb30924".equals(defworkflowUuid)) {
			// this workflow gets a fixed starting stage
			((com.ibm.icm.jcr.Node) p_item)
				.setProperty(
					"ibmcontentwcm:workflowStage",
					"0888e3004bff17e78cf3be803bb30924");
		    } else {

			targetWorkflow = p_workflows.get(defworkflowUuid);
			if (targetWorkflow == null) {
			    // Workflow is obtained with system access
			    InternalContentService contentService = (InternalContentService) WCMServiceManager
				    .getService(ContentService.class);
			    targetWorkflow = (Workflow) contentService
				    .getLazy(AccessContext.SYSTEM_ACCESS,
					    defworkflowUuid);
			    // Caching into the caller's map lets later items with the same workflow skip the
			    // lookup; the map must be writable.
			    p_workflows.put(defworkflowUuid, targetWorkflow);
			}
			((com.ibm.icm.jcr.Node) p_item)
				.setProperty(
					"ibmcontentwcm:workflowStage",
					targetWorkflow.getWorkflowDefinition()
						.getStartReference().getID());
		    }
		} catch (ItemNotFoundException e) {

		    if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE,
				"Workflow not found. Looking for workflow with uuid "
					+ defworkflowUuid, e);
		    }

		} catch (AuthorisationException e) {

		    if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE,
				"Not authorised to retrieve the workflow with uuid "
					+ defworkflowUuid, e);
		    }

		} catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {

		    if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE,
				"RepositoryException when retrieving workflow with uuid "
					+ defworkflowUuid, e);
		    }
		}
	    }

	    // Rename the item
	    try {
		// The item is renamed to its own uuid. This happens only for items with a workflow
		// property, and a failure is only logged.
		RepositoryRenameStep mvStep = RepositoryRenameStep
			.createWorkspaceRename(p_item, p_item.getUUID());
		mvStep.execute();
	    } catch (Exception e) {
		if (s_log.isLoggable(Level.WARNING)) {
		    s_log.log(Level.WARNING, "Unable to rename the draft item.",
			    e);
		}
	    }
	}
    }

    /**
     * Reapplies the permissions of each node whose uuid is in
     * p_itemstoRefreshPACSecurity
     */
    public static void updateNodePermissions(Workspace p_workspace,
	    final Set<String> p_itemstoRefreshPACSecurity)
	    throws RepositoryException, RepositoryPermissionsException,
	    RepositoryRetrievalException {

	if (s_log.isLoggable(Level.FINER)) {
	    s_log.entering(LOG_CLASS,
		    "updateNodePermissions(p_workspace, p_copyOptions,"
			    + " p_fixupPACSecurity)", new Object[] {
			    p_workspace, p_itemstoRefreshPACSecurity });
	}

	// nothing to update
	if (p_itemstoRefreshPACSecurity == null
		|| p_itemstoRefreshPACSecurity.size() == 0) {
	    return;
	}

	try {
	    // The whole loop runs through runAsPrivileged; a service or Selmevio failure thrown from it
	    // is logged below and ends processing of the remaining uuids.
	    WCMServiceManager.getService(PACService.class).runAsPrivileged(
		    new PrivilegedExceptionAction<Object>() {
			
			public Object run() throws Exception {

			    Iterator<String> p_currIt = p_itemstoRefreshPACSecurity
				    .iterator();

			    RepositoryService repoService = WCMServiceManager
				    .getService(RepositoryService.class);
			    IdentityControlTransformer idTransformer = new IdentityControlTransformer();
			    SecurityControlTransformer secTransformer = new SecurityControlTransformer();

			    // now we want to go through and update the nodes
			    while (p_currIt.hasNext()) {
				Node currNode = repoService.getNodeByUUID(p_currIt
					.next());
				SecurityControl secControl = null;
				Node foundNode = currNode;
				// For a content link, the controls come from the referenced node, but the
				// permissions are still written to the link node itself.
				if (foundNode
					.isNodeType("ibmcontentwcm:webContentLink")
					&& foundNode
						.hasProperty("ibmcontentwcm:referenceUuid")) {
				    // find the referenced wcm content uuid
				    // locate that node instead
				    String referenceUuid = foundNode.getProperty(
					    "ibmcontentwcm:referenceUuid")
					    .getString();
				    foundNode = repoService
					    .getNodeByUUID(referenceUuid);
				}

				// get the SecControl from the node
				secControl = secTransformer
					.implode(foundNode);

				IdentityControl idControl = idTransformer
					.implode(foundNode);

				// A node whose controls cannot be built is skipped with a warning, and the loop
				// goes on with the next uuid.
				if (secControl == null || idControl == null) {
				    s_log.log(
					    Level.WARNING,
					    "Transformation of node {0} not successful. IdentityControl null? {1}. SecurityControl null? {2}",
					    new Object[] {
						    foundNode.getUUID(),
						    idControl == null,
						    secControl == null, });
				    continue;
				}
				// collect the virtual users
				com.obvelix.connect.wmmcomms.VirtualUserHolder virtualUsers = new com.obvelix.connect.wmmcomms.VirtualUserHolder();
				List<PrincipalInformation> authorsVUsers = new ArrayList<PrincipalInformation>(
					idControl.getAuthors());
				List<PrincipalInformation> ownerVUsers = new ArrayList<PrincipalInformation>(
					idControl.getOwners());
				List<PrincipalInformation> creatorVUsers = new ArrayList<PrincipalInformation>();
				// The creator is passed as a one-element list.
				creatorVUsers.add(idControl.getCreator());

				virtualUsers = new VirtualUserHolder(
					authorsVUsers, ownerVUsers,
					creatorVUsers);

				// set as hierarchical
				try {
				    // With hierarchical set, permissions are applied using the node's inheritance
				    // and propagation options.
				    boolean hierarchical = true;
				    WCMServiceManager
					    .getService(RepositoryService.class)
					    .setNodePermissions(
						    secControl.getEffective(),
						    currNode, hierarchical,
						    secControl
							    .getInheritanceOptions(),
						    secControl
							    .getPropagationOptions(),
						    virtualUsers);
				} catch (RepositoryRetrievalException e) {
				    // A failure for one node is logged and the remaining nodes are still
				    // processed.
				    if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE,
						"RepositoryException when setting permissions for uuid "
							+ idControl.getID(), e);
				    }

				} catch (RepositoryPermissionsException e) {
				    if (s_log.isLoggable(Level.FINE)) {
					s_log.log(
						Level.FINE,
						"RepositoryPermissionException"
							+ " when setting permissions for uuid "
							+ idControl.getID(), e);
				    }
				}

			    }
			    return null;
			}
		    });
	} catch (WCMServiceUnavailableException e1) {

	    if (s_log.isLoggable(Level.FINE)) {
		s_log.log(Level.FINE, "", e1);
	    }

	} catch (SelmevioException e) {

	    if (s_log.isLoggable(Level.FINE)) {
		s_log.log(Level.FINE, "", e);
	    }
	}

	if (s_log.isLoggable(Level.FINER)) {
	    s_log.exiting(LOG_CLASS,
		    "updateNodePermissions(p_workspace, p_copyOptions,"
			    + " p_fixupPACSecurity)");
	}

    }
}
