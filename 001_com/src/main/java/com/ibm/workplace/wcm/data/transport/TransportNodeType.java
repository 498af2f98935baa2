package com.ibm.workplace.wcm.data.transport;

import java.io.Serializable;

import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;

/**
 * The node type of a transport node: its name only. A transport node carries no property
 * definitions.
 */
public class TransportNodeType implements NodeType, Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_name = null;

	public TransportNodeType(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public PropertyDef[] getDeclaredPropertyDefs()
	{
		return new PropertyDef[0];
	}

	public PropertyDef[] getPropertyDefs()
	{
		return new PropertyDef[0];
	}

	public String toString()
	{
		return m_name;
	}
}
