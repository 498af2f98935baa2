/*
 * Reports PortalPageTemplate as the type handled for template nodes and PortalPagePrototype as the
 * prototype class; all other mapping is inherited from the hierarchical area template transformer.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.site.portal.PortalPagePrototype;

import javax.jcr.Node;

/**
 * The Class PortalPageTemplateTransformer.
 */
public class PortalPageTemplateTransformer extends HierarchicalAreaTemplateTransformer {

    @Override
    public Class getObjectClass(Node node) {
        return PortalPageTemplate.class;
    }

    @Override
    protected Class<? extends TemplatedControllable> getPrototypeClass() {
        return PortalPagePrototype.class;
    }

}
