package com.ibm.workplace.wcm.services.reference;

import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Site Area Template Allowed Child Templates Reference.
 */
public class SiteAreaTemplateAllowedChildTemplatesReference extends AbstractControllableReference
{
    /** Class ID for serialization */
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static Logger s_log = WCMLogger.getLogger(SiteAreaTemplateAllowedChildTemplatesReference.class);

    /** Allowed replacement classes - initially none */
    private Class[] m_validReplacementClasses = s_noValidClasses;

    /**
     * Creates the SiteAreaTemplateAllowedChildTemplatesReference instance.
     * 
     * @param lineage
     *            Reference-lineage information
     * 
     * @throws ItemNotFoundException
     *             If the referenced object cannot be found
     * @throws AccessDeniedException
     *             If the referenced object cannot be read
     * @throws RepositoryException
     *             If some other error occurs in the JCR implementation
     */
    public SiteAreaTemplateAllowedChildTemplatesReference(ReferenceLineage lineage)
            throws ItemNotFoundException, AccessDeniedException,
            RepositoryException
    {
        // The one-argument base constructor takes no display name, so the name is set separately
        // at the end of this constructor.
        super(lineage);

        // see if we can find the type of object currently referenced
        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
        // The lineage may not carry a summary. In that case the referee is looked up by UUID in
        // the system workspace and summarised from its node.
        ObjectSummary refereeSummary = lineage.getRefereeSummary();
        if (refereeSummary == null)
        {
            String refereeUUID = lineage.getRefereeUUID();
            if (refereeUUID != null)
            {
                // A null node leaves the summary null, which is handled by the warning branch
                // below rather than by an exception.
                Node localNode = repositoryService.getNodeByUUID(ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), refereeUUID);
                if (localNode != null)
                {
                    refereeSummary = References.getObjectSummary(localNode);
                }
            }
        }

        // check value
        if (refereeSummary != null)
        {
            // The only valid replacement class is the exact type of the object currently
            // referenced. A replacement must be of the same type as the present value.
            m_validReplacementClasses = new Class[]
            { refereeSummary.getIdentityReference().getTypeClass() };
        }
        else
        {
            // Construction still succeeds. The replacement list stays at the shared empty default,
            // so no class qualifies as a replacement.
            s_log.warning(SiteAreaTemplateAllowedChildTemplatesReference.class.getSimpleName()
                    + " could not determine ReferenceLineage type");
        }

        // This is the message key used as the display name, resolved by the base class.
        setDisplayNameID("LABEL_SITE_AREA_TEMPLATE_ALLOWED_CHILD_AUTHORING_TEMPLATE_1");

    }

    /**
     * Determines whether this reference makes sense for its object.
     * 
     * @return True if this reference supports a clear operation; false if its value should be a single valued object
     */
    @Override
    public boolean isClearable()
    {
        return true;
    }

    /**
     * Returns true if this reference supports a replace operation.
     * 
     * @return True if this reference supports a replace operation; false if its value should be read only, for example,
     *         for child references
     */
    @Override
    public boolean isReplaceable()
    {
        return true;
    }

    /**
     * Returns the valid replacement classes.
     * 
     * @return the valid replacement classes
     */
    @Override
    public Class[] getValidReplacementClasses()
    {
        return m_validReplacementClasses;
    }
}
