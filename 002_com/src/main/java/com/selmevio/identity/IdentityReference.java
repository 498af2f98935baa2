/*
 * Holds an identity as an id string plus a type name, and resolves and caches the type's Class on
 * demand. equals goes through matches, which needs equal ids and then either equal type names or
 * classes where one is assignable from the other. The static block registers an empty-instance
 * creator and IdentityObjectBuilder with ObjectBuilderFactory for XML persistence, and getFields
 * and setState carry state under the keys m_id and m_type. hashCode uses only the id, so
 * references that match despite differing type names still hash alike.
 */
package com.selmevio.identity;

import com.selmevio.persistency.xml.IdentityObjectBuilder;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;

import java.io.Serializable;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class IdentityReference<T> implements Identity<T>, Formattable, XMLCondensable, Serializable
{

	private static final long serialVersionUID = 1L;

	private String m_id = null;

	private String m_type = null;

	/**
	 * Runs once on class load; the registered creator uses the protected constructor, which leaves
	 * id and type null until setState fills them.
	 */
	static
	{
		ObjectBuilderFactory.getInstance().registerClass(IdentityReference.class, new ObjectCreator()
		{
			public Object createObject()
			{
				return new IdentityReference(new PersistencyConstructorArgument());
			}
		});
		ObjectBuilderFactory.getInstance().registerBuilderForType(IdentityReference.class, IdentityObjectBuilder.class);
	}

	protected IdentityReference(PersistencyConstructorArgument cArg)
	{
	}


	public IdentityReference(String id, String type)
	{
		if (id == null)
			throw new IllegalArgumentException("id == null");
		
		if (type == null)
			throw new IllegalArgumentException("type == null");

		m_id = id;
		m_type = type;

	}

	public IdentityReference(String id, Class<?> type)
	{
		if (id == null)
			throw new IllegalArgumentException("id == null");
		
		if (type == null)
			throw new IllegalArgumentException("typeClass == null");

		m_id = id;
		m_type = type.getName();
		m_typeClass = type;
	}

	/**
	 * Skips the null checks that the public constructors make.
	 */
	protected IdentityReference(String id, String type, Class<?> typeClass)
	{
		m_id = id;
		m_type = type;
		m_typeClass = typeClass;
	}

	public String getID()
	{
		return m_id;
	}

	public String getType()
	{
		return m_type;
	}

	public boolean isType(String typeName)
	{
		return typeName.equals(m_type);
	}

	public boolean isType(Class<?> typeClass)
	{
		return typeClass.getName().equals(m_type);
	}

	private Class<?> m_typeClass = null;

	/**
	 * When nothing is cached, loads the class by name on the first call and caches it; a name that
	 * cannot be loaded becomes a RuntimeException, and a null type name returns null.
	 */
	public Class getTypeClass()
	{
		if (m_typeClass == null && m_type != null)
		{
			try
			{
				m_typeClass = Class.forName(getType());
			}
			catch (ClassNotFoundException e)
			{
				throw new RuntimeException(e);
			}
		}
		return m_typeClass;
	}
	
	public boolean clearTypeClass() {
		m_typeClass = null;
		return true;
	}

	public boolean equals(final Object other)
	{
		boolean result = this == other;
		if (!result && other instanceof Identity)
		{
			result = matches((Identity) other);
		}
		return result;
	}

	/**
	 * Transient, so after deserialization the hash is recomputed from m_id on the next hashCode
	 * call.
	 */
	private transient Integer m_hashCode = null;

	public int hashCode()
	{
		if (m_hashCode == null)
		{
			m_hashCode = new Integer(m_id.hashCode());
		}
		return m_hashCode.intValue();
	}

	public String toString()
	{
		return "{" + m_id + ", " + m_type + '}';
	}

	public int compareTo(Object obj)
	{
		Identity other = (Identity) obj;
		String objID = other.getID();
		int result = m_id.compareTo(objID);
		if (result == 0)
		{
			if (m_type.compareTo(other.getType()) != 0)
			{
				if (matches(other))
				{
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Example: equal ids with types java.lang.Number and java.lang.Integer differ by name, but
	 * Number is assignable from Integer, so they match. The class fallback loads both types and
	 * throws if either cannot be loaded.
	 */
	public boolean matches(Identity other)
	{
		boolean result = other != null && m_id.equals(other.getID());
		if (result)
		{
			if (m_type == null)
			{
				result = (other.getType() == null);
			}
			else
			{
				result = m_type.equals(other.getType());
			}
			if (!result)
			{
				// differing type names still match when one type is assignable to the other
				Class myType = getTypeClass();
				Class otherType = other.getTypeClass();

				result = myType.isAssignableFrom(otherType) || otherType.isAssignableFrom(myType);
			}
		}
		return result;
	}

	public void formatTo(IncidentStream stream)
	{
		stream.write(toString(), this.getClass());
	}

	public boolean canBeCondensed()
	{
		return false;
	}

	/**
	 * Adds only non-null fields, sorted by key; setState reads back the same keys.
	 */
	public SortedMap<String,String> getFields()
	{
		SortedMap<String,String> rval = new TreeMap<String,String>();

		if (m_id != null)
		{
			rval.put("m_id", getID());
		}
		if (m_type != null)
		{
			rval.put("m_type", getType());
		}
		return rval;
	}

	public Class<IdentityObjectBuilder> getObjectBuilderClass()
	{
		return IdentityObjectBuilder.class;
	}

	/**
	 * A missing key leaves that field as it is; a type name is mapped through ObjectBuilderFactory
	 * and stored as the resolved class's name.
	 */
	public void setState(Map<String, ?> state)
	{
		String id = (String) state.get("m_id");
		if (id != null)
		{
			m_id = id;
		}
		String type = (String) state.get("m_type");
		if (type != null)
		{
			try
			{
				m_typeClass = ObjectBuilderFactory.getInstance().getClass(type);
				m_type = m_typeClass.getName();
			}
			catch (ClassNotFoundException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

}
