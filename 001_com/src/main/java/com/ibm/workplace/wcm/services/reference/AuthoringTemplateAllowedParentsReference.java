package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * A reference for <code>SiteArea</code>s and <code>PortalPage</code>s.
 */
public class AuthoringTemplateAllowedParentsReference 
    extends AbstractControllableReference {

    private static final long serialVersionUID = 1L;
    
    /** List of valid classes that can be set as replacement; this reference can be cleared or replaced */
    private static final Class<?>[] s_validClasses = {SiteArea.class, PortalPage.class};
    
    /**
     * Constructs the reference from the given lineage.
     */
    AuthoringTemplateAllowedParentsReference(ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException {       
        // No parms are set, so the display name is filled from the referer title.
        super(lineage, "LABEL_AUTHORING_TEMPLATE_ALLOWED_PARENTS_REFERENCE_1");
    }
    
    @Override
    public boolean isClearable() {
        return true;
    }
    
    @Override
    public boolean isReplaceable() {
        return true;
    }
    
    @Override
    public Class<?>[] getValidReplacementClasses() {
    // A replacement must be a SiteArea or PortalPage, or a subclass of either.
    return s_validClasses;
    }
}
