package com.ibm.learning.lcms.metadata.service;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.TreeManager;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

/**
 * The MetadataRestService contains methods for processing a variety of REST
 * service commands, parsed from complete REST service requests.
 * 
 */
public class MetadataRestService {
	// A length for all metadata OIDs.
	private static final int METADATA_OID_LENGTH = 20;

	// A suffix String, used to validate metadata OIDs.
	private static final String METADATA_OID_SUFFIX = "MDBN"; //$NON-NLS-1$

	// A cached Class instance, used to initialize the tree manager and to
	// look up the metadata tree node table.
	static Class metaDataTreeNodeBeanClass = null;

	// A cached Class instance, used to look up the master table.
	static Class masterBeanClass = null;

	/**
	 * Using the MetadataRestAction information, either load the requested
	 * MetaData object, whose OID was provided by the MetdataRestAction
	 * instance, or attempt to load ALL of the "top level" MetaData objects.
	 * 
	 * @param action
	 *            A MetadataRestAction value whose method supports the load of a
	 *            MetaData object.
	 * 
	 * @return A MetaDataBean instance, matching the MetadataRestAction's "OID",
	 *         if one was provided, or null, if the caller has requested the
	 *         collection of metadata objects, as specified by "ALL".
	 * 
	 * @throws SQLException
	 *             If the metadata could not be loaded.
	 * @throws MappingException
	 *             If the metadata could not be loaded.
	 * @throws InvalidMetadataResourceUriException
	 *             If the request's resource URI string was neither "ALL" nor a
	 *             legitimate metadata OID.
	 */
	private static MetaDataBean executeAction(MetadataRestAction action)
			throws SQLException, MappingException,
			InvalidMetadataResourceUriException {
		// Initialize a variable that will hold the result.
		MetaDataBean result = null;

		// Extract the action's resource URI.
		final String resourceUri = action.getMetadataResourceUri();

		// Does that URI specify the intent to get all metadata?
		if (!resourceUri.equals(MetadataRestAction.RESOURCE_URI_ALL)) {
			// Nope. Attempt to find a metadata object that corresponds to the
			// URI string.
			result = findMetadataBean(resourceUri);

			// Extract the action's HTTP method.
			final String method = action.getMethod();
			if (method.equals(MetadataRestAction.METHOD_PUT)
					|| method.equals(MetadataRestAction.METHOD_POST)
					|| method.equals(MetadataRestAction.METHOD_DELETE)) {
				// Modifying methods are not handled here.
			}

			// If no resource was retrieved, throw an exception.
			if (result == null) {
				// Reached for a non-"all" URI whose lookup gave null, which includes the case
				// where the metadata service could not be located.
				throw new InvalidMetadataResourceUriException();
			}
		}

		// Null here means "all" was requested, and findMetadataChildren then lists the top-level
		// metadata instead of one parent's children.
		return result;
	}

	/**
	 * Find the MetaDataBean instance whose OID matches the argument.
	 * 
	 * @param metadataOid
	 *            A metadata OID to look for.
	 * 
	 * @return The MetaDataBean instance matching the argument's OID, if one
	 *         exists, or null.
	 * 
	 * @throws SQLException
	 *             If the metadata could not be loaded.
	 * @throws MappingException
	 *             If the metadata could not be loaded.
	 */
	private static MetaDataBean findMetadataBean(String metadataOid)
			throws SQLException, MappingException {
		// Initialize a variable that will hold the result.
		MetaDataBean result = null;

		// A ServiceException leaves result null, so a failed service lookup cannot be told apart
		// from an OID that matches nothing.
		try {
			// Retrieve the metadata service.
			final MetaDataMgr metadataService = (MetaDataMgr) ServiceLocator
					.getService("com.ibm.workplace.elearn.manager.MetaDataMgr"); //$NON-NLS-1$

			// Get the metadata corresponding to the OID.
			result = metadataService.findMetaDataByOid(metadataOid);
		} catch (ServiceException e) {
		}

		return result;
	}

