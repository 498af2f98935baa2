/*
 * Turns a node into a "UIControls/" path built from its name, but only when the node grants the
 * access given at construction; explode and getObjectClass are unsupported.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;

import javax.jcr.Node;

public class SecurityPathTransformer extends AbstractTransformer
{
	long m_access;
	public SecurityPathTransformer(long access)
	{
		m_access = access;
	}
	
	public Node explode(Node transformedNode, Object node)
	{
		throw new UnsupportedOperationException();
	}

	public Object implode(Node node)
	{
		// This stays null without access; a granted node named "Edit" yields "UIControls/Edit".
		String ret = null;
		if (node.isGranted(m_access))
			ret = "UIControls/" + node.getName();
		return ret;
	}

	public Class getObjectClass(Node node)
	{
		throw new UnsupportedOperationException();
	}
}
