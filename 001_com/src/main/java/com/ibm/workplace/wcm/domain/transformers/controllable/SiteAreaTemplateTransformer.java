package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.site.SiteAreaPrototype;

import javax.jcr.Node;

/**
 * <p>
 * JCR transformer class for the super interface of site area templates.
 * </p>
 * <p>
 * This transformers takes a subclass of the SiteAreaTemplate interface and transforms to/from
 * the JCR node hierarchy.
 * </p>
 */
public class SiteAreaTemplateTransformer extends HierarchicalAreaTemplateTransformer {

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalAreaTemplateTransformer#getObjectClass(javax.jcr.Node)
	 */
	public Class getObjectClass(Node node) {
		// Returned for every node; the node argument is not inspected.
		return SiteAreaTemplate.class;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.domain.transformers.controllable.HierarchicalAreaTemplateTransformer#getPrototypeClass()
	 */
	protected Class<? extends TemplatedControllable> getPrototypeClass() {
		// The prototype class this template type is paired with in the
		// HierarchicalAreaTemplateTransformer base.
		return SiteAreaPrototype.class;
	}

}
