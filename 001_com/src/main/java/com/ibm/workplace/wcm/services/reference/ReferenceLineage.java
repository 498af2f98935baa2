package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.util.SelmevioException;
import com.ibm.icm.jcr.nodetype.NodeType;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.reference.modifier.ReferenceModifier;
import com.ibm.workplace.wcm.services.reference.modifier.UnknownReferenceModifier;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.access.AccessDeniedException;

/**
 * Accumulates a list of nodes.
 * When populated by one of the constructors, the list contains the starting item
 * and the parent and ancestors of the starting item up to and including the
 * ControllableNode.
 * 
 * The list is lazy loaded.  The elements following the ControllableNode are added
 * by a separate method.
 */
public class ReferenceLineage implements ReferentialIntegrityServiceConstants {

	/** private static variables */
	private static Logger s_log = WCMLogger.getLogger(ReferenceLineage.class,
			"com.ibm.workplace.wcm.services.reference.reference");

	public static final String SEPARATOR = "/";

	private static final String EMPTY_STRING = "";

	private static final String DOT = "\\.";

	private static final String REF_MOD_PACKAGE_PREFIX = "com.ibm.workplace.wcm.services.reference.modifier.";

	private static final String REF_MOD_NAME_SUFFIX = "ReferenceModifier";

	/** private variables */

	private Property m_refProp;

	private Node m_parent;

	private List<Node> m_lineage = new ArrayList<Node>();

	private int m_controllableIndex;

	private int m_contentBottom;

	private int m_contentTop;

	private boolean m_contentPathChecked = false;

	private boolean doLog = false;

	private PrintWriter m_out = null;

	private String m_crClassName;

	private Class m_wcmRefererClass;

	private ObjectSummary m_refererSummary;

	private ObjectSummary[] m_refereeSummary;

	private ReferenceModifier m_referenceModifier = null;

	private boolean m_referenceModifierChainValid = true;

	private boolean m_testMode;

	private int m_topIndex = -1;

	private int m_valueIndex = 0;

	private Value[] values;

	private boolean referenceTo;

	/**
	 * Constructor for a reference property node.  Assembles the reference property
	 * nodes from the property node to the nearest controllable node.
	 */
	public ReferenceLineage(Property p_propertyNode, PrintWriter p_out, boolean testMode)
			throws ItemNotFoundException, AccessDeniedException, RepositoryException {

		m_refProp = p_propertyNode;
		// A single-valued property is wrapped in a one-element array so that getRefCount,
		// setRefIndex and getRefereeUUID handle both cases the same way.
		if (m_refProp.getDefinition().isMultiple()){
			values = m_refProp.getValues();
		}else{
			values = new Value[]{m_refProp.getValue()};
		}
		m_out = p_out;
		m_testMode = testMode;
		// Debug details are gathered when a PrintWriter is given or FINEST logging is enabled.
		doLog = (m_out != null) || s_log.isLoggable(Level.FINEST);

		// no content path has been retrieved, so...
		m_contentBottom = -1;
		m_contentTop = -1;

		Node lineageNode = p_propertyNode.getParent();

		// add the parent to the path list
		while (lineageNode != null) {
			m_lineage.add(lineageNode);

			if (DataLayerManager.getTransformerUtils().isControllableNode(
					lineageNode)) {
				if (doLog) {
					Class lineageClass = DataLayerManager
							.getTransformerUtils()
							.getWCMClassForNode(lineageNode);
					s_log.finest("      adding node ---> "
							+ lineageNode.getNodeType().getName() + ", class="
							+ (lineageClass != null ? lineageClass.getName() : "null"));
				}

				// stop at the first controllable node that is not a prototype
				if (!isPrototype(lineageNode)) {
					break;
				}
			}

			// move up to the parent
			lineageNode = lineageNode.getParent();
		}
		// If the walk ran past the root without finding a non-prototype controllable node,
		// lineageNode is null here, so m_parent is null while the lineage still holds every
		// ancestor.
		m_parent = lineageNode;

		// The controllable node is always the last element at this point; nodes added later by
		// hasContentPath or extendPath go after it.
		m_controllableIndex = m_lineage.size() - 1;

	}

