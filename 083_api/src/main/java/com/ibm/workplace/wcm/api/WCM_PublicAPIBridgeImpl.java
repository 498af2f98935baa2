/*
 * Converts between the public API types and the domain-side types: controllables to documents and
 * back, document ids to identity references and back, and documents to form and item contexts.
 * Each public method builds a JoinPoint from a static part prepared once at class initialization.
 * If neither of WCMAPIWorkspaceAspect's two cflow counters is valid, it hands a closure to the
 * aspect's around advice; otherwise it calls the matching static Body method directly. Each Body
 * method raises counter 0 around every downstream call, so calls back into these public methods
 * from there skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.extensions.authoring.FormContext;
import com.ibm.workplace.wcm.api.extensions.authoring.WCM_FormContext;
import com.ibm.workplace.wcm.api.extensions.validation.ItemContext;
import com.ibm.workplace.wcm.api.extensions.validation.WCM_ItemContext;
import com.ibm.workplace.wcm.domain.api.PublicAPIBridge;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implementation of the {@link PublicAPIBridge.Bridge} interface.
 * 
 */

public class WCM_PublicAPIBridgeImpl implements PublicAPIBridge.Bridge {

	/**
	 * Static join point parts, one per public method in the order they appear (0 to 5), filled by
	 * ajc$preClinit and shared by all instances.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;

	static {
		// Runs before any instance exists, so every Factory.makeJP call below finds its static
		// part already set.
		ajc$preClinit();
	}

	/*
	 * Each public method runs its body through the around advice of WCMAPIWorkspaceAspect,
	 * unless the call is already inside the control flow tracked by the aspect.
	 */
	public Document getDocumentForControllable(Workspace p_workspace, Controllable p_controllable) throws DocumentCreationException {
		// The join point is built on every call, even when the advice is skipped, because the Body
		// method takes it as a parameter.
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, p_workspace, p_controllable);
		// A counter is valid while its count is above zero. An outside call with both counts at
		// zero goes through the advice. A call made while a Body method holds counter 0 at 1 runs
		// the body directly.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The slot order must match the indexes AjcClosure1.run reads: 0 this, 1 workspace, 2
			// controllable, 3 join point. A mismatch fails there with ClassCastException.
			Object[] state = new Object[] { this, p_workspace, p_controllable, thisJoinPoint };
			// The advice returns Object, and the cast to Document means it must return a Document
			// or null.
			return (Document) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure1(state), thisJoinPoint);
		}
		return getDocumentForControllableBody(this, p_workspace, p_controllable, thisJoinPoint);
	}

	public Controllable getControllableForDocument(Document document) {
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, document);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Three slots, read back by AjcClosure3.run as this, document and join point.
			Object[] state = new Object[] { this, document, thisJoinPoint };
			return (Controllable) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure3(state), thisJoinPoint);
		}
		return getControllableForDocumentBody(this, document, thisJoinPoint);
	}

	public IdentityReference getIdRefForDocumentId(DocumentId documentId) {
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this, documentId);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Three slots, read back by AjcClosure5.run as this, documentId and join point.
			Object[] state = new Object[] { this, documentId, thisJoinPoint };
			return (IdentityReference) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure5(state), thisJoinPoint);
		}
		return getIdRefForDocumentIdBody(this, documentId, thisJoinPoint);
	}

	public DocumentId getDocumentIdForIdRef(Workspace p_workspace, IdentityReference idRef) throws DocumentIdCreationException {
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, p_workspace, idRef);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Four slots, read back by AjcClosure7.run as this, workspace, idRef and join point.
			Object[] state = new Object[] { this, p_workspace, idRef, thisJoinPoint };
			return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure7(state), thisJoinPoint);
		}
		return getDocumentIdForIdRefBody(this, p_workspace, idRef, thisJoinPoint);
	}

	public com.ibm.workplace.wcm.api.extensions.authoring.FormContext createFormContext(Document document,
	        boolean isFormReadOnly) {
		// The boolean is boxed with Conversions.booleanObject for the join point arguments and the
		// state array. AjcClosure9 unboxes slot 2 with Conversions.booleanValue.
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_4, this, this, document, Conversions.booleanObject(isFormReadOnly));
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, document, Conversions.booleanObject(isFormReadOnly), thisJoinPoint };
			return (FormContext) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure9(state), thisJoinPoint);
		}
		return createFormContextBody(this, document, isFormReadOnly, thisJoinPoint);
	}

	public com.ibm.workplace.wcm.api.extensions.validation.ItemContext createItemContext(TemplatedDocument document) {
		JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_5, this, this, document);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Three slots, read back by AjcClosure11.run as this, document and join point.
			Object[] state = new Object[] { this, document, thisJoinPoint };
			return (ItemContext) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_PublicAPIBridgeImpl$AjcClosure11(state), thisJoinPoint);
		}
		return createItemContextBody(this, document, thisJoinPoint);
	}

	/**
	 * Requires the workspace to be a WCM_Workspace; any other Workspace fails the cast. The
	 * controllable's isNew flag is read first and passed to the workspace, which builds the
	 * wrapper item.
	 */
	static final Document getDocumentForControllableBody(WCM_PublicAPIBridgeImpl ajc$this, Workspace p_workspace,
			Controllable p_controllable, JoinPoint thisJoinPoint) throws DocumentCreationException {
		WCM_Workspace workspace = (WCM_Workspace) p_workspace;
		boolean isNew;
		// Each inc is paired with a dec in finally, so the count returns to its prior value even
		// when the call throws. Otherwise the counter would stay valid, and later calls would skip
		// the advice.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			isNew = p_controllable.isNew();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		Item item;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			item = workspace.createControllableWrapper(p_controllable, isNew);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The wrapper is returned as a Document, so createControllableWrapper must yield a
		// Document here or the cast fails.
		return (Document) item;
	}

	static final Controllable getControllableForDocumentBody(WCM_PublicAPIBridgeImpl ajc$this, Document document,
			JoinPoint thisJoinPoint) {
		// Only WCM_ADocument instances are accepted; the controllable is read straight from the
		// wrapper.
		WCM_ADocument wcm_doc = (WCM_ADocument) document;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return wcm_doc.getControllable();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final IdentityReference getIdRefForDocumentIdBody(WCM_PublicAPIBridgeImpl ajc$this, DocumentId documentId,
			JoinPoint thisJoinPoint) {
		// Only WCM_DocumentId instances are accepted; the identity reference is read from it
		// unchanged.
		WCM_DocumentId wcm_docId = (WCM_DocumentId) documentId;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return wcm_docId.getIdentityReference();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Works in two counted steps: it takes the string id from the reference, then has the
	 * workspace build a DocumentId from it. A DocumentIdCreationException from the second step
	 * propagates after the counter is decremented.
	 */
	static final DocumentId getDocumentIdForIdRefBody(WCM_PublicAPIBridgeImpl ajc$this, Workspace p_workspace,
			IdentityReference idRef, JoinPoint thisJoinPoint) throws DocumentIdCreationException {
		WCM_Workspace workspace = (WCM_Workspace) p_workspace;
		String id;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			id = idRef.getID();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return workspace.createDocumentId(id);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * The document is passed to WCM_FormContext as given, with no cast, together with the
	 * read-only flag.
	 */
	static final FormContext createFormContextBody(WCM_PublicAPIBridgeImpl ajc$this, Document document,
			boolean isFormReadOnly, JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return new WCM_FormContext(
					          document, isFormReadOnly);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * The templated document is wrapped in a new WCM_ItemContext on each call; no context is
	 * reused.
	 */
	static final ItemContext createItemContextBody(WCM_PublicAPIBridgeImpl ajc$this, TemplatedDocument document,
			JoinPoint thisJoinPoint) {
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			return new WCM_ItemContext(document);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds the six static parts with one Factory. Each method signature lists parameter types
	 * and names separated by colons, then declared exceptions and return type. These must match
	 * the public methods for the join point signatures to describe them.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("WCM_PublicAPIBridgeImpl.java", WCM_PublicAPIBridgeImpl.class);
		// Static part 0 describes getDocumentForControllable and its DocumentCreationException.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDocumentForControllable",
						"com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl",
						"com.ibm.workplace.wcm.api.Workspace:com.selmevio.pluto.control.Controllable",
						"p_workspace:p_controllable", "com.ibm.workplace.wcm.api.exceptions.DocumentCreationException",
						"com.ibm.workplace.wcm.api.Document"), 33);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getControllableForDocument",
						"com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl", "com.ibm.workplace.wcm.api.Document",
						"document", "", "com.selmevio.pluto.control.Controllable"), 40);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getIdRefForDocumentId", "com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl",
						"com.ibm.workplace.wcm.api.DocumentId", "documentId", "",
						"com.selmevio.identity.IdentityReference"), 47);
		// Static part 3 describes getDocumentIdForIdRef, the other method that declares a checked
		// exception.
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDocumentIdForIdRef", "com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl",
						"com.ibm.workplace.wcm.api.Workspace:com.selmevio.identity.IdentityReference", "p_workspace:idRef",
						"com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException",
						"com.ibm.workplace.wcm.api.DocumentId"), 54);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createFormContext", "com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl",
						"com.ibm.workplace.wcm.api.Document:boolean", "document:isFormReadOnly", "",
						"com.ibm.workplace.wcm.api.extensions.authoring.FormContext"), 61);
		// Static part 5 describes createItemContext.
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createItemContext", "com.ibm.workplace.wcm.api.WCM_PublicAPIBridgeImpl",
						"com.ibm.workplace.wcm.api.TemplatedDocument", "document", "",
						"com.ibm.workplace.wcm.api.extensions.validation.ItemContext"), 67);
	}

}