	/**
	 * Find any children that this MetaDataBean argument parent has, and return
	 * them in a collection.
	 * 
	 * @param parentDataBean
	 *            A MetaDataBean that is the parent of zero or more children.
	 * 
	 * @return A List of MetaDataBean children, from the argument's children, or
	 *         null, if there are no children.
	 * 
	 * @throws SQLException
	 *             If the metadata could not be loaded.
	 * @throws MappingException
	 *             If the metadata could not be loaded.
	 */
	private static List findMetadataChildren(MetaDataBean parentDataBean)
			throws SQLException, MappingException {
		// Initialize a variable that will hold the List of metadata whose
		// children were found.
		List result = null;

		// Was no parent argument provided?
		if (parentDataBean == null) {
			// Right. Attempt to find all of the 'master' IBM metadata.
			result = findMetadataBeansForActiveOnlineCourseMasters();
		} else {
			// Only the first tree node that refers to the parent OID is used. ServiceException and
			// TreeManagerException are caught below and leave result null, which handleAction
			// treats as no children.
			try {
				// Get the tree manager.
				TreeManager treeManager = ((TreeManagerFactory) ServiceLocator
						.getService(TreeManagerFactory.SERVICE_NAME))
						.getTreeManager(metaDataTreeNodeBeanClass == null ? (metaDataTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) //$NON-NLS-1$
								: metaDataTreeNodeBeanClass);

				// Find the parent node that corresponds to the parent.
				List parentTreeNodes = treeManager
						.getNodesByRefOid(parentDataBean.getOid());

				// Are there any children to look for?
				if (parentTreeNodes != null && !parentTreeNodes.isEmpty()) {
					// Yup. Get the parent node.
					MetaDataTreeNodeBean parentTreeNode = (MetaDataTreeNodeBean) parentTreeNodes
							.get(0);

					// Did we in fact get a good one?
					if (parentTreeNode != null) {
						// Yup. Retrieve any children of this node.
						List childrenTreeNodes = treeManager
								.getImmediateChildren(parentTreeNode.getOid());

						// Did we get any children?
						if (childrenTreeNodes != null
								&& !childrenTreeNodes.isEmpty()) {
							// Yup. Accumulate the child metadata OIDs.
							MetaDataMgr metadataService = (MetaDataMgr) ServiceLocator
									.getService("com.ibm.workplace.elearn.manager.MetaDataMgr"); //$NON-NLS-1$
							// Sized for every child, though null tree nodes are skipped and add
							// nothing. The list holds REF_OIDs, so the children are fetched by
							// metadata OID rather than by tree node OID.
							List childOids = new ArrayList(childrenTreeNodes
									.size());
							Iterator treeNodeIter = childrenTreeNodes.iterator();
							while (treeNodeIter.hasNext()) {
								MetaDataTreeNodeBean treeNode = (MetaDataTreeNodeBean) treeNodeIter
										.next();
								if (treeNode != null) {
									// Add this treeNode's metadata REF OID,
									// which
									// points
									// back to the metadata that this treeNode
									// represents.
									childOids.add(treeNode.getRefOid());
								}
							}

							// Use the child OIDs to retrieve the children's
							// metadata objects.
							result = metadataService
									.findAllMetaDataByOids(childOids);
						}
					}
				}
			} catch (ServiceException e) {
			} catch (TreeManagerException e) {
			}
		}

		// Null when the parent has no tree node, has no children, or a lookup failed; otherwise
		// this is whatever findAllMetaDataByOids returned.
		return result;
	}

