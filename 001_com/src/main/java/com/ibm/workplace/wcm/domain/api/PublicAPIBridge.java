/*
 * Holds one process-wide Bridge that converts public API documents and ids to and from
 * Controllable objects and identity references, and creates form and item contexts. Each public
 * method forwards straight to the Bridge installed with setFactory. getBridge fills it lazily:
 * under a lock on WebContentService, it looks up that service through ServiceManager. It throws
 * IllegalStateException if no bridge is set afterwards.
 */
package com.ibm.workplace.wcm.domain.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Document;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.TemplatedDocument;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.extensions.authoring.FormContext;
import com.ibm.workplace.wcm.api.extensions.validation.ItemContext;
import com.ibm.wps.services.ServiceManager;

public class PublicAPIBridge {

    /**
     * The actual conversion logic lives in the implementation handed to setFactory; the outer
     * class passes arguments and results through unchanged.
     */
    public interface Bridge {

        public Document getDocumentForControllable (Workspace workspace, Controllable controllable) throws DocumentCreationException;
        public Controllable getControllableForDocument (Document document);
        public IdentityReference getIdRefForDocumentId (DocumentId docId);
        public DocumentId getDocumentIdForIdRef (Workspace workspace, IdentityReference identityRef) throws DocumentIdCreationException;
        public FormContext createFormContext (Document document, boolean checkoutRequested);
        public ItemContext createItemContext (TemplatedDocument document);
    }

    private static final PublicAPIBridge s_publicAPIBridge = new PublicAPIBridge();


    private Bridge bridge;

    private PublicAPIBridge () {
    }

    public static PublicAPIBridge getInstance () {
        return s_publicAPIBridge;
    }

    /**
     * Accepts null; a null bridge makes the next forwarding call repeat the service lookup in
     * getBridge.
     */
    public void setFactory (Bridge bridgeHandler) {
        this.bridge = bridgeHandler;
    }

    public Document getDocumentForControllable (Workspace workspace, Controllable controllable) throws DocumentCreationException
    {
    	return getBridge().getDocumentForControllable(workspace, controllable);
    }
    
	public Controllable getControllableForDocument(Document document)
	{
		return getBridge().getControllableForDocument(document);
	}

	public IdentityReference getIdRefForDocumentId(DocumentId docId) {
		return getBridge().getIdRefForDocumentId(docId);
	}

	public DocumentId getDocumentIdForIdRef(Workspace workspace, IdentityReference identityRef) throws DocumentIdCreationException {
		return getBridge().getDocumentIdForIdRef(workspace, identityRef);
	}
	
	public FormContext createFormContext(Document document, boolean checkoutRequested) {
		return getBridge().createFormContext(document, checkoutRequested);
	}
	
	public ItemContext createItemContext (TemplatedDocument document) {
		return getBridge().createItemContext(document);
	}
	
    // Looking up the service is expected to register the bridge through setFactory
    private Bridge getBridge () {
        if (this.bridge == null) {
            // Locking on WebContentService.class serializes first-time lookups across threads. The
            // inner null check lets a thread that waited skip the lookup once another thread has
            // set the bridge.
            synchronized (WebContentService.class) {
                if (this.bridge == null) {
                    ServiceManager.getService(WebContentService.class);
                    if (this.bridge == null) {
                        throw new IllegalStateException("not initalized");
                    }
                }
            }
        }
        return this.bridge;
    }
}