	/**
	 * Constructor for a node
	 */
	public ReferenceLineage(Node p_node) throws ItemNotFoundException,
			AccessDeniedException, RepositoryException {

		m_contentBottom = -1;
		m_contentTop = -1;

		m_lineage = getReferenceLineageList(p_node);
		m_controllableIndex = m_lineage.size() - 1;
		m_parent = m_lineage.get(m_controllableIndex);
	}

	/**
	 * Returns the list of the node, its parent and ancestors up
	 * to and including the ControllableNode.
	 */
	protected static List<Node> getReferenceLineageList(Node p_node)
			throws ItemNotFoundException, AccessDeniedException,
			RepositoryException {

		// The starting node is always added and never tested itself, so a controllable starting
		// node still leads to its nearest non-prototype controllable ancestor.
		List<Node> lineageList = new ArrayList<Node>();

		// add the starting node
		lineageList.add(p_node);

		// move up the chain to the parent
		Node lineageNode = p_node.getParent();

		while (lineageNode != null) {

			lineageList.add(lineageNode);
			if (DataLayerManager.getTransformerUtils().isControllableNode(
					lineageNode)
					&& !isPrototype(lineageNode)) {
				break;
			}
			lineageNode = lineageNode.getParent();
		}

		// hand back the result
		return lineageList;

	}

	/**
	 * Check whether a node is a prototype, i.e. content under a content template,
	 * a site area under a site area template or a portal page under a portal page template.
	 */
	private static boolean isPrototype(final Node p_node)
			throws ItemNotFoundException, AccessDeniedException,
			RepositoryException {

		/*
		 * The parent is the node associated with the class that
		 * references content or portlets.  If the class of this
		 * node is a prototype the parent of this node is not the
		 * owner of the reference or portlet.
		 */

		boolean isProto = false;
		try {
			PACService service = WCMServiceManager
					.getService(PACService.class);

			// The class lookups on the node and its parent run privileged, so the prototype check
			// does not depend on the caller's read access to the parent.
			isProto = service
					.runAsPrivileged(new PrivilegedExceptionAction<Boolean>() {

						@Override
						public Boolean run() throws Exception {
							boolean isProto = false;
							if (p_node != null && p_node.getParent() != null) {

								Class nodeClass = DataLayerManager
										.getTransformerUtils()
										.getWCMClassForNode(p_node);

								Class parentClass = DataLayerManager
										.getTransformerUtils()
										.getWCMClassForNode(p_node.getParent());

								if (nodeClass == null) {
									if (s_log.isLoggable(Level.FINEST)) {
										s_log
												.log(
														Level.FINEST,
														"isAuthoringTemplatePrototype node class is null, returning false");
									}
								} else if (parentClass == null) {
									if (s_log.isLoggable(Level.FINEST)) {
										s_log
												.log(
														Level.FINEST,
														"isAuthoringTemplatePrototype node parent class is null, returning false");
									}
								} else if ((nodeClass
										.equals(Content.class) && parentClass
										.equals(ContentTemplate.class))
										|| (nodeClass
												.equals(SiteArea.class) && parentClass
												.equals(SiteAreaTemplate.class))
										|| (nodeClass
												.equals(PortalPage.class) && parentClass
												.equals(PortalPageTemplate.class))) {
									isProto = true;
								}

							} else if (s_log.isLoggable(Level.FINEST)) {
								s_log
										.log(
												Level.FINEST,
												"isAuthoringTemplatePrototype passed null node or is Project or null parent, returning false");
							}

							return isProto;
						}
					}).booleanValue();

		} catch (SelmevioException e) {

			s_log.log(Level.SEVERE, e.getMessage(), e);

		}

		return isProto;

	}

	/**
	 * Return the controllable node in the chain to the reference property.
	 */
	public Node getControllableNode() {
		return m_parent;
	}

	public int getControllableNodeIndex() {
		return m_controllableIndex;
	}

