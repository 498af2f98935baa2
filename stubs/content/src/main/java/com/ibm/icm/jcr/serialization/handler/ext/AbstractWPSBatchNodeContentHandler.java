/* Stand-in for the content repository server's JCR implementation (no public artifact): the import handler
   that saves the workspace after each batch of imported nodes. Access control data of a node is read
   by its access content handler, which turns the principals it names into the portal's principals.
   Called members only. */
package com.ibm.icm.jcr.serialization.handler.ext;

import com.ibm.icm.jcr.serialization.SerializationException;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.services.ac.AccessControl;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public abstract class AbstractWPSBatchNodeContentHandler extends WPSDocLibNodeContentHandlerImpl {

    protected WPSAccessContentHandler accessContentHandler = new WPSAccessContentHandler();

    /** The portal's access control of the repository's domain; none outside the portal server. */
    protected AccessControl relDomainAccessControl;

    private int m_batchNum = 1;

    private int m_imported;

    public void setBatchNum(int batchNum) {
        m_batchNum = batchNum;
    }

    /** Binds the handler to the workspace with the name before an import; nothing to do here. */
    protected void bindToWorkspace(String workspaceName) throws RepositoryException {
    }

    protected void nodeImported(Node node) throws RepositoryException {
        m_imported++;
        if (m_imported % m_batchNum == 0) {
            workspace.save();
        }
    }

    /** Reads the access control data of the imported nodes. */
    protected class WPSAccessContentHandler {

        protected WPSAccessContentHandler() {
        }

        /** The portal principal for the id, domain and resource type; none is known here. */
        protected ACPrincipal createPrincipal(String id, String domain, String resourceType) throws SerializationException {
            return null;
        }
    }
}