	/**
	 * Find all ACTIVE online courses, and return their corresponding metadata
	 * objects.
	 * 
	 * @return A List of metadata beans that correspond to active online
	 *         courses, or null, if none exist.
	 */
	private static List findMetadataBeansForActiveOnlineCourseMasters()
			throws SQLException, MappingException {
		// Initialize a variable that will hold the List of metadata whose OIDs
		// correspond to the eligible online courses' OIDs.
		List result = null;

		// Only ServiceException is caught here; SQLException and MappingException from the master
		// query propagate to handleAction.
		try {
			// Get the OIDs of all active online course masters.
			List masterMetadataOids = findMetadataOidsForAllActiveMasters();

			// Did we get any?
			if (masterMetadataOids != null && !masterMetadataOids.isEmpty()) {
				// Yup. Retrieve all of their corresponding metadata beans.
				MetaDataMgr metadataService = (MetaDataMgr) ServiceLocator
						.getService("com.ibm.workplace.elearn.manager.MetaDataMgr"); //$NON-NLS-1$
				result = metadataService.findAllMetaDataByOids(masterMetadataOids);
			}
		} catch (ServiceException e) {
		}

		return result;
	}

	/**
	 * Find all ACTIVE online course master records, and return the metadata
	 * OIDs that correspond to those masters.
	 * 
	 * The query selects the REF_OID of each metadata tree node joined to a
	 * master with STATUS = 2, TYPE = 1 and DELIVERY_MEDIUM <> 2, where the
	 * master's METADATA_TREE_OID equals the tree node's OID.
	 * 
	 * @return A List holding the metadata OIDs of each master resulting from
	 *         the query, or null, if none were found.
	 * 
	 * @throws SQLException
	 *             If the master record could not be loaded.
	 * @throws MappingException
	 *             If the master record could not be loaded.
	 */
	private static List findMetadataOidsForAllActiveMasters()
			throws SQLException, MappingException {
		// Initialize a reference that will hold the MasterBeans' metadata OIDs.
		List result = null;

		// Get a Persistence Manager
		PersistenceModule manager = PMSettings.getPersistenceModule();

		// Set up default values.
		TableInfo table = manager.getTableInfo(masterBeanClass == null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) //$NON-NLS-1$
				: masterBeanClass);
		// The master table supplies the filter columns, and the tree node table supplies the join
		// column and the selected REF_OID. Each Class reference is cached in a static field after
		// its first load.
		TableInfo tableMetaDataTree = manager.getTableInfo(metaDataTreeNodeBeanClass == null ? (metaDataTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) //$NON-NLS-1$
				: metaDataTreeNodeBeanClass);

		// Generate a new Criteria, which is part of a query to be performed.
		Criteria qc = new Criteria();
		qc.addElement(table.getColumn("STATUS"), "=", 2); //$NON-NLS-1$ //$NON-NLS-2$
		qc.addElement(table.getColumn("TYPE"), "=", 1); //$NON-NLS-1$ //$NON-NLS-2$

		// Exclude delivery medium 2 from the list.
		qc.addElement(table.getColumn("DELIVERY_MEDIUM"), "<>", 2); //$NON-NLS-1$ //$NON-NLS-2$
		// This two-column form links each master's METADATA_TREE_OID to a tree node's OID, which
		// is what lets the query select that node's REF_OID.
		qc.addElement(table.getColumn("METADATA_TREE_OID"), tableMetaDataTree.getColumn("OID")); //$NON-NLS-1$ //$NON-NLS-2$

		SQLQuery query = new SQLQuery(qc);
		// Only REF_OID is selected, so each returned row yields exactly one metadata OID.
		query.addSelect(tableMetaDataTree.getColumn("REF_OID")); //$NON-NLS-1$

		ValueList list = manager.getListOfValues(query);
		// No rows leaves result null rather than an empty list; the caller checks for both.
		if (list.size() > 0) {
			// Allocate a list of metadata OIDs, corresponding to the number of
			// rows that have been returned by the query.
			result = new ArrayList(list.size());

			// Iterate through the rows, extracting their REF_OIDs and pushing
			// those REF_OIDs (the corresponding metadata OIDs) into the
			// 'result' List.
			while (list.next()) {
				// The column name read here must match the column selected above.
				result.add(list.getString("REF_OID")); //$NON-NLS-1$
			}
		}