	/**
	 * Return the reference property
	 */
	public Property getReferenceProperty() {
		return m_refProp;
	}

	/**
	 * Return the node containing the reference property.
	 */
	public Node getPropertyParent() {
		return m_lineage.get(0);
	}

	/**
	 * Return the content path name, made of the node names from the top
	 * of the content path down to its bottom.
	 */
	public String getContentPathName() {
		StringBuilder rt = new StringBuilder();
		if (hasContentPath()) {
			// The nodes are listed from top to bottom, e.g. bottom 1 and top 3 give
			// "/name3/name2/name1". The result is empty when no content path exists.
			for (int i = m_contentTop; i >= m_contentBottom; --i) {
				rt.append(SEPARATOR);
				rt.append(getNodeName(i));
			}
		}
		return rt.toString();
	}

	/**
	 * Return the content path title, made of the node titles from the top
	 * of the content path down to its bottom.
	 */
	public String getContentPathTitle() {

		StringBuilder rt = new StringBuilder();

		if (hasContentPath()) {
			for (int i = m_contentTop; i >= m_contentBottom; --i) {
				rt.append(SEPARATOR);
				rt.append(getNodeTitle(i));
			}
		}

		return rt.toString();

	}

	/**
	 * Compute and store the bottom and top parts of the content path, i.e. the ancestors
	 * of a node that are "navigable".  The traversal goes up the chain until the content
	 * folder is reached.
	 * 
	 * Additional nodes are added to the chain of nodes in the process of building 
	 * the content path.
	 * 
	 * @return true if a path is found, otherwise false
	 */
	private boolean hasContentPath() {

		// The content path is computed only once; later calls reuse m_contentBottom and
		// m_contentTop even if the lineage has grown since.
		if (!m_contentPathChecked) {
			m_contentPathChecked = true;
			Node node = null;
			Exception error = null;

			try {
				// start from the bottom of the list
				int n = m_lineage.size();
				// Index 0 is the bottom of the chain, so the bottom is the first content or
				// authoring-template node and the top is the node just below the first non-content
				// node above it.
				for (int i = 0; i < n; ++i) {
					node = m_lineage.get(i);
					NodeType nt = (NodeType) node.getNodeType();

					if (nt.instanceOfNodeType("ibmcontentwcm:webContent")
							| nt.instanceOfNodeType("ibmcontentwcm:authoringTemplate")) {

						if (m_contentBottom == -1) {
							// mark the start of the content path chain
							m_contentBottom = i;
						}
						// keep looking up the chain
					} else if (m_contentBottom != -1) {
						// found the top of the content path chain
						m_contentTop = i - 1;
						// Setting i to n ends the for loop once the top is known.
						i = n;
					}
				}

				/*
				 * unless both ends are known, continue searching up the chain
				 * until the content folder is reached
				 */
				if (!(m_contentBottom != -1 && m_contentTop != -1)) {

					// continue up the chain from the last node
					while (true) {

						// traverse to the parent
						node = node.getParent();

						// stop at the content folder
						if (((NodeType) node.getNodeType())
								.instanceOfNodeType("ibmcontentwcm:webFolder")) {
							// The content folder itself is never added to the lineage.
							break;
						}

						// add the parent node to the chain
						m_lineage.add(node);

						// mark the start of the content path chain
						if (((NodeType) node.getNodeType())
								.instanceOfNodeType("ibmcontentwcm:webContent")) {

							if (m_contentBottom == -1) {
								m_contentBottom = m_lineage.size() - 1;
							}
							// keep looking up the chain

						} else if (m_contentBottom != -1) {
							// found the top of the path chain
							break;
						}
					}

					// make sure to compute the content path
					if (m_contentBottom != -1) {
						// The top becomes whatever node was added last, whether the loop ended at
						// the folder or at the first non-content node after the bottom.
						m_contentTop = m_lineage.size() - 1;
					}
				}
			} catch (ItemNotFoundException e) {
				error = e;
			} catch (AccessDeniedException e) {
				error = e;
			} catch (RepositoryException e) {
				error = e;
			}

			// If an exception occurs after the bottom is found but before the top is set, this
			// still returns true with m_contentTop at -1, and the path builders then append
			// nothing.
			if (error != null) {
				s_log.logp(Level.SEVERE, ReferenceLineage.class.getName(),
						"getContentPathName", EMPTY_STRING, error);
			}

		}
		return m_contentBottom != -1;
	}

