/* Stand-in for the personalization server's document library resource (no public artifact): a document
   of the portal's document manager as a personalization resource. Called members only. */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.Resource;

public interface CmResource extends Resource {
    /** The node type of the document in the repository. */
    String getNodeType();

    String getPdmDocumentName();

    String getPdmFolder();
}
