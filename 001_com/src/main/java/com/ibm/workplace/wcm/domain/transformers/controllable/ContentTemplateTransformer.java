package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.ContentTemplate;

import javax.jcr.Node;

/**
 * Transformer for API type ContentTemplate
 *
 * <br/>
 *
 * The prototype Content used to create new Contents from the ContentTemplate
 * is stored in the 'ibmcontentwcm:prototype' child node.
 *
 * @see com.selmevio.pluto.presentation.ContentTemplate
 */

public class ContentTemplateTransformer extends TemplateTransformer {

    @Override
    public Class getObjectClass(Node node) {
        return ContentTemplate.class;
    }

    /**
     * The prototype lives in the 'ibmcontentwcm:prototype' child node and is read as a Content,
     * matching the class comment.
     */
    @Override
    protected String getPrototypeNodename() {
        return "ibmcontentwcm:prototype";
    }

    @Override
    protected Class<? extends TemplatedControllable> getPrototypeClass() {
        return Content.class;
    }
}
