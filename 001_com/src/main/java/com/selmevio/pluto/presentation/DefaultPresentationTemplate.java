package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;

/**
 * Implemented by objects that carry a default presentation template.
 */
public interface DefaultPresentationTemplate
{
   /**
     * Sets the default presentation template.  This can be <code>null</code>.
     * @param ref The template
     */
   public void setDefaultPresentationTemplate(IdentityReference ref);
    
    /**
     * Returns the presentation template default to be used by this templated
     * instance.
     * @return <code>IdentityReference</code> of the default presentation
     *   template
     */
   public IdentityReference getDefaultPresentationTemplate();
    
}
