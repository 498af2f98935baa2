/*
 * Reads identity references from nodes through the shared transformer utilities; writing one back
 * to a node is not supported and always throws.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;

import java.io.Serializable;

import javax.jcr.Node;

/**
 * Transformer for identity references.
 */
public class IdentityReferenceTransformer implements ObjectTransformer<IdentityReference>, Serializable
{
	/**
	 * No-args constructor
	 */
	public IdentityReferenceTransformer()
	{
		super();
	}

	@Override
	public IdentityReference implode(Node node)
	{
	    return DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
	}

	@Override
	public Node explode(Node node, IdentityReference cmpnt)
	{
		// Nodes are only ever read into identity references here, never written from them.
		throw new UnsupportedOperationException();
	}
}
