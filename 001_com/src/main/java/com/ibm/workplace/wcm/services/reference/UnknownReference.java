package com.ibm.workplace.wcm.services.reference;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Used for reference type not handled. The default behavior of this reference type is "unclearable and unmodifiable"
 * (see {@link com.ibm.workplace.wcm.services.reference.UnmodifiableReference}).
 */
public class UnknownReference extends UnmodifiableReference
{
    /** Class id for serialization. */
    private static final long serialVersionUID = 1L;

    /** Logger. */
    private static Logger s_log = WCMLogger.getLogger(UnknownReference.class,
            "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Creates the UnknownReference instance.
     * 
     * @param lineage
     *            Reference-lineage information
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    public UnknownReference(ReferenceLineage lineage) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        // All behaviour comes from UnmodifiableReference: clearing and replacing both return
        // failure status, and no replacement class is valid.
        super(lineage);
        // Every construction logs at SEVERE, with the property name and node type name as message
        // arguments. Reading them may throw RepositoryException, which the constructor propagates.
        // The source method is fixed text, not this constructor's name.
        s_log.logp(Level.SEVERE, UnknownReference.class.getName(), "createControllableReference",
                "MSG_REFERENCE_PROPERTY_UNSUPPORTED_2", new Object[]
                { lineage.getReferenceProperty().getName(), lineage.getControllableNode().getNodeType().getName() });
    }
}