	/**
	 * extend the path by the specified number of additional ancestor nodes.
	 * 
	 * @param p_additionalNodes
	 */
	void extendPath(int p_additionalNodes) {

		Exception error = null;

		Node node = m_lineage.get(m_lineage.size() - 1);

		// add the next p_additionalNodes ancestors
		for (int i = 0; i < p_additionalNodes; ++i) {

			// A failed getParent leaves node unchanged, and error is never cleared, so every later
			// pass retries from the same node and logs the first error again.
			try {
				node = node.getParent();
				m_lineage.add(node);
			} catch (ItemNotFoundException e) {
				error = e;
			} catch (AccessDeniedException e) {
				error = e;
			} catch (RepositoryException e) {
				error = e;
			}

			if (error != null) {
				s_log.logp(Level.SEVERE, ReferenceLineage.class.getName(),
						"extendPath", EMPTY_STRING, error);
			}
		}
	}

	private boolean stopExtending(Node p_node) throws ItemNotFoundException,
			AccessDeniedException, RepositoryException {

		// A node without a WCM class also stops the extension.
		boolean stop = true;

		Class c = DataLayerManager.getTransformerUtils().getWCMClassForNode(
				p_node);

		if (c != null) {

			// For content, the chain grows by at most the template parent, which also becomes the
			// referer and m_parent. Content always stops the extension.
			if (c.isAssignableFrom(Content.class)) {

				/*
				 * the parent is the noderef.  the node in the accumulator
				 * is the webcontent node which has the same name as the noderef.
				 * the parent of that node is what we want to add to the chain.
				 */
				Node parent = p_node.getParent();

				// only step up to content if it is also template
				Class tmplclass = DataLayerManager.getTransformerUtils()
						.getWCMClassForNode(parent);
				if (tmplclass != null && Template.class.isAssignableFrom(tmplclass)) {
					m_lineage.add(parent);
					m_wcmRefererClass = tmplclass;
					m_parent = parent;
					setRefererSummary(References.getObjectSummary(parent));
				}
				
			} else {
				// stop adding elements to the chain only at a site area
				stop = c.isAssignableFrom(SiteArea.class);
			}
		}
		return stop;
	}

	/**
	 * extend the path to the top (not the path name root).
	 */
	void extendPathToTop() {

		Exception error = null;
		Node node = m_lineage.get(m_lineage.size() - 1);
		
		try {
			if (!stopExtending(node)) {
				while (node != null) {
					node = node.getParent();
	
					// stop at the root of the content
					if (node.getNodeType().getName().equals(
							"ibmcontentwcm:webFolder")) {
						break;
					}
	
					m_lineage.add(node);
					
					if (stopExtending(node)) {
						break;
					}
				}
			}
		} catch (ItemNotFoundException e) {
			error = e;
		} catch (AccessDeniedException e) {
			error = e;
		} catch (RepositoryException e) {
			error = e;
		}

		if (error != null) {
			s_log.logp(Level.SEVERE, RepositoryServiceUtils.class.getName(),
					"extendPathToFolder", EMPTY_STRING, error);
		}
	}

