/*
 * Reads and writes the authoring template reference of an editable document through its wrapped
 * controllable, cast to a templated type. Reading turns the stored identity reference into a
 * document id that the current workspace is authorised to see, and reports repository failures as
 * property retrieval errors. Writing first checks the id's type, then stores its identity
 * reference and flags the document as changed.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

public class WCM_TemplatedDocumentHelper {

    DocumentId getAuthoringTemplateID(WCM_AEditableDocument p_document) throws AuthorizationException, PropertyRetrievalException {
        DocumentId templateID = null;
        // The cast assumes every document passed here wraps a templated controllable, otherwise a
        // ClassCastException is raised.
        TemplatedControllable selectedTplt = (TemplatedControllable) p_document.getControllableWrapper().getControllable();
        IdentityReference templateIDRef = selectedTplt.getTemplateID();
        if (templateIDRef != null) {
            try {
                templateID = APIManager.getWCM_Utils().createAuthorisedObjectIdFromIdentityReference(templateIDRef, p_document.getWorkspace());
                // A null id means the template exists but the current user may not access it
                if (templateID == null) {
                    // The low-level authorisation error is built from the workspace access context
                    // and wrapped, so callers only see the API's declared AuthorizationException.
                    AuthorisationException ae = new AuthorisationException(p_document.getWorkspace().getAPIAccessContext(), templateIDRef);
                    throw new AuthorizationException(ae.getMessage(), ae);
                }
            } catch (RepositoryException rre) {
                throw new PropertyRetrievalException(rre.getMessage(), rre);
            }
        } else {
            // A missing template reference is an error, and the message is the bundle's localised
            // template label followed by " cannot be null."
            throw new PropertyRetrievalException(new StringBuilder(String.valueOf(ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_CONTENT_TEMPLATE"))).append(" cannot be null.").toString());
        }
        return templateID;
    }

    void setAuthoringTemplateID(WCM_AEditableDocument p_document, DocumentId authoringTemplateID) throws IllegalDocumentTypeException {
        // Only abstract authoring, authoring and site area template ids are accepted.
        APIManager.getWCM_Utils().checkIdIsOfTypes(authoringTemplateID, new DocumentType[]{DocumentTypes.AbstractAuthoringTemplate, DocumentTypes.AuthoringTemplate, DocumentTypes.SiteAreaTemplate});
        IdentityReference templateIDRef = APIManager.getWCM_Utils().getIdentityReference(authoringTemplateID);
        // If no identity reference is found, the document is left untouched and not marked
        // changed.
        if (templateIDRef != null) {
            ((TemplatedControllable) p_document.getControllableWrapper().getControllable()).setTemplateID(templateIDRef);
            p_document.setChanged();
        }
    }
}
