/*
 * Rebuilds IdentityReference objects from a map of persisted fields: buildObject passes the map to
 * createObject, which reads m_id and m_type, normalizes the type name through the factory's class
 * lookup and calls the checking constructor.
 */
package com.selmevio.persistency.xml;

import com.selmevio.identity.IdentityReference;

import java.util.Map;

public class IdentityObjectBuilder extends ObjectBuilder
{
	static
	{
		ObjectBuilderFactory.getInstance().registerClass(IdentityObjectBuilder.class, new ObjectCreator()
		{
			public Object createObject()
			{
				return new IdentityObjectBuilder();
			}
		});
	}

	/**
	 * The no-argument form builds nothing and returns null.
	 */
	public XMLCondensable createObject()
	{
		return null;			
	}

	protected XMLCondensable createObject(Map argsmap)
	{
		String id = (String) argsmap.get("m_id");
		String type = (String) argsmap.get("m_type");
		if (type != null)
		{
			try
			{
				Class typeClass = ObjectBuilderFactory.getInstance().getClass(type);
				type = typeClass.getName();
			}
			catch (ClassNotFoundException e)
			{
				throw new RuntimeException(e);
			}
		}
		// A map lacking either key makes this constructor throw IllegalArgumentException.
		return new IdentityReference(id, type);
	}

	public XMLCondensable buildObject(Map argsMap) {
		return createObject(argsMap);
	}
}
