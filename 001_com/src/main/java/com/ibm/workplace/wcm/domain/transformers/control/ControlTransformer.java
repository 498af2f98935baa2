/*
 * Contract for turning a Control into a JCR node (explode) and back (implode).
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.pluto.control.Control;

import javax.jcr.Node;

public interface ControlTransformer {
	public Node explode(Node node, Control domainObject);
	public Control implode(Node node);
}