	public String getControllableReferenceClassName() {

		// The result is cached. It defaults to the UnknownReference class name when no WCM class
		// or key matches.
		if (m_crClassName == null) {
			StringBuilder debug = new StringBuilder();
			m_crClassName = UnknownReference.class.getName();
			m_wcmRefererClass = DataLayerManager.getTransformerUtils()
					.getWCMClassForNode(getControllableNode());
			if (m_wcmRefererClass != null) {
				NodeType propParentNodeType = (NodeType) getPropertyParent()
						.getNodeType();
				// A key is the referer class name followed by "|" + the property parent's node
				// type name + "|" + the property name.
				String keys[] = new String[] { "|" + propParentNodeType.getName() + "|"
						+ m_refProp.getName() };

				String rtclass = getRefClassName(
						m_wcmRefererClass.getName(), keys, debug);

				// Without a direct match, each superclass is tried in turn, up to and including
				// AbstractControllable.
				if (rtclass == null && !m_wcmRefererClass.equals(AbstractControllable.class)) {

					Class superclass = m_wcmRefererClass.getSuperclass();
					do {

						rtclass = getRefClassName(superclass
								.getName(), keys, debug);
						
						if (superclass.equals(AbstractControllable.class)) {
							break;
						}
						
						superclass = superclass.getSuperclass();
					} while (rtclass == null && superclass != null);
				}
				if (rtclass != null) {
					m_crClassName = rtclass;
				}
				if (s_log.isLoggable(Level.FINEST)) {
					printDebugOutput(debug);
				}
			}
		}

		return m_crClassName;
	}

	private void printDebugOutput(StringBuilder debug) {
		// An unresolved reference is reported at SEVERE, but only when FINEST logging is enabled,
		// since only then is this method called.
		if (m_crClassName.equals(UnknownReference.class.getName())) {
			s_log.log(Level.SEVERE, debug.toString());
			s_log.log(Level.SEVERE, "Unrecognized Reference!!!!!");
		}

		if (doLog) {

			Node propParent = getPropertyParent();
			Node parent = getControllableNode();

			debug.append("\n      =====> propparentUuid = ");
			debug.append(propParent.getUUID());
			debug.append("\n             parentUuid     = ");
			debug.append(parent.getUUID());
			debug.append("\n             wcmReferer     = ");
			debug.append(m_wcmRefererClass.getName());

			if (!m_crClassName.equals(UnknownReference.class.getName())) {
				debug.append("\n             className      = ");
			} else {
				debug.append("\n      DOH!!! className      = ");
			}
			debug.append(m_crClassName);

			debug.append("\n             JCR path       = ");
			debug.append(m_refProp.getPath());
			debug.append("\n             JCR propParent = ");
			debug.append(propParent.getPath());
			debug.append("\n             JCR parent     = ");
			debug.append(parent.getPath());

			Exception error = null;
			try {
				if (m_refProp.hasValue()) {
					if (!m_refProp.getDefinition().isMultiple()) {
						debug.append("\n             ref UUID       = ");
						debug.append(m_refProp.getValue().getString());
					} else {
						com.ibm.icm.jcr.Property prop = (com.ibm.icm.jcr.Property) m_refProp;
						String[] uuids = prop.getStrings();

						debug.append("\n             ref UUID count = ");
						debug.append(uuids.length);

						for (int i = 0; i < uuids.length; i++) {
							debug.append("\n             ref UUID[" + i
									+ "]    = ");
							debug.append(uuids[i]);
						}
					}
				} else {
					debug.append("\n             ref is null");
				}
			} catch (ValueFormatException e) {
				error = e;
			} catch (IllegalStateException e) {
				error = e;
			} catch (RepositoryException e) {
				error = e;
			} finally {
				if (error != null && doLog) {
					debug.append("Exception caught formatting output:  ");
					debug.append(error.getClass().getName());
					debug.append("\n");
					debug.append(error.getMessage());
				}
				// write the debugging info
				logAndPrint(debug.toString());
			}
		}
	}

	/**
	 * Look up the reference class name for the class name combined with each key,
	 * stopping at the first match.
	 */
	private String getRefClassName(String className, String[] keys,
			StringBuilder debug) {

		String refName = null;

		// The first key that maps to a class name wins. Every attempt is recorded in debug.
		for (int j = 0; j < keys.length && refName == null; j++) {

			String key = className + keys[j];
			refName = ReferentialIntegrityServiceImpl
					.getControllableReferenceClassname(key);
			debug
					.append("      --> trying key ").append(key);

			if (refName == null) {
				debug.append(", not found\n");
			} else {
				debug.append(", found\n");
			}
		}

		return refName;
	}

