package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.presentation.Template;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.access.AccessDeniedException;

/**
 * Style Map Reference. Left member is the Authoring Template.
 * <ul>
 * <li>Site - Style Map - Authoring Template Reference</li>
 * <li>Site - Style Map - Presentation Template Reference</li>
 * </ul>
 */
public abstract class StyleMapReference extends AbstractControllableReference
{

    /** The Authoring Template ID */
    protected String m_authoringTemplateID;

    /** The corresponding Presentation Template ID */
    protected String m_presentationTemplateID = null;

    /**
     * Creates the StyleMapReference instance.
     * 
     * 
     * @param lineage
     *            Reference-lineage information
     * @param displayNameID
     *            display name ID
     * @throws ItemNotFoundException
     *             If the item could not be found
     * @throws AccessDeniedException
     *             If the authenticated user cannot read the object
     * @throws RepositoryException
     *             For problems communicating with the repository
     */
    StyleMapReference(ReferenceLineage lineage, String displayNameID) throws ItemNotFoundException,
            AccessDeniedException, RepositoryException
    {
        super(lineage, displayNameID);

        // The lineage must supply a referee summary here. Unlike the allowed-child-templates
        // reference, there is no fallback lookup by UUID.
        ObjectSummary refereeSummary = lineage.getRefereeSummary();
        // This is true when the referee type is Template or a supertype of it. Any other type is
        // treated as the presentation side of the mapping.
        if (refereeSummary.getIdentityReference().getTypeClass().isAssignableFrom(Template.class))
        {
            // this reference is an authoring template
            m_authoringTemplateID = refereeSummary.getIdentityReference().getID();
        }
        else
        {
            String refereeID = lineage.getRefereeSummary().getIdentityReference().getID();
            // The presentation references and the authoringStyleMap values are parallel lists:
            // entry i of one pairs with entry i of the other. For example, with presentation [P1,
            // P2, P3], authoring [A1, A2, A3] and referee P2, the ID becomes A2.
            Value[] presentationRefs = lineage.getReferenceProperty().getValues();
            Value[] authoringRefs = lineage.getPropertyParent().getProperty(
                    "ibmcontentwcm:authoringStyleMap").getValues();
            for (int i = 0; i < presentationRefs.length; i++)
            {
                // The authoring list must have an entry at every index matched here, or the array
                // access fails.
                if (presentationRefs[i].getString().equals(refereeID))
                {
                    // the authoring template at the same position as the matching
                    // presentation template is the mapped one
                    m_authoringTemplateID = authoringRefs[i].getString();
                    // The first matching position wins, so a presentation template listed twice
                    // maps to its earliest authoring template.
                    break;
                }
            }
            // if nothing matches, no authoring template ID is set
        }
    }

    /**
     * Get an Identity reference to the authoring template, if there is one
     * 
     * @return the IdentityReference to the authoring template
     */
    public IdentityReference getAuthoringTemplateIdentityReference()
    {
        // The ID is null when the constructor found no matching position. Callers get whatever the
        // transformer yields for that.
        return DataLayerManager.getTransformerUtils().implodeIdentityReference(m_authoringTemplateID);
    }

    /**
     * Determines whether this reference makes sense for its object.
     * 
     * @return True if this reference supports a clear operation; false if its value should be a single valued object
     */
    @Override
    public boolean isClearable()
    {
        // Both style-map sides can be cleared. Subclasses inherit this and only add their valid
        // replacement classes.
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

}
