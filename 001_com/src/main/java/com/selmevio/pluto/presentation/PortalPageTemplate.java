package com.selmevio.pluto.presentation;

import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * A template for a portal page.
 *
 */
public class PortalPageTemplate extends HierarchicalAreaTemplate<PortalPageTemplate>
{
    /** Serial version id */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor.
     */
    public PortalPageTemplate()
    {
        super();
    }

    /**
     * Constructor for deserialization.
     * 
     * @param pca passed on to the superclass
     */
    public PortalPageTemplate(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    @Override
    public String getTypeDisplayName(Locale context)
    {
        // The display name comes from the server bundle and is resolved in the given locale.
        return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_PORTALPAGE_TEMPLATE", context);
    }

    /**
     * @see com.selmevio.pluto.presentation.PortalPageTemplate#getControllableType()
     */
    @Override
    public Class<PortalPageTemplate> getControllableType()
    {
        // Matches the type argument given to HierarchicalAreaTemplate, so the two must change
        // together.
        return PortalPageTemplate.class;
    }
}