	/**
	 * @return the index to the top node (ex. Portal Page) of the NodeRef chain
	 */
	public int getTopIndex() {
		// -1 means no top index has been set, so the last node in the lineage counts as the top.
		return m_topIndex == -1 ? m_lineage.size() - 1 : m_topIndex;
	}

	public Node getNode(int p_index) {
		return m_lineage.get(p_index);
	}

	public Node getTopNode() {
		return m_lineage.get(getTopIndex());
	}

	public String getNodeName(Node p_node) {
		return getNodeProperty(p_node, "ibmcontentwcm:name");
	}

	public String getNodeName(int p_index) {
		return getNodeName(getNode(p_index));
	}

	public String getNodeTitle(Node p_node) {
		String title = getNodeProperty(p_node, "icm:title");
		
		// An empty or missing title falls back to the node name.
		if ((title == null) || (title.length() == 0)) {
			title = getNodeName(p_node);
		}
		return title;
	}

	public String getNodeTitle(int p_index) {
		return getNodeTitle(getNode(p_index));
	}

	public static String getNodeProperty(Node p_node, String propName) {
		Property property = null;
		try {
			property = p_node.getProperty(propName);
		} catch (RepositoryException e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.logp(Level.SEVERE, ReferenceLineage.class.getName(),
						"getNodeName", EMPTY_STRING, e);
			}
		}

