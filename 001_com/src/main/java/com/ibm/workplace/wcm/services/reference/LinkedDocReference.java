package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * This is an unreplaceable, unclearable reference to a linked
 * document, labelled by the workflow status of that document.
 * 
 */
public class LinkedDocReference extends UnreplaceableReference
{
    /** Stop the warnings about serialisation versions */
    private static final long serialVersionUID = 1L;

    /** The Logger object for this class */
    private static Logger s_log = WCMLogger.getLogger(LinkedDocReference.class,
        "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Constructs the reference from the relation info
     *
     * @param info The relation info to construct from
     */
    public LinkedDocReference(ReferenceLineage info)
        throws ItemNotFoundException,
               AccessDeniedException,
               RepositoryException
    {
        // This placeholder label is always replaced below once the workflow state is known.
        super(info, "LABEL_UNRECOGNIZED_REFERENCE_DESC", null);

        ObjectSummary parentSummary = null;

        // The direction decides which summary describes the document. It is the referer when this
        // is a reference to it, otherwise the referee.
        if (info.isReferenceTo())
            parentSummary = info.getRefererSummary();
        else
            parentSummary = info.getRefereeSummary();

        // Published documents count as status 1 without asking the workflow service
        int state = 1;

        // Only unpublished documents query the workflow service, and they do so with system
        // access.
        if (!parentSummary.isPublished())
        {
            WorkflowService workflowService =
                WCMServiceManager.getService(WorkflowService.class);
            state =
                workflowService.getWorkflowStatus(
                    AccessContext.SYSTEM_ACCESS,
                    parentSummary.getIdentityReference().getID());
        }

        // State 2 maps to expired and 1 to published. Any other value, including an unrecognised
        // one, maps to draft.
        if (state == 2)
            setDisplayNameID("LABEL_LINKEDDOC_REFERENCE_EXPIRED_1");
        else if (state == 1)
            setDisplayNameID("LABEL_LINKEDDOC_REFERENCE_PUBLISHED_1");
        else
            setDisplayNameID("LABEL_LINKEDDOC_REFERENCE_DRAFT_1");
        // The title and the name both come from the node at index 0 of the lineage.
        setDisplayNameParms(info.getNodeTitle(0));
        setName(info.getNodeName(0));
    }

    @Override
    public boolean isClearable()
    {
        // Clearing is refused in every case.
        return false;
    }

}
