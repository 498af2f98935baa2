/*
 * Maps each kind of editable element to a text ID and a component class, with two reverse lookup
 * maps filled once when the enum loads. Both lookups return Unknown for any key that is not found,
 * so callers never get null.
 */
package com.selmevio.pluto.cmpnt;

import java.util.HashMap;
import java.util.Map;

public enum EditableElementType
{
	Date("date", DateCmpnt.class), Number("number", NumericCmpnt.class), RichText("richText", ArrayCmpnt.class), ShortText("shortText", ShortTextCmpnt.class), Text("text", TextCmpnt.class), Unknown("unknown", null);

	private Class<?> m_cmpntClass;

	private String m_textValue;

	EditableElementType(String textValue, Class<?> typeClass)
	{
		m_textValue = textValue;
		m_cmpntClass = typeClass;
	}

	public String getTextValue()
	{
		return m_textValue;
	}

	public Class<?> getCmpntClass()
	{
		return m_cmpntClass;
	}

	private static final Map<Class<?>, EditableElementType> s_typeByCmpntClass = new HashMap<Class<?>, EditableElementType>();

	private static final Map<String, EditableElementType> s_typeByTextValue = new HashMap<String, EditableElementType>();

	/**
	 * This static block runs after every constant is constructed, so values() is complete. Unknown
	 * is stored under a null class key, which HashMap accepts, so byElementTypeClass(null) finds
	 * Unknown directly.
	 */
	static
	{
		for (EditableElementType type : EditableElementType.values())
		{
			s_typeByCmpntClass.put(type.getCmpntClass(), type);
			s_typeByTextValue.put(type.getTextValue(), type);
		}
	}

	/**
	 * The lookup is case-sensitive: "richText" gives RichText, but "RichText" or null falls back
	 * to Unknown.
	 */
	public static EditableElementType byTextValue(String typeID)
	{
		EditableElementType type = s_typeByTextValue.get(typeID);
		if (type == null)
		{
			type = Unknown;
		}

		return type;
	}

	public static EditableElementType byElementTypeClass(Class<?> typeClass)
	{
		EditableElementType type = s_typeByCmpntClass.get(typeClass);
		if (type == null)
		{
			type = Unknown;
		}

		return type;
	}
}