		return result;
	}

	/**
	 * Handle the metadata REST action described by the operation referenced by
	 * the MetadataRestAction.
	 * 
	 * @param action
	 *            A metadata REST action to be handled.
	 * 
	 * @return An entire XML Document holding information about the results of
	 *         the action, or null, if the action was not reasonable.
	 */
	public static Document handleAction(MetadataRestAction action) {
		// Initialize the XML Document that will hold the response from the
		// action.
		Document responseXmlDocument = null;

		// SQLException, MappingException and InvalidMetadataResourceUriException all end in a null
		// document, so a caller sees an unknown OID and a database failure the same way.
		try {
			// Extract the requested MetaData object that corresponds to the
			// OID, if one was provided, or
			// retrieve all metadata objects (the "top level" nodes only),
			// otherwise.
			MetaDataBean requestedResourceToLoad = executeAction(action);

			// Retrieve any and all children of the requested metadata object,
			// or the top-level metadata objects if none was requested.
			List resultListOfMetaData = findMetadataChildren(requestedResourceToLoad);

			// At this point, we should either have a collection of MetaData
			// objects (the requested object's children)
			// OR we should have a single metadata object, or both. If the
			// incoming OID was invalid, or an error occurred,
			// something will have caused an exception to be thrown, and
			// processing will have halted.
			if (requestedResourceToLoad != null || resultListOfMetaData != null
					&& !resultListOfMetaData.isEmpty()) {
				// We have useful data to send back to the caller. Created an
				// XML document containing the data.
				responseXmlDocument = MetadataRestXmlBuilder
						.createResponseDocument(action, requestedResourceToLoad,
								resultListOfMetaData);
			}
		} catch (SQLException e) {
		} catch (MappingException e) {
		} catch (InvalidMetadataResourceUriException e) {
		}

		// The test above binds && before ||. A found bean is enough on its own, while an "all"
		// request needs a non-empty top-level list. Null is returned when neither holds, when an
		// exception was caught, or when the document could not be built.
		return responseXmlDocument;
	}

	/**
	 * Determine whether a given OID corresponds to a metadata object.
	 * 
	 * @param metadataOid
	 *            An OID that should represent a metadata object.
	 * 
	 * @return True, if the argument represents an valid metadata OID, false
	 *         otherwise.
	 */
	private static boolean isValidMetadataOid(String metadataOid) {
		// Assume failure.
		boolean result = false;

		// Does the String have the right length?
		if (metadataOid != null
				&& metadataOid.length() == METADATA_OID_LENGTH) {
			// Yup. If it ends in "MDBN", it's a metadata OID.
			result = metadataOid
					.endsWith(MetadataRestService.METADATA_OID_SUFFIX);
		}

		// Length is checked before the suffix, so null or any string not exactly 20 characters
		// long fails. A 20-character string passes when its last four characters are "MDBN",
		// whatever the first 16 are.
		return result;
	}

	/**
	 * The purpose of this method is to unravel/check the REST call to make sure
	 * that the 'requestType' (e.g., PUT, HEAD, GET, etc.) is appropriate for
	 * the 'REST conformance tree' object under consideration, specified by
	 * 'resourceType' (e.g., "all", OID).
	 * <p>
	 * For example, if the 'resourceType' is "all", i.e., /all, then the only
	 * legitimate cases for 'requestType' are HEAD or GET. If the
	 * 'requestType's are different (e.g., PUT, POST, or DELETE), then this
	 * command is not 'semantically reasonable', so it cannot be processed.
	 * Hence, the method returns false.
	 * 
	 * @param resourceType
	 *            A string, specifying either the 'all' string, or an OID.
	 * 
	 * @param requestType
	 *            A string, specifying one of the http-RFC specified commands:
	 *            HEAD, GET, POST, PUT, DELETE.
	 * 
	 * @return A boolean, true if the path specification is semantically
	 *         reasonable, false, otherwise (e.g., a PUT, POST or DELETE
	 *         command applied to the 'all' REST cannot be processed).
	 */
	public static boolean validateConformance(String resourceType,
			String requestType) {
		// Assume the unexpected.
		boolean result = false;

		// Is the resource type 'all'?
		if (resourceType.equals(MetadataRestAction.RESOURCE_URI_ALL)) {
			// Yes, this is "all."
			// Is the request either a HEAD or a GET?
			if (requestType.equals(MetadataRestAction.METHOD_GET)
					|| requestType.equals(MetadataRestAction.METHOD_HEAD)) {
				// Yes, there's no conflict here
				result = true;
			} else {
				// No, there is a conflict here.
			}
		} else if (isValidMetadataOid(resourceType)) {
			// This is a single metadata REST requested OID, and thus is
			// semantically reasonable.
			result = true;
		}

		// Unlike "all", a metadata OID accepts every method, PUT, POST and DELETE included. A null
		// resourceType throws NullPointerException, as does a null requestType when resourceType
		// is "all".
		return result;
	}

	/**
	 * Determine whether an HTTP method String is a legitimate method.
	 * 
	 * @param method
	 *            An HTTP method String to check.
	 * 
	 * @return true, if the method argument is a valid request method, false
	 *         otherwise.
	 */
	public static boolean validateMethod(String method) {
		// Assume failure.
		boolean result = false;

		// Is the method == GET?
		if (method.equals(MetadataRestAction.METHOD_GET)) {
			// Yes, this is a GET command. No conflict here.
			result = true;
		} else if (method.equals(MetadataRestAction.METHOD_POST)) {
			// Yes, this is a POST command. No conflict here.
			result = true;
		} else if (method.equals(MetadataRestAction.METHOD_HEAD)) {
			// Yes, this is a HEAD command. No conflict here.
			result = true;
		} else if (method.equals(MetadataRestAction.METHOD_PUT)) {
			// Yes, this is a PUT command. No conflict here.
			result = true;
		} else if (method.equals(MetadataRestAction.METHOD_DELETE)) {
			// Yes, this is a DELETE command. No conflict here.
			result = true;
		}

		// Matching is case-sensitive, so "get" is rejected; a null method throws
		// NullPointerException.
		return result;
	}

	/**
	 * Determine whether a resource URI String is a legitimate resource URI.
	 * 
	 * @param resourceUri
	 *            A resource URI String to check.
	 * 
	 * @return true, if the argument is a valid resource URI, false otherwise.
	 */
	public static boolean validateResourceUri(String resourceUri) {
		// The resource URI is either "all" or a metadata OID.
		return resourceUri.equals(MetadataRestAction.RESOURCE_URI_ALL)
				|| isValidMetadataOid(resourceUri);
	}

	/**
	 * Load a class by name, for use as a lazily cached class reference.
	 * 
	 * @param name
	 *            Name of a class to generate a reference for
	 * @return Generated class
	 */
	static Class loadClass(String name) {
		try {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				// A missing class becomes a NoClassDefFoundError with the ClassNotFoundException
				// kept as its cause, so no caller has to declare a checked exception.
				throw ((NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e));
			}
		} catch (Throwable e) {
			// The outer catch also receives the NoClassDefFoundError thrown just above and
			// rethrows it unchanged, so every failure reaches the caller as an unchecked
			// throwable.
			rethrow(e);
		}
		// Unreachable, because rethrow always throws; it is here only because Java requires every
		// path of a non-void method to return a value.
		return null;
	}

	/**
	 * Rethrow any Throwable without declaring it as a checked exception.
	 * 
	 * @param e
	 *            Exception to rethrow
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable e)
			throws T {
		// The cast to T is erased at run time, so any Throwable, checked ones included, leaves
		// this method without the caller declaring it; the method never returns normally.
		throw (T) e;
	}
}
