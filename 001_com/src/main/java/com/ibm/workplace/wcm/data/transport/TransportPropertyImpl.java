package com.ibm.workplace.wcm.data.transport;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Calendar;

import javax.jcr.BooleanValue;
import javax.jcr.DoubleValue;
import javax.jcr.LongValue;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.PropertyDef;

/**
 * A property of a transport node: its name and its value, or its values when it is multi-valued,
 * read as the repository's properties are, each value also converted by type. The nodes that a
 * reference points to are not in a transport node.
 */
public class TransportPropertyImpl implements com.ibm.icm.jcr.Property, Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_name = null;

	private TransportNode m_parent = null;

	private Value m_value = null;

	private Value[] m_values = null;

	public TransportPropertyImpl(String name)
	{
		m_name = name;
	}

	TransportPropertyImpl(TransportNode parent, String name)
	{
		m_parent = parent;
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public String getPath() throws RepositoryException
	{
		return m_parent == null ? m_name : m_parent.getPath() + "/" + m_name;
	}

	public Node getParent() throws RepositoryException
	{
		if (m_parent == null)
			throw new javax.jcr.ItemNotFoundException("The property " + m_name + " has no node");
		return m_parent;
	}

	public javax.jcr.Item getAncestor(int depth) throws RepositoryException
	{
		if (depth == getDepth())
			return this;
		return ((TransportNode) getParent()).getAncestor(depth);
	}

	public int getDepth() throws RepositoryException
	{
		return m_parent == null ? 1 : m_parent.getDepth() + 1;
	}

	/**
	 * A transport property is not in a repository; it is saved with the node it is copied into.
	 */
	public void save() throws RepositoryException
	{
		throw new UnsupportedRepositoryOperationException("A transport property is not in a repository");
	}

	public Workspace getWorkspace()
	{
		return null;
	}

	public boolean hasValue() throws RepositoryException
	{
		return m_value != null || m_values != null;
	}

	public Value getValue() throws RepositoryException
	{
		if (m_values != null)
			throw new ValueFormatException("The property " + m_name + " is multi-valued");
		// a transported binary reads as the repository's binary value, with its MIME type
		if (m_value instanceof BinaryTransportValue)
			return new BinaryValue(((BinaryTransportValue) m_value).getTempResourceLocation(),
				((BinaryTransportValue) m_value).getMimetype());
		return m_value;
	}

	/**
	 * @return the values of a multi-valued property, null for a single-valued one
	 */
	public Value[] getValues() throws RepositoryException
	{
		return m_values;
	}

	/**
	 * @return the values of a multi-valued property as strings, or the single value as one string
	 */
	public String[] getStrings() throws RepositoryException
	{
		if (m_values == null)
			return m_value == null ? new String[0] : new String[] { m_value.getString() };
		String[] result = new String[m_values.length];
		for (int i = 0; i < m_values.length; i++)
		{
			result[i] = m_values[i].getString();
		}
		return result;
	}

	public long[] getLongs() throws RepositoryException
	{
		Value[] values = all();
		long[] result = new long[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = values[i].getLong();
		}
		return result;
	}

	public double[] getDoubles() throws RepositoryException
	{
		Value[] values = all();
		double[] result = new double[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = values[i].getDouble();
		}
		return result;
	}

	public boolean[] getBooleans() throws RepositoryException
	{
		Value[] values = all();
		boolean[] result = new boolean[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = values[i].getBoolean();
		}
		return result;
	}

	public Calendar[] getDates() throws RepositoryException
	{
		Value[] values = all();
		Calendar[] result = new Calendar[values.length];
		for (int i = 0; i < values.length; i++)
		{
			result[i] = values[i].getDate();
		}
		return result;
	}

	public NodeIterator getNodes() throws RepositoryException
	{
		throw new UnsupportedRepositoryOperationException("A transport property is not in a repository");
	}

	public Node getNode() throws RepositoryException
	{
		throw new UnsupportedRepositoryOperationException("A transport property is not in a repository");
	}

	/** The values, or the single value as one; none without a value. */
	private Value[] all()
	{
		return m_values != null ? m_values : m_value == null ? new Value[0] : new Value[] { m_value };
	}

	/** The text of the value; empty without a value, as the repository's property reads. */
	public String getString() throws RepositoryException
	{
		return hasValue() ? single().getString() : "";
	}

	public InputStream getStream() throws RepositoryException
	{
		return single().getStream();
	}

	public long getLong() throws RepositoryException
	{
		return single().getLong();
	}

	public double getDouble() throws RepositoryException
	{
		return single().getDouble();
	}

	public Calendar getDate() throws RepositoryException
	{
		return single().getDate();
	}

	public boolean getBoolean() throws RepositoryException
	{
		return single().getBoolean();
	}

	/**
	 * @return the length of a binary value as stored, else the length of the value's text
	 */
	public long getLength() throws RepositoryException
	{
		Value value = single();
		if (m_value instanceof BinaryTransportValue)
			return ((BinaryTransportValue) m_value).getLength();
		return value.getString().length();
	}

	public int getType() throws RepositoryException
	{
		Value value = m_values != null ? (m_values.length > 0 ? m_values[0] : null) : m_value;
		return value == null ? PropertyType.STRING : value.getType();
	}

	public PropertyDef getDefinition() throws RepositoryException
	{
		final boolean multiple = m_values != null;
		final int type = getType();
		return new PropertyDef() {
			public String getName()
			{
				return m_name;
			}

			public boolean isMultiple()
			{
				return multiple;
			}

			public int getRequiredType()
			{
				return type;
			}
		};
	}

	public void setValue(Value value) throws RepositoryException
	{
		m_value = value;
		m_values = null;
	}

	public void setValue(Value[] values) throws RepositoryException
	{
		m_values = values;
		m_value = null;
	}

	public void setValue(String value) throws RepositoryException
	{
		setValue(value == null ? null : new StringValue(value));
	}

	public void setValue(long value) throws RepositoryException
	{
		setValue(new LongValue(value));
	}

	public void setValue(double value) throws RepositoryException
	{
		setValue(new DoubleValue(value));
	}

	public void setValue(boolean value) throws RepositoryException
	{
		setValue(new BooleanValue(value));
	}

	private Value single() throws RepositoryException
	{
		Value value = getValue();
		if (value == null)
			throw new ValueFormatException("The property " + m_name + " has no value");
		return value;
	}

	public String toString()
	{
		return m_name + "=" + (m_values != null ? java.util.Arrays.asList(m_values).toString() : String.valueOf(m_value));
	}
}