		// A missing or unreadable property gives an empty string, not null. The exception is
		// logged only when FINE logging is enabled.
		return (property == null) ? EMPTY_STRING : property.getString();
	}

	public String getTitle() {
		String title = EMPTY_STRING;
		// The first non-empty title from the property parent up to the controllable node wins. If
		// there is none, an empty string is returned.
		for (int i = 0; i <= m_controllableIndex; ++i) {
			try {
				Node node = m_lineage.get(i);
				if (node.hasProperty("icm:title")) {
					title = node.getProperty("icm:title").getString();
					if (title.length() > 0) {
						break;
					}
				}
			} catch (RepositoryException e) {
				s_log.logp(Level.SEVERE, ReferenceLineage.class.getName(),
						"getTitle", EMPTY_STRING, e);
			}
		}
		return title;
	}

	/**
	 * Return the number of nodes in the reference lineage.
	 */
	public int size() {
		return m_lineage.size();
	}

	/**
	 * Return the nodes in the reference lineage.
	 */
	public List<Node> getLineage() {
		return m_lineage;
	}

	/**
	 * Write a string to the logger and the printwriter (if present)
	 * @param p_str
	 */
	public void logAndPrint(String p_str) {
		s_log.log(Level.FINEST, p_str);
		if (m_out != null) {
			m_out.println(p_str);
		}

	}
	
	public ObjectSummary getRefereeSummary(){
		ObjectSummary rtn = null;
		if (m_refereeSummary != null && m_refereeSummary.length > 0){
			// Summaries are stored per reference value, at the index set by setRefIndex.
			rtn = m_refereeSummary[this.m_valueIndex];
		}
		return rtn;
	}
	
	public void setRefereeSummary(ObjectSummary refereeSummary){
		if (m_refereeSummary == null){
			// The array is sized lazily to the number of reference values the first time a summary
			// is stored.
			m_refereeSummary = new ObjectSummary[getRefCount()];
		}
		m_refereeSummary[this.m_valueIndex] = refereeSummary;
	}

	public ObjectSummary getRefererSummary() {
		return m_refererSummary;
	}

	public void setRefererSummary(ObjectSummary refererSummary) {
		m_refererSummary = refererSummary;
	}

	public String getUUID() {
		return m_parent.getUUID();
	}

	public PrintWriter getDebugOut() {
		return m_out;
	}

	private boolean addReferenceModifier(Class p_c) {
		boolean rt = true;
		// split takes a regular expression, which is why DOT is the escaped "\\." rather than ".".
		String[] tokens = p_c.getName().split(DOT);
		int indx = tokens.length - 1;
		// The modifier class name comes from the last segment of the WCM class name, e.g.
		// "com.selmevio.pluto.content.Content" gives
		// "com.ibm.workplace.wcm.services.reference.modifier.ContentReferenceModifier".
		String className = REF_MOD_PACKAGE_PREFIX + tokens[indx]
				+ REF_MOD_NAME_SUFFIX;
		Exception exception = null;

		try {
			Class c = Class.forName(className);
			Class[] parmTypes = new Class[] {
					ReferenceLineage.class,
					ReferenceModifier.class
			};
			Object[] parms = new Object[] {
					this,
					m_referenceModifier
			};
			Constructor constructor = c.getDeclaredConstructor(parmTypes);
			// Each new modifier receives the previous one, so the modifiers form a chain in the
			// order they are added.
			m_referenceModifier = (ReferenceModifier) constructor
					.newInstance(parms);
			
		} catch (NoSuchMethodException e) {
			exception = e;
			logAndPrint("      ****** " + className + " doesn't "
					+ "have appropriate constructor.");
		} catch (ClassNotFoundException e) {
			logAndPrint("      ****** ClassNotFound: " + className);
			m_referenceModifier = new UnknownReferenceModifier(this,
					m_referenceModifier);
		} catch (IllegalArgumentException e) {
			exception = e;
		} catch (InstantiationException e) {
			exception = e;
		} catch (IllegalAccessException e) {
			exception = e;
		} catch (InvocationTargetException e) {
			exception = e;
		} catch (NullPointerException e) {
			exception = e;
			logAndPrint("      ****** NullPointerException: " + className);
		} finally {

			if (exception != null) {
				rt = false;
				if (s_log.isLoggable(Level.WARNING)) {
					s_log.logp(Level.WARNING, References.class.getName(),
							"Constructor", "MSG_EXCEPTION_CAUGHT_1",
							exception.getMessage());
					s_log.logp(Level.WARNING, References.class.getName(),
							"Construtor", EMPTY_STRING, exception);
				}
				if (m_out != null) {
					m_out.println("Exception:  " + exception.getMessage());
					exception.printStackTrace(m_out);
				}
			}
		}
		return rt;
	}

	public boolean isTestMode() {
		return m_testMode;
	}

	/**
	 * The modifier chain is built only once, from the property parent at index 0 up to the
	 * controllable node, so the last modifier created (the one returned) belongs to the
	 * controllable node and wraps the ones below it. Once the chain is marked invalid, this always
	 * returns null, because the flag is never set back to true.
	 */
	public ReferenceModifier getReferenceModifier() {
		if (m_referenceModifierChainValid && m_referenceModifier == null) {
			m_topIndex = 0;
			while (m_referenceModifierChainValid
					&& m_topIndex <= m_controllableIndex) {
				Node node = getNode(m_topIndex);
				Class nodeClazz = DataLayerManager.getTransformerUtils()
						.getWCMClassForNode(node);
				if (nodeClazz != null) {
					m_referenceModifierChainValid = addReferenceModifier(nodeClazz);
				} else {
					m_referenceModifierChainValid = false;
					logAndPrint("      DOH!!! getWCMClassForNode("
							+ node.getNodeType().getName()
							+ ") returned null.");
				}
				++m_topIndex;
			}
			// After the chain is built, m_topIndex points at the controllable node, so getTopIndex
			// no longer tracks the end of the lineage even if nodes are added later.
			m_topIndex = m_controllableIndex;
		}
		return (m_referenceModifierChainValid) ? m_referenceModifier : null;
	}

	public int getRefCount() {
		return values.length;
	}

	public void setRefIndex(int index) {
		this.m_valueIndex = index;
	}

	public String getRefereeUUID() throws ValueFormatException, IllegalStateException, RepositoryException {
		// Reads the reference value selected by the last setRefIndex call, or the first value by
		// default.
		return values[m_valueIndex].getString();
	}

	public boolean isReferenceTo() {
		return this.referenceTo;
	}

	public void setReferenceTo(boolean b) {
		this.referenceTo = b;
	}
	

}
