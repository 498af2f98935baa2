package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.domain.syndication.Identifier;
import com.ibm.workplace.wcm.util.function.Function;
import com.selmevio.identity.IdentityReference;

/**
 * Maps the ids of syndicated items to documents of a workspace.
 */
public class DocumentIdMapper implements Function<Identifier, DocumentId<?>>
{
    private final WCM_Workspace m_workspace;

    public DocumentIdMapper(WCM_Workspace workspace)
    {
        m_workspace = workspace;
    }

    /**
     * The id, in this mapper's workspace, of the item that the identifier names by uuid and type.
     */
    public DocumentId<?> map(Identifier identifier)
    {
        IdentityReference id = new IdentityReference(identifier.getUuid(), identifier.getType());
        return APIManager.getWCM_Utils().createObjectIdFromIdentityReference(id, m_workspace);
    }
}
