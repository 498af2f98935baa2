/*
 * Finds, when constructed, the repository references pointing to or held by one subject node and
 * wraps each JCR reference property in a ControllableReference. ReferenceLineage picks the wrapper
 * class, and the wrapper is built by reflection. The constructor runs populateReferences. It
 * resolves the subject node lazily in the workspace matching the access context, records total and
 * accessible counts, then creates wrappers until m_maxReferences is reached. Repository failures
 * while loading the subject set a numeric status and the exception instead of throwing, so callers
 * must check getStatus and getException. Filter methods return subsets by wrapper class or without
 * system-library referees, and the static debug settings are shared by every instance.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.icm.jcr.RangeIterator;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.reference.modifier.ReferenceModifier;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * Serializable, but the subject node is transient and is resolved again on demand, so a
 * deserialized instance must be able to reach the repository.
 */
public class References implements ReferentialIntegrityServiceConstants,
		Serializable, Formattable {

	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger
			.getLogger(References.class,
					"com.ibm.workplace.wcm.services.reference.reference");
	/**
	 * One transformer is shared by all instances and threads; the static block below configures
	 * its six columns once.
	 */
	private static ObjectSummaryTransformer s_ost = new ObjectSummaryTransformer();

	/**
	 * Zero means success; setException stores 13 when the subject is not found and 14 for other
	 * repository errors, and populateReferences sets 6 when accessible references exceed the cap.
	 */
	private int m_status = 0;
	/**
	 * Caps the number of wrappers created, not the counts reported.
	 */
	private int m_maxReferences;
	private Exception m_ex = null;
	private IdentityReference m_subjectID;

	/**
	 * True walks references pointing at the subject; false walks reference properties held by the
	 * subject.
	 */
	private boolean m_isReferenceTo;

	private ObjectSummary m_subjectObjSum;
	private AccessContext m_ac;
	private long m_totalReferenceCount;
	private long m_accessibleReferenceCount;

	/**
	 * Subtracted from both count getters; it grows for ignored wrapper classes and for system
	 * referees.
	 */
	private long m_ignoredReferenceCount;

	/**
	 * Set by getNonSystemReferences so system referees add to the ignored count only during the
	 * first pass.
	 */
	private boolean m_systemReferencesCounted;

	private transient Node m_subjectNode;

	private static PrintWriter s_debugOut = null;
	private static boolean s_testClear = false;
	private static boolean s_testReplace = false;

	private List<ControllableReference> m_references = new ArrayList<ControllableReference>();
	/**
	 * In "to" mode, true makes each referee summary come from the system workspace by referee UUID
	 * instead of reusing the subject summary.
	 */
	private boolean m_branchReferences;

	static {
		// Set up the ObjectSummaryTransformer to grab some useful properties
		List cols = new ArrayList(6);
		cols.add(new RepositoryColumn("NAME"));
		cols.add(new RepositoryColumn("TITLE"));
		cols.add(new RepositoryColumn("AUTHORS"));
		cols.add(new RepositoryColumn("IS_CHECKED_OUT"));
		cols.add(new RepositoryColumn("COMPONENT_TYPE"));
		cols.add(new RepositoryColumn("WORKFLOW_STATUS"));
		s_ost.setColumns(cols);
	}

	public References(IdentityReference subjectID, AccessContext ac,
			int maxReferences, boolean isReferenceTo, boolean branchReferences) {
		m_subjectID = subjectID;
		m_ac = ac;
		m_maxReferences = maxReferences;
		m_isReferenceTo = isReferenceTo;
		m_branchReferences = branchReferences;
		// Population happens here, so a constructed instance is already filled or carries an error
		// status.
		populateReferences();
	}

	public IdentityReference getSubjectID() {
		return m_subjectID;
	}

	/**
	 * Caches the node after the first lookup; with no workspace for the access context it throws
	 * ItemNotFoundException naming the subject ID.
	 */
	Node getSubjectNode() throws ItemNotFoundException, RepositoryException {
		if (m_subjectNode == null) {
			RepositoryService rs = WCMServiceManager
					.getService(RepositoryService.class);
			Workspace workspace = getWorkspaceForAccessContext();
			if (workspace == null)
				throw new ItemNotFoundException(
						ResourceBundleUtils
								.getFormattedString(
										"com.ibm.workplace.wcm.services.content.content",
										"CONTENT_NOT_FOUND_1",
										new Object[] { m_subjectID }));
			m_subjectNode = rs.getNodeByUUID(workspace, m_subjectID.getID());
		}
		return m_subjectNode;
	}

	/**
	 * Cached, so the summary reflects the node as it was at first call.
	 */
	public ObjectSummary getSubjectObjectSummary() throws ItemNotFoundException, RepositoryException {
		if (m_subjectObjSum == null) {
			m_subjectObjSum = s_ost.implode(getSubjectNode());
		}
		return m_subjectObjSum;
	}

	/**
	 * Not cached: each call fetches through ContentService with the stored access context.
	 */
	public Controllable getSubjectControllable() throws AuthorisationException,
			com.ibm.workplace.wcm.services.repository.RepositoryException,
			com.ibm.workplace.wcm.services.content.ItemNotFoundException {
		ContentService cs = WCMServiceManager
				.getService(ContentService.class);
		return cs.get(getAccessContext(), m_subjectID);
	}

	AccessContext getAccessContext() {
		return m_ac;
	}

	private void populateReferences() {

		Iterator reflist = null;
		try {
			Node subjectNode = getSubjectNode();
			String workspaceName = subjectNode.getWorkspace().getName();

			// Both counts come from separate iterators obtained with the same arguments, total via
			// getSize(false) and accessible via getSize(). With branch references a third fresh
			// iterator is walked, so the counting iterators are not consumed.
			if (isReferenceTo()) {
				PropertyIterator accessibleRefs = ((com.ibm.icm.jcr.Node) subjectNode)
						.getReferences(true, false);
				RangeIterator totalRefs = (RangeIterator) ((com.ibm.icm.jcr.Node) subjectNode)
						.getReferences(true, false);
				if(m_branchReferences)
					reflist = ((com.ibm.icm.jcr.Node) subjectNode)
					.getReferences(true, false);
				else
					reflist = accessibleRefs;
				int totalCount = (int) totalRefs.getSize(false);
				int accessibleCount = (int) accessibleRefs.getSize();

				this.m_totalReferenceCount = totalCount;
				m_accessibleReferenceCount = accessibleCount;
				if (s_log.isLoggable(Level.FINEST)) {
					logAndPrint("      \"References to\" node's workspace: "
							+ workspaceName);
					logAndPrint("         ref counts: curTotal=" + totalCount
							+ ", curAccess=" + accessibleCount);
				}
			} else {
				// Each property counts once, or once per value if multi-valued; one single
				// property plus one with 3 values gives a total of 4. Accessible is set equal to
				// total.
				List reflist2List = ReferentialIntegrityServiceImpl
						.getReferenceProperties(getSubjectID(), m_ac);
				m_totalReferenceCount = 0;
				Iterator it = reflist2List.iterator();
				while (it.hasNext()) {
					Property prop = (Property) it.next();
					if (prop.getDefinition().isMultiple())
						m_totalReferenceCount += prop.getValues().length;
					else
						m_totalReferenceCount += 1;
				}
				m_accessibleReferenceCount = m_totalReferenceCount;
				reflist = reflist2List.iterator();
				if (s_log.isLoggable(Level.FINEST))
					logAndPrint("      \"References from\"");
			}
			// Only reached when the subject resolved; on an exception reflist stays null, which is
			// why the walk below is guarded by status.
			m_references = new ArrayList<ControllableReference>();
		} catch (javax.jcr.ItemNotFoundException e) {
			setException(e, 13, "populateReferences");
		} catch (RepositoryException e) {
			setException(e, 14, "populateReferences");
		}

		if (getStatus() == 0) {
			int ver = 0;
			// ver counts wrappers, not properties, so one multi-valued property can overshoot the
			// cap: with cap 2 and ver at 1, a property with 3 values leaves 4 wrappers.
			while (reflist.hasNext() && ver < m_maxReferences) {
				Property ref = (Property) reflist.next();
				Exception ce = null;
				try {
					ver += createControllableReference(ref, false);
					// Per-reference failures are only logged at WARNING; the walk continues with
					// the next property.
					continue;
				} catch (javax.jcr.ItemNotFoundException e) {
					ce = e;
				} catch (javax.jcr.access.AccessDeniedException e) {
					ce = e;
				} catch (RepositoryException e) {
					ce = e;
				} catch (ClassNotFoundException e) {
					ce = e;
				} finally {
					if (ce != null) {
						if (s_log.isLoggable(Level.WARNING)) {
							s_log.logp(
									Level.WARNING,
									getClass().getName(),
									"populateReferences",
									"MSG_EXCEPTION_CAUGHT_1",
									new Object[] { ce
											.getMessage() });
							s_log.logp(
									Level.WARNING,
									getClass().getName(),
									"populateReferences",
									"", ce);
						}
					}
				}
			}
			// Compares the raw accessible count, before ignored references are subtracted; 10
			// accessible with a cap of 5 gives status 6 even though the list was cut short.
			if (m_accessibleReferenceCount > m_maxReferences)
				setStatus(6);
		}

	}

	/**
	 * Read-only view that still reflects later additions to the internal list.
	 */
	public List<ControllableReference> getReferences() {
		return Collections.unmodifiableList(m_references);
	}

	public List<ControllableReference> getReferences(Class<?> cls) {
		List result = new ArrayList();
		for (int i = 0; i < m_references.size(); i++) {
			ControllableReference curItem = m_references
					.get(i);
			// Matches items whose class equals cls or is a supertype of it, the reverse of
			// instanceof, so a subclass instance of cls is not matched.
			if (curItem.getClass().isAssignableFrom(cls))
				result.add(curItem);
		}

		return result;
	}

	public List<ControllableReference> getReferencesNotIncluding(Class<?> cls) {
		List result = new ArrayList();
		for (int i = 0; i < m_references.size(); i++) {
			ControllableReference curItem = m_references
					.get(i);
			if (!curItem.getClass().isAssignableFrom(cls))
				result.add(curItem);
		}

		return result;
	}

	/**
	 * Drops an item if its class is assignable from any listed class; isOkay is reset for each
	 * item.
	 */
	public List<ControllableReference> getReferencesNotIncluding(List<Class<?>> classes, boolean excludeSystemReferences){
		List result = new ArrayList();
		boolean isOkay = true;
		List refs = excludeSystemReferences ? getNonSystemReferences():m_references;
		for (int i = 0; i < refs.size(); i++) {
			ControllableReference curItem = (ControllableReference) refs.get(i);
			for(Class cls : classes)
				if(curItem.getClass().isAssignableFrom(cls))
					isOkay = false;
			if (isOkay)
				result.add(curItem);
			isOkay = true;
		}

		return result;	}

	/**
	 * Only the four workflow and template reference classes are checked against system IDs; null
	 * entries are dropped rather than kept.
	 */
	public List<ControllableReference> getNonSystemReferences() {
		List nonSystemRefs = new ArrayList();
		for(int i=0;i<m_references.size();i++){
			boolean isSystem = false;
			ControllableReference curItem = m_references.get(i);
			if(curItem != null){
				ObjectSummary systemRef = null;

				Class cls = curItem.getClass();
				if(cls.isAssignableFrom(ControllableWorkflowControlWorkflowReference.class)||
						cls.isAssignableFrom(ControllableWorkflowControlWorkflowStageReference.class)||
						cls.isAssignableFrom(ControllableRouteWorkflowStageReference.class)||
						cls.isAssignableFrom(ContentTemplateReference.class)){
					systemRef = (((AbstractControllableReference) curItem)).getRefereeObjectSummary();
					if(systemRef != null)
						isSystem = checkSystemReference(systemRef);
				    }			
				 if(!isSystem)
				     nonSystemRefs.add(curItem);		
				}
		}
			
		m_systemReferencesCounted = true;
		return nonSystemRefs;
	}

	
	/**
	 * Checks the referee ID against the system workflow, portal page template and site area
	 * template IDs, then against each system workflow stage ID.
	 */
	private boolean checkSystemReference(ObjectSummary os){
		boolean isSystem = false;
		if(os != null){
			String refid = os.getIdentityReference().getID();
			if(SystemLibraryUtils.getSystemWorkflowId().getID().equals(refid) ||
				SystemLibraryUtils.getSystemPortalPageTemplateId().getID().equals(refid) ||
			    SystemLibraryUtils.getSystemSiteAreaTemplateId().getID().equals(refid)){
				isSystem = true;
				// Ignored references are subtracted by both count getters, and this count rises on
				// the first call only for each system referee found.
				if (!m_systemReferencesCounted)
					m_ignoredReferenceCount++;
			}else {
				List<String> wfIds = SystemLibraryUtils.getSystemWorkflowStageIds();
				for(int i=0;i<wfIds.size();i++)
					if(wfIds.get(i).equals(refid)){
							isSystem = true;
							if (!m_systemReferencesCounted)
								m_ignoredReferenceCount++;
					}
				
			   }
			}
		
		return isSystem;
	}
	
	/**
	 * Each reference applies its own change with this instance's access context, in list order.
	 */
	public void modifyReferences() {
		for (ControllableReference r : m_references)
			r.modifyReference(getAccessContext());
	}

	/**
	 * Returns the number of wrappers added: 0 for an ignored class or a reflection failure, 1 in
	 * "to" mode, and lineage.getRefCount() in "from" mode. Reflection errors are logged and
	 * swallowed, while repository exceptions reach populateReferences.
	 */
	private int createControllableReference(Property ref, boolean refererDraft)
			throws ItemNotFoundException, AccessDeniedException,
			RepositoryException, ClassNotFoundException {

		Exception e = null;

		boolean debug = s_log.isLoggable(Level.FINEST) || s_debugOut != null;
		int refc = 0;
		int refIndex = 1;
		ReferenceLineage lineage = new ReferenceLineage(ref, getDebugOut(),
				doTestClear() | doTestReplace());
		String controllableReferenceClassName = lineage
				.getControllableReferenceClassName();

		// An unknown mapping is logged at SEVERE, but the UnknownReference class is still built
		// unless it is ignored below.
		if (controllableReferenceClassName
				.equals(UnknownReference.class.getName()))
			s_log.logp(
					Level.SEVERE,
					References.class.getName(),
					"createControllableReference",
					"MSG_REFERENCE_TO_OBJECT_MAPPING_FAILED_2",
					new Object[] {
							ref.getName(),
							ref.getParent().getNodeType()
									.getName() });

		if (ReferentialIntegrityServiceImpl
				.isIgnoredClass(controllableReferenceClassName)) {
			m_ignoredReferenceCount++;
			if (debug) {
				logAndPrint("      <===== Ignoring class "
						+ controllableReferenceClassName + "\n\n"
						+ "      ----------\n");
			}

			return refc;
		}

		RepositoryService rs = WCMServiceManager
				.getService(RepositoryService.class);
		Workspace sysWorkspace = ServiceLayerManager.getWorkspaceManager()
				.getSystemWorkspace();

		try {
			// The chosen class must declare a constructor taking a single ReferenceLineage.
			Constructor con = Class.forName(controllableReferenceClassName)
					.getDeclaredConstructor(ReferenceLineage.class);
			ControllableReference cr = null;
			lineage.setReferenceTo(isReferenceTo());
			if(isReferenceTo()){
				lineage.setRefererSummary(getObjectSummary(lineage
						.getControllableNode()));
				if(m_branchReferences)
					lineage.setRefereeSummary(getObjectSummary(rs
							.getNodeByUUID(sysWorkspace, lineage.getRefereeUUID())));
				else
					lineage.setRefereeSummary(getSubjectObjectSummary());
			}else{
				lineage.setRefererSummary(getSubjectObjectSummary());
				refIndex = lineage.getRefCount();
			}
			// The same lineage object is reused; setRefIndex selects which value of a multi-valued
			// property each wrapper is built from.
			for (int i = 0; i < refIndex; i++) {
				lineage.setRefIndex(i);
				if(!isReferenceTo())
					lineage.setRefereeSummary(getObjectSummary(rs
							.getNodeByUUID(sysWorkspace, lineage.getRefereeUUID())));

				{
					cr = (ControllableReference) con
							.newInstance(new Object[] { lineage });
					m_references.add(cr);
					cr.setRefererDraft(refererDraft);

					if (debug) {
						ReferenceModifier modifier = ((AbstractControllableReference) cr)
								.getReferenceModifier();
						if (modifier == null) {
							if ((cr instanceof UnmodifiableReference))
								logAndPrint("             modifiers: chain is null, okay for UnmodifiableReference");
							else
								logAndPrint("      DOH!!! modifiers: chain is null");
						} else {
							logAndPrint("             modifiers: "
									+ modifier.toString());
							while ((modifier = modifier.getChild()) != null)
								logAndPrint("                        "
										+ modifier.toString());
						}
						logAndPrint("      <===== displayName    = "
								+ cr.getDisplayName(Locale.US)
								+ " (desc="
								+ cr.getDescription(Locale.US)
								+ ")\n\n"
								+ "      ----------\n");
					}
					// Counted only after the wrapper was built and added, so a constructor failure
					// mid-loop keeps the earlier wrappers without counting them.
					refc++;
				}
			}
		} catch (NoSuchMethodException th) {
			e = th;
		} catch (InstantiationException th) {
			e = th;
		} catch (IllegalAccessException th) {
			e = th;
		} catch (InvocationTargetException th) {
			e = th;
		} catch (ClassNotFoundException th) {
			e = th;
		} finally {
			if (e != null) {
				if (s_log.isLoggable(Level.WARNING)) {
					s_log.logp(Level.WARNING,
							References.class.getName(),
							"createControllableReference",
							"MSG_EXCEPTION_CAUGHT_1", e.getMessage());
					s_log.logp(Level.WARNING,
							References.class.getName(),
							"createControllableReference", "", e);
				}
				if (s_debugOut != null) {
					s_debugOut.println("Exception:  " + e.getMessage());
					e.printStackTrace(s_debugOut);
				}
			}
		}

		return refc;
	}

	public int getStatus() {
		return m_status;
	}

	protected void setStatus(int status) {
		m_status = status;
	}

	public Exception getException() {
		return m_ex;
	}

	/**
	 * Logs under the AbstractControllableReference class name at INFO, with the message key from
	 * this class's bundle.
	 */
	void setException(Exception e, int status, String methodName) {
		m_ex = e;
		m_status = status;
		if (s_log.isLoggable(Level.INFO)) {
			s_log.logp(Level.INFO, AbstractControllableReference.class
					.getName(), methodName, "MSG_EXCEPTION_CAUGHT_1",
					new Object[] { e.getMessage() });
			s_log.logp(Level.INFO, AbstractControllableReference.class
					.getName(), methodName, "", e);
		}
	}

	/**
	 * Static, so it switches tracing for every instance; a non-null writer also enables the
	 * verbose wrapper trace in createControllableReference.
	 */
	public static void setDebugMode(PrintWriter debugOut, boolean testClear,
			boolean testReplace) {
		s_debugOut = debugOut;
		s_testClear = testClear;
		s_testReplace = testReplace;
	}

	public static void clearDebugMode() {
		s_debugOut = null;
		s_testReplace = false;
		s_testClear = false;
	}

	static PrintWriter getDebugOut() {
		return s_debugOut;
	}

	static boolean doTestClear() {
		return s_testClear;
	}

	static boolean doTestReplace() {
		return s_testReplace;
	}

	private void logAndPrint(String str) {
		s_log.log(Level.FINEST, str);
		if (s_debugOut != null)
			s_debugOut.println(str);
	}

	public boolean isReferenceTo() {
		return m_isReferenceTo;
	}

	public static ObjectSummary getObjectSummary(Node refnode) {
		return s_ost.implode(refnode);
	}

	/**
	 * Ignored references are removed from the stored count, e.g. 10 accessible with 2 ignored
	 * gives 8.
	 */
	public long getAccessibleReferenceCount() {
		return m_accessibleReferenceCount - m_ignoredReferenceCount;
	}

	public long getTotalReferenceCount() {
		return m_totalReferenceCount - m_ignoredReferenceCount;
	}

	/**
	 * Chooses the system workspace only when the context equals SYSTEM_ACCESS, and the default
	 * workspace otherwise.
	 */
	private Workspace getWorkspaceForAccessContext() {
		if (m_ac.equals(AccessContext.SYSTEM_ACCESS)) {
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("getWorkspaceForAccessContext(): generating system access for workspace: "
						+ "ROOTWORKSPACE");
			return ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		} else {
			if (s_log.isLoggable(Level.FINEST))
				s_log.finest("getWorkspaceForAccessContext(): generating normal access for workspace: "
						+ "ROOTWORKSPACE");
			return ServiceLayerManager.getWorkspaceManager().getWorkspace();
		}
	}

	/**
	 * Field labels are joined to their values with no separator, e.g. "m_status6 ".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("m_accessibleReferenceCount" + m_accessibleReferenceCount
				+ " ");
		sb.append("m_ignoredReferenceCount" + m_ignoredReferenceCount + " ");
		sb.append("m_maxReferences" + m_maxReferences + " ");
		sb.append("m_status" + m_status + " ");
		sb.append("m_totalReferenceCount" + m_totalReferenceCount + " ");
		sb.append("m_subjectID" + m_subjectID + " ");
		sb.append("m_ac" + m_ac + " ");
		sb.append("m_references" + m_references + " ");
		return sb.toString();
	}

	/**
	 * Writes the toString summary to the diagnostic incident stream under this class.
	 */
	public void formatTo(IncidentStream stream) {
		stream.write(this.toString(), this.getClass());
	}
}
