/*
 * Implements a category document that holds a parent id, which may be loaded lazily, and that
 * lists its child documents. Each advised public method builds a join point from a cached static
 * part. If neither aspect counter is active, it wraps its static body in a closure and passes that
 * to WCMAPIWorkspaceAspect's around advice; otherwise it calls the body directly. Every body
 * raises counter 0 while it runs, so advised calls made from inside a body skip the advice. Child
 * listing asks the core queries service for child summaries, and it recurses into sub-categories
 * when it needs all descendants.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.library.Library;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_Category extends WCM_AEditableWorkflowDocument implements Category, WCM_Hierarchical {
    /**
     * Holds one static part per advised method, built once in initJoinPoints; each carries the
     * method signature that Factory.makeJP attaches to every per-call join point.
     */
    private static JoinPoint.StaticPart isParentLazyLoadedPart;
    private static JoinPoint.StaticPart getParentIdPart;
    private static JoinPoint.StaticPart setParentIdPart;
    private static JoinPoint.StaticPart getChildrenPart;
    private static JoinPoint.StaticPart getAllChildrenPart;
    private static JoinPoint.StaticPart getParentPart;
    private static JoinPoint.StaticPart getValidParentTypesPart;

    static {
        // Static initializers run in text order, so VALID_PARENT_TYPES is still null at this
        // point; initJoinPoints does not read it.
        initJoinPoints();
    }

    /**
     * When this equals LAZY_LOAD_PARENTID, the first getParentId call fetches the real id from the
     * content service and stores it here.
     */
    private DocumentId m_parentId=null;

    // Each public method hands its body to WCMAPIWorkspaceAspect unless the call
    // already runs inside the aspect's control flow.
    @Override
    public boolean isParentLazyLoaded() {
        JoinPoint point = Factory.makeJP(isParentLazyLoadedPart, this, this);
        // Inside any body, counter 0 is above zero, so a call such as getParentBody invoking
        // getParentId goes straight to getParentIdBody instead of entering the advice a second
        // time.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The advice returns an Object; the Boolean that the closure produces is unboxed here.
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IsParentLazyLoadedClosure(new Object[] {this, point}), point));
        }
        return isParentLazyLoadedBody(this, point);
    }
    
	@Override
	public DocumentId getParentId() {
		JoinPoint point = Factory.makeJP(getParentIdPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetParentIdClosure(new Object[] {this, point}), point);
		}
		return getParentIdBody(this, point);
	}

	@Override
	public void setParentId(DocumentId parentId) {
		// parentId is recorded as the join point's argument so the advice can see the value being
		// set.
		JoinPoint point = Factory.makeJP(setParentIdPart, this, this, parentId);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new SetParentIdClosure(new Object[] {this, parentId, point}), point);
			// Without this return, the body would run again after the advice had already run it
			// through the closure.
			return;
		}
		setParentIdBody(this, parentId, point);
	}
	
	public DocumentIdIterator getChildren() {
		JoinPoint point = Factory.makeJP(getChildrenPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetChildrenClosure(new Object[] {this, point}), point);
		}
		return getChildrenBody(this, point);
	}
	
	public DocumentIdIterator getAllChildren(){
		JoinPoint point = Factory.makeJP(getAllChildrenPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (DocumentIdIterator) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetAllChildrenClosure(new Object[] {this, point}), point);
		}
		return getAllChildrenBody(this, point);
	}

	/**
	 * Keeps counter 0 raised for the whole traversal, so advised methods reached during it run
	 * their bodies directly.
	 */
	List<ObjectSummary> getDepthFirstChildList(IdentityReference idRef, Library opLibrary) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Collect all descendants, depth first
			return getChildIdListInternal(idRef, opLibrary, true);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	@SuppressWarnings("unchecked")
	private List<ObjectSummary> getChildIdListInternal(IdentityReference idRef, Library opLibrary, boolean all) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			final List<ObjectSummary> ids = new ArrayList<ObjectSummary>();
			final WCM_APICoreQueries wrkplcCoreQueries = APIManager.getWCM_APICoreQueries();          
	        // Every recursion level queries with this object's workspace; only the identity
	        // reference and the library change from level to level.
	        Iterator<ObjectSummary> childrenIterator = wrkplcCoreQueries.findCategoryChildren(idRef, opLibrary, getWorkspace());
	        
	        for(final Iterator<ObjectSummary> iterator = childrenIterator; iterator.hasNext();) {
	            final ObjectSummary tempObjectSummary = iterator.next();
	            ids.add(tempObjectSummary);
	            // With all false the loop stops at direct children; with all true it recurses only
	            // into children whose type class is assignable to the taxonomy Category type, and
	            // each recursion uses the child's own library.
	            if (all && com.selmevio.pluto.taxonomy.Category.class.isAssignableFrom(tempObjectSummary.getIdentityReference().getTypeClass())){
	               ids.addAll(getChildIdListInternal(tempObjectSummary.getIdentityReference(), tempObjectSummary.getLibrary(), all));
	            }
	        }
	        return ids;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns direct children only, because it passes all as false.
	 */
	List<ObjectSummary> getChildIdList(IdentityReference idref, Library lib) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return getChildIdListInternal(idref, lib, false);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	public DocumentId getParent() {
		JoinPoint point = Factory.makeJP(getParentPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (DocumentId) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetParentClosure(new Object[] {this, point}), point);
		}
		return getParentBody(this, point);
	}

	@Override
	public DocumentType[] getValidParentTypes() {
		JoinPoint point = Factory.makeJP(getValidParentTypesPart, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			return (DocumentType[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new GetValidParentTypesClosure(new Object[] {this, point}), point);
		}
		return getValidParentTypesBody(this, point);
	}

	static final boolean isParentLazyLoadedBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Stays true until getParentId resolves the sentinel or setParentId replaces it; a
			// null parent id gives false.
			return LAZY_LOAD_PARENTID.equals(category.m_parentId);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentId getParentIdBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The id is resolved once and then cached, so later calls return the stored value
			// without querying the service again.
			if (LAZY_LOAD_PARENTID.equals(category.m_parentId))
	            category.m_parentId = APIManager.getWCM_APIContentService().getParentID((WCM_DocumentId) category.getId(), category.getWorkspace());
			return category.m_parentId;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final void setParentIdBody(WCM_Category category, DocumentId parentId, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Any value is stored as given, including null; storing the sentinel makes the next
			// getParentId fetch the id again.
			category.m_parentId = parentId;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentIdIterator getChildrenBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The id must be a WCM_DocumentId, and its containing library must be a
			// WCM_DocumentLibrary, so that the operational Library can be taken from it.
			WCM_DocumentId docId = (WCM_DocumentId) category.getId();
			IdentityReference node = docId.getIdentityReference();
			DocumentLibrary library = docId.getContainingLibrary();
			Library opLibrary = ((WCM_DocumentLibrary)library).getLibrary();
			List childullList = category.getChildIdList(node, opLibrary);
			// The iterator wraps the direct child summaries together with the category's
			// workspace.
			return new WCM_DocumentIdIterator<>(childullList, category.getWorkspace());
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentIdIterator getAllChildrenBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_DocumentId docId = (WCM_DocumentId) category.getId();
			IdentityReference node=docId.getIdentityReference();
			DocumentLibrary library = docId.getContainingLibrary();
			Library opLibrary = ((WCM_DocumentLibrary)library).getLibrary();
			// Same as getChildrenBody, except that the list holds all descendants in depth-first
			// order.
			List childullList = category.getDepthFirstChildList(node, opLibrary);
			return new WCM_DocumentIdIterator<>(childullList, category.getWorkspace());
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentId getParentBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Counter 0 is raised here, so this call runs getParentIdBody directly, including its
			// lazy fetch, without a second pass through the advice.
			return category.getParentId();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentType[] getValidParentTypesBody(WCM_Category category, JoinPoint point) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Every caller gets the same static array, so writing into it changes the result for
			// all categories.
			return VALID_PARENT_TYPES;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static void initJoinPoints() {
		// Each static part records the kind "method-execution" and a method signature whose
		// strings give the modifiers ("1" is the public flag), name, declaring type, parameter
		// types, parameter names, exceptions and return type.
		Factory factory = new Factory("WCM_Category.java", WCM_Category.class);
		isParentLazyLoadedPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isParentLazyLoaded", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"boolean"), 56);
		getParentIdPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getParentId", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"com.ibm.workplace.wcm.api.DocumentId"), 68);
		setParentIdPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setParentId", "com.ibm.workplace.wcm.api.WCM_Category",
				"com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "void"), 86);
		getChildrenPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getChildren", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"com.ibm.workplace.wcm.api.DocumentIdIterator"), 103);
		getAllChildrenPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getAllChildren", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"com.ibm.workplace.wcm.api.DocumentIdIterator"), 141);
		getParentPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getParent", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"com.ibm.workplace.wcm.api.DocumentId"), 241);
		// The return type is written in the JVM array descriptor form.
		getValidParentTypesPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getValidParentTypes", "com.ibm.workplace.wcm.api.WCM_Category", "", "", "",
				"[Lcom.ibm.workplace.wcm.api.DocumentType;"), 248);
	}
	
	/**
	 * A category's parent may be either a taxonomy or another category.
	 */
	private static final DocumentType[] VALID_PARENT_TYPES = {DocumentTypes.Taxonomy, DocumentTypes.Category};
}
